// Stand-in for Tensura's IntrinsicSkills: the intrinsic skills, registered into ManasCore's skill registry.
package io.github.manasmods.tensura.registry.skill;

import dev.architectury.registry.registries.DeferredRegister;
import dev.architectury.registry.registries.RegistrySupplier;
import io.github.manasmods.manascore.skill.api.ManasSkill;
import io.github.manasmods.manascore.skill.api.SkillAPI;
import io.github.manasmods.tensura.ability.skill.Skill;

public final class IntrinsicSkills {
    private static final DeferredRegister<ManasSkill> REGISTRY = DeferredRegister.create("tensura", SkillAPI.getSkillRegistryKey());

    public static final RegistrySupplier<Skill> BEAST_TRANSFORMATION = REGISTRY.register("beast_transformation", () -> new Skill(Skill.SkillType.INTRINSIC));
    public static final RegistrySupplier<Skill> DIVINE_KI_RELEASE = REGISTRY.register("divine_ki_release", () -> new Skill(Skill.SkillType.INTRINSIC));
    public static final RegistrySupplier<Skill> DRAGON_EAR = REGISTRY.register("dragon_ear", () -> new Skill(Skill.SkillType.INTRINSIC));
    public static final RegistrySupplier<Skill> DRAGON_EYE = REGISTRY.register("dragon_eye", () -> new Skill(Skill.SkillType.INTRINSIC));
    public static final RegistrySupplier<Skill> DRAGON_MODE = REGISTRY.register("dragon_mode", () -> new Skill(Skill.SkillType.INTRINSIC));
    public static final RegistrySupplier<Skill> DRAGON_SKIN = REGISTRY.register("dragon_skin", () -> new Skill(Skill.SkillType.INTRINSIC));
    public static final RegistrySupplier<Skill> EARTH_TRANSFORM = REGISTRY.register("earth_transform", () -> new Skill(Skill.SkillType.INTRINSIC));
    public static final RegistrySupplier<Skill> FLAME_BREATH = REGISTRY.register("flame_breath", () -> new Skill(Skill.SkillType.INTRINSIC));
    public static final RegistrySupplier<Skill> OGRE_BERSERKER = REGISTRY.register("ogre_berserker", () -> new Skill(Skill.SkillType.INTRINSIC));
    public static final RegistrySupplier<Skill> SCALE_ARMOR = REGISTRY.register("scale_armor", () -> new Skill(Skill.SkillType.INTRINSIC));
    public static final RegistrySupplier<Skill> THUNDER_BREATH = REGISTRY.register("thunder_breath", () -> new Skill(Skill.SkillType.INTRINSIC));
    public static final RegistrySupplier<Skill> WATER_TRANSFORM = REGISTRY.register("water_transform", () -> new Skill(Skill.SkillType.INTRINSIC));

    static {
        REGISTRY.register();
    }

    /** Loads the class, which registers every entry. */
    public static void init() { }
}
