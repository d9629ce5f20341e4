// Stand-in for ManasCore's SkillRegistry: the skill registry (filled by DeferredRegisters created on SKILL_REGISTRY_KEY).
package io.github.manasmods.manascore.skill.impl;

import dev.architectury.registry.registries.Registrar;
import io.github.manasmods.manascore.skill.api.ManasSkill;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_5321;

public final class SkillRegistry {
    public static final class_5321<class_2378<ManasSkill>> SKILL_REGISTRY_KEY = class_5321.method_29180(class_2960.method_60655("manascore", "skills"));
    public static final Registrar<ManasSkill> SKILLS = Registrar.of(SKILL_REGISTRY_KEY);

    private SkillRegistry() { }
}
