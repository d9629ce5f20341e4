// Stand-in for Tensura's ExtraSkills: the extra skills, registered into ManasCore's skill registry.
package io.github.manasmods.tensura.registry.skill;

import dev.architectury.registry.registries.DeferredRegister;
import dev.architectury.registry.registries.RegistrySupplier;
import io.github.manasmods.manascore.skill.api.ManasSkill;
import io.github.manasmods.manascore.skill.api.SkillAPI;
import io.github.manasmods.tensura.ability.skill.Skill;
import io.github.manasmods.tensura.ability.magic.Element;
import io.github.manasmods.tensura.ability.skill.MagicElementalTransformSkill;
import io.github.manasmods.tensura.ability.skill.extra.BlackFlameSkill;
import io.github.manasmods.tensura.ability.skill.extra.BlackLightningSkill;
import io.github.manasmods.tensura.ability.skill.extra.MagicFlameTransformSkill;

public final class ExtraSkills {
    private static final DeferredRegister<ManasSkill> REGISTRY = DeferredRegister.create("tensura", SkillAPI.getSkillRegistryKey());

    public static final RegistrySupplier<Skill> ALL_SEEING_EYE = REGISTRY.register("all_seeing_eye", () -> new Skill(Skill.SkillType.EXTRA));
    public static final RegistrySupplier<BlackFlameSkill> BLACK_FLAME = REGISTRY.register("black_flame", () -> new BlackFlameSkill());
    public static final RegistrySupplier<BlackLightningSkill> BLACK_LIGHTNING = REGISTRY.register("black_lightning", () -> new BlackLightningSkill());
    public static final RegistrySupplier<Skill> DEMON_LORD_HAKI = REGISTRY.register("demon_lord_haki", () -> new Skill(Skill.SkillType.EXTRA));
    public static final RegistrySupplier<Skill> EARTH_DOMINATION = REGISTRY.register("earth_domination", () -> new Skill(Skill.SkillType.EXTRA));
    public static final RegistrySupplier<Skill> EARTH_MANIPULATION = REGISTRY.register("earth_manipulation", () -> new Skill(Skill.SkillType.EXTRA));
    public static final RegistrySupplier<Skill> FLAME_DOMINATION = REGISTRY.register("flame_domination", () -> new Skill(Skill.SkillType.EXTRA));
    public static final RegistrySupplier<Skill> FLAME_MANIPULATION = REGISTRY.register("flame_manipulation", () -> new Skill(Skill.SkillType.EXTRA));
    public static final RegistrySupplier<Skill> GODWOLF_SENSE = REGISTRY.register("godwolf_sense", () -> new Skill(Skill.SkillType.EXTRA));
    public static final RegistrySupplier<Skill> GRAVITY_MANIPULATION = REGISTRY.register("gravity_manipulation", () -> new Skill(Skill.SkillType.EXTRA));
    public static final RegistrySupplier<Skill> HAKI = REGISTRY.register("haki", () -> new Skill(Skill.SkillType.EXTRA));
    public static final RegistrySupplier<Skill> INFINITE_REGENERATION = REGISTRY.register("infinite_regeneration", () -> new Skill(Skill.SkillType.EXTRA));
    public static final RegistrySupplier<Skill> LAW_MANIPULATION = REGISTRY.register("law_manipulation", () -> new Skill(Skill.SkillType.EXTRA));
    public static final RegistrySupplier<Skill> LIGHTNING_DOMINATION = REGISTRY.register("lightning_domination", () -> new Skill(Skill.SkillType.EXTRA));
    public static final RegistrySupplier<Skill> LIGHTNING_MANIPULATION = REGISTRY.register("lightning_manipulation", () -> new Skill(Skill.SkillType.EXTRA));
    public static final RegistrySupplier<MagicElementalTransformSkill> MAGIC_EARTH_TRANSFORM = REGISTRY.register("magic_earth_transform", () -> new MagicElementalTransformSkill(Element.EARTH));
    public static final RegistrySupplier<MagicFlameTransformSkill> MAGIC_FLAME_TRANSFORM = REGISTRY.register("magic_flame_transform", () -> new MagicFlameTransformSkill());
    public static final RegistrySupplier<Skill> MAGIC_SENSE = REGISTRY.register("magic_sense", () -> new Skill(Skill.SkillType.EXTRA));
    public static final RegistrySupplier<MagicElementalTransformSkill> MAGIC_WATER_TRANSFORM = REGISTRY.register("magic_water_transform", () -> new MagicElementalTransformSkill(Element.WATER));
    public static final RegistrySupplier<Skill> MANA_MANIPULATION = REGISTRY.register("mana_manipulation", () -> new Skill(Skill.SkillType.EXTRA));
    public static final RegistrySupplier<Skill> MORTAL_FEAR = REGISTRY.register("mortal_fear", () -> new Skill(Skill.SkillType.EXTRA));
    public static final RegistrySupplier<Skill> MULTILAYER_BARRIER = REGISTRY.register("multilayer_barrier", () -> new Skill(Skill.SkillType.EXTRA));
    public static final RegistrySupplier<Skill> SAGE = REGISTRY.register("sage", () -> new Skill(Skill.SkillType.EXTRA));
    public static final RegistrySupplier<Skill> SENSE_HEAT_SOURCE = REGISTRY.register("sense_heat_source", () -> new Skill(Skill.SkillType.EXTRA));
    public static final RegistrySupplier<Skill> SHADOW_MOTION = REGISTRY.register("shadow_motion", () -> new Skill(Skill.SkillType.EXTRA));
    public static final RegistrySupplier<Skill> SPATIAL_MANIPULATION = REGISTRY.register("spatial_manipulation", () -> new Skill(Skill.SkillType.EXTRA));
    public static final RegistrySupplier<Skill> SPATIAL_MOTION = REGISTRY.register("spatial_motion", () -> new Skill(Skill.SkillType.EXTRA));
    public static final RegistrySupplier<Skill> THOUGHT_ACCELERATION = REGISTRY.register("thought_acceleration", () -> new Skill(Skill.SkillType.EXTRA));
    public static final RegistrySupplier<Skill> ULTRA_INSTINCT = REGISTRY.register("ultra_instinct", () -> new Skill(Skill.SkillType.EXTRA));
    public static final RegistrySupplier<Skill> UNIVERSAL_PERCEPTION = REGISTRY.register("universal_perception", () -> new Skill(Skill.SkillType.EXTRA));
    public static final RegistrySupplier<Skill> WATER_DOMINATION = REGISTRY.register("water_domination", () -> new Skill(Skill.SkillType.EXTRA));
    public static final RegistrySupplier<Skill> WATER_MANIPULATION = REGISTRY.register("water_manipulation", () -> new Skill(Skill.SkillType.EXTRA));
    public static final RegistrySupplier<Skill> WIND_MANIPULATION = REGISTRY.register("wind_manipulation", () -> new Skill(Skill.SkillType.EXTRA));

    static {
        REGISTRY.register();
    }

    /** Loads the class, which registers every entry. */
    public static void init() { }
}
