// Stand-in for Tensura's spirit storage: ISpiritWielder saved with the entity.
package io.github.manasmods.tensura.storage.spirit;

import io.github.manasmods.manascore.storage.api.Storage;
import io.github.manasmods.manascore.storage.api.StorageHolder;
import io.github.manasmods.tensura.ability.magic.Element;
import io.github.manasmods.tensura.ability.magic.spiritual.SpiritualMagic;
import java.util.EnumMap;
import java.util.Map;
import net.minecraft.class_2487;

public class SpiritStorage extends Storage implements ISpiritWielder {
    private final Map<Element, SpiritualMagic.SpiritLevel> levels = new EnumMap<>(Element.class);

    public SpiritStorage(StorageHolder holder) {
        super(holder);
    }

    /** Null when the entity has no spirit of that element. */
    @Override public SpiritualMagic.SpiritLevel getSpiritLevel(Element element) { return levels.get(element); }

    @Override
    public void setSpiritLevel(Element element, SpiritualMagic.SpiritLevel level) {
        if (level == null) levels.remove(element); else levels.put(element, level);
        markDirty();
    }

    @Override
    public void save(class_2487 data) {
        levels.forEach((e, l) -> data.method_10582(e.name(), l.name()));
    }

    @Override
    public void load(class_2487 data) {
        levels.clear();
        for (Element e : Element.values())
            if (data.method_10545(e.name())) levels.put(e, SpiritualMagic.SpiritLevel.valueOf(data.method_10558(e.name())));
    }
}
