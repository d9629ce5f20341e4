// Stand-in for Tensura's SkillHelper: learning skills into the ManasCore storage (a learned toggled skill is switched on).
package io.github.manasmods.tensura.ability;

import io.github.manasmods.manascore.skill.api.ManasSkill;
import io.github.manasmods.manascore.skill.api.ManasSkillInstance;
import io.github.manasmods.manascore.skill.api.SkillAPI;
import io.github.manasmods.manascore.skill.api.Skills;
import net.minecraft.class_1309;

public final class SkillHelper {
    private SkillHelper() { }

    public static boolean learnSkill(class_1309 entity, ManasSkill skill) {
        return skill != null && learnSkill(entity, skill.createDefaultInstance());
    }

    /** False if the entity already has the skill or the unlock was cancelled. */
    public static boolean learnSkill(class_1309 entity, ManasSkillInstance instance) {
        Skills skills = SkillAPI.getSkillsFrom(entity);
        if (skills == null || instance == null || !skills.learnSkill(instance)) return false;
        if (instance.isToggled()) instance.onToggleOn(entity);
        return true;
    }
}
