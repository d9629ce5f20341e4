// Stand-in for Tensura's AbilitySlot: a skill (may be null) and the mode it is used in.
package io.github.manasmods.tensura.storage.ability;

import io.github.manasmods.manascore.skill.api.ManasSkill;

public record AbilitySlot(ManasSkill skill, int mode) {
    public static final AbilitySlot EMPTY = new AbilitySlot(null, 0);

    public ManasSkill getSkill() { return skill; }
    public int getMode() { return mode; }
}
