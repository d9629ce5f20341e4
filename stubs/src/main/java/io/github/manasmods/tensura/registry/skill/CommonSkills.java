// Stand-in for Tensura's CommonSkills: the common skills, registered into ManasCore's skill registry.
package io.github.manasmods.tensura.registry.skill;

import dev.architectury.registry.registries.DeferredRegister;
import dev.architectury.registry.registries.RegistrySupplier;
import io.github.manasmods.manascore.skill.api.ManasSkill;
import io.github.manasmods.manascore.skill.api.SkillAPI;
import io.github.manasmods.tensura.ability.skill.Skill;

public final class CommonSkills {
    private static final DeferredRegister<ManasSkill> REGISTRY = DeferredRegister.create("tensura", SkillAPI.getSkillRegistryKey());

    public static final RegistrySupplier<Skill> COERCION = REGISTRY.register("coercion", () -> new Skill(Skill.SkillType.COMMON));
    public static final RegistrySupplier<Skill> HYDRAULIC_PROPULSION = REGISTRY.register("hydraulic_propulsion", () -> new Skill(Skill.SkillType.COMMON));
    public static final RegistrySupplier<Skill> SELF_REGENERATION = REGISTRY.register("self_regeneration", () -> new Skill(Skill.SkillType.COMMON));

    static {
        REGISTRY.register();
    }

    /** Loads the class, which registers every entry. */
    public static void init() { }
}
