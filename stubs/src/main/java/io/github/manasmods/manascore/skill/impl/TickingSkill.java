// Stand-in for ManasCore's TickingSkill: a held skill, ticked until onHeld answers false or it is released.
package io.github.manasmods.manascore.skill.impl;

import io.github.manasmods.manascore.skill.api.ManasSkill;
import io.github.manasmods.manascore.skill.api.ManasSkillInstance;
import io.github.manasmods.manascore.skill.api.SkillAPI;
import java.util.Optional;
import net.minecraft.class_1309;

public class TickingSkill {
    private final ManasSkill skill;
    private final int mode, keyNumber;
    private int duration;

    public TickingSkill(ManasSkill skill, int mode, int keyNumber) { this.skill = skill; this.mode = mode; this.keyNumber = keyNumber; }

    public ManasSkill getSkill() { return skill; }
    public int getMode() { return mode; }
    public int getKeyNumber() { return keyNumber; }
    public int getDuration() { return duration; }

    /** One held tick; false when the entity lost the skill, may not use it, or onHeld ends the hold. */
    public boolean tick(SkillStorage storage, class_1309 entity) {
        Optional<ManasSkillInstance> instance = storage.getSkill(skill);
        if (instance.isEmpty() || !instance.get().canActivateSkill(entity, mode)) return false;
        return instance.get().onHeld(entity, duration++, mode);
    }

    public static void addTickingSkill(class_1309 entity, ManasSkill skill, int mode, int keyNumber) {
        SkillStorage storage = SkillAPI.getSkillsFrom(entity);
        if (storage != null) storage.addTickingSkill(new TickingSkill(skill, mode, keyNumber));
    }

    public static boolean isTickingSkill(class_1309 entity, ManasSkill skill) {
        SkillStorage storage = SkillAPI.getSkillsFrom(entity);
        return storage != null && storage.isHolding(skill);
    }
}
