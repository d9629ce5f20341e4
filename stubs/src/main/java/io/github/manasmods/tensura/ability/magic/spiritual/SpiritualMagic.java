// Stand-in for Tensura's SpiritualMagic: magic bound to an element and a spirit level.
package io.github.manasmods.tensura.ability.magic.spiritual;

import io.github.manasmods.tensura.ability.magic.Element;
import io.github.manasmods.tensura.ability.magic.Magic;

public class SpiritualMagic extends Magic {
    private final Element element;
    private final SpiritLevel level;

    public SpiritualMagic(Element element, SpiritLevel level, int castingTime, double magiculeCost) {
        super(castingTime, magiculeCost);
        this.element = element;
        this.level = level;
    }

    public Element getElement() { return this.element; }
    public SpiritLevel getLevel() { return this.level; }

    public enum SpiritLevel { LESSER, MEDIUM, GREATER, LORD }
}
