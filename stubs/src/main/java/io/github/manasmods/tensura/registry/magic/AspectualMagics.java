// Stand-in for Tensura's AspectualMagics: the aspectual magics, registered into ManasCore's skill registry.
package io.github.manasmods.tensura.registry.magic;

import dev.architectury.registry.registries.DeferredRegister;
import dev.architectury.registry.registries.RegistrySupplier;
import io.github.manasmods.manascore.skill.api.ManasSkill;
import io.github.manasmods.manascore.skill.api.SkillAPI;
import io.github.manasmods.tensura.ability.magic.Magic;

public final class AspectualMagics {
    private static final DeferredRegister<ManasSkill> REGISTRY = DeferredRegister.create("tensura", SkillAPI.getSkillRegistryKey());

    public static final RegistrySupplier<Magic> ANTIDOTE = REGISTRY.register("antidote", () -> new Magic(20, 100));
    public static final RegistrySupplier<Magic> EARTH_WALL = REGISTRY.register("earth_wall", () -> new Magic(20, 200));
    public static final RegistrySupplier<Magic> FULL_RECOVERY = REGISTRY.register("full_recovery", () -> new Magic(60, 2000));
    public static final RegistrySupplier<Magic> HEALING = REGISTRY.register("healing", () -> new Magic(20, 100));
    public static final RegistrySupplier<Magic> HEALING_RAIN = REGISTRY.register("healing_rain", () -> new Magic(60, 1000));
    public static final RegistrySupplier<Magic> HEALTHCARE = REGISTRY.register("healthcare", () -> new Magic(20, 300));
    public static final RegistrySupplier<Magic> ICE_BREAKER = REGISTRY.register("ice_breaker", () -> new Magic(40, 1000));
    public static final RegistrySupplier<Magic> ICICLE_LANCE = REGISTRY.register("icicle_lance", () -> new Magic(20, 300));
    public static final RegistrySupplier<Magic> ICICLE_RAIN = REGISTRY.register("icicle_rain", () -> new Magic(60, 1500));
    public static final RegistrySupplier<Magic> LIQUIDIZE = REGISTRY.register("liquidize", () -> new Magic(40, 500));
    public static final RegistrySupplier<Magic> RECOVERY = REGISTRY.register("recovery", () -> new Magic(40, 500));
    public static final RegistrySupplier<Magic> WATER_CUTTER = REGISTRY.register("water_cutter", () -> new Magic(20, 200));
    public static final RegistrySupplier<Magic> WATER_JAIL = REGISTRY.register("water_jail", () -> new Magic(40, 800));

    static {
        REGISTRY.register();
    }

    /** Loads the class, which registers every entry. */
    public static void init() { }
}
