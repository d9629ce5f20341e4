// Stand-in for Tensura's SkillUtils: lookups in the entity's ManasCore skill storage.
package io.github.manasmods.tensura.ability;

import io.github.manasmods.manascore.skill.api.ManasSkill;
import io.github.manasmods.manascore.skill.api.ManasSkillInstance;
import io.github.manasmods.manascore.skill.api.SkillAPI;
import io.github.manasmods.manascore.skill.api.Skills;
import net.minecraft.class_1297;
import net.minecraft.class_1309;

public final class SkillUtils {
    private SkillUtils() { }

    public static ManasSkillInstance getSkillOrNull(class_1297 entity, ManasSkill skill) {
        if (!(entity instanceof class_1309 living) || skill == null) return null;
        Skills skills = SkillAPI.getSkillsFrom(living);
        return skills == null ? null : skills.getSkill(skill).orElse(null);
    }

    public static boolean hasSkill(class_1297 entity, ManasSkill skill) {
        return getSkillOrNull(entity, skill) != null;
    }
}
