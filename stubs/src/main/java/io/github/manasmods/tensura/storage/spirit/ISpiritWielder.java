// Stand-in for Tensura's ISpiritWielder: the spirit level an entity holds per element.
package io.github.manasmods.tensura.storage.spirit;

import io.github.manasmods.tensura.ability.magic.Element;
import io.github.manasmods.tensura.ability.magic.spiritual.SpiritualMagic;

public interface ISpiritWielder {
    SpiritualMagic.SpiritLevel getSpiritLevel(Element element);
    void setSpiritLevel(Element element, SpiritualMagic.SpiritLevel level);
    void markDirty();
}
