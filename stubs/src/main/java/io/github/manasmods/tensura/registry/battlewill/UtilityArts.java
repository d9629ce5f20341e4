// Stand-in for Tensura's UtilityArts: the utility battlewill arts, registered into ManasCore's skill registry.
package io.github.manasmods.tensura.registry.battlewill;

import dev.architectury.registry.registries.DeferredRegister;
import dev.architectury.registry.registries.RegistrySupplier;
import io.github.manasmods.manascore.skill.api.ManasSkill;
import io.github.manasmods.manascore.skill.api.SkillAPI;
import io.github.manasmods.tensura.ability.battlewill.Battlewill;

public final class UtilityArts {
    private static final DeferredRegister<ManasSkill> REGISTRY = DeferredRegister.create("tensura", SkillAPI.getSkillRegistryKey());

    public static final RegistrySupplier<Battlewill> AIR_FLIGHT = REGISTRY.register("air_flight", () -> new Battlewill(10));
    public static final RegistrySupplier<Battlewill> BATTLEWILL = REGISTRY.register("battlewill", () -> new Battlewill(0));
    public static final RegistrySupplier<Battlewill> DIAMOND_PATH = REGISTRY.register("diamond_path", () -> new Battlewill(100));
    public static final RegistrySupplier<Battlewill> FORMHIDE = REGISTRY.register("formhide", () -> new Battlewill(50));
    public static final RegistrySupplier<Battlewill> HAZE = REGISTRY.register("haze", () -> new Battlewill(100));
    public static final RegistrySupplier<Battlewill> INSTANT_MOVE = REGISTRY.register("instant_move", () -> new Battlewill(50));
    public static final RegistrySupplier<Battlewill> VIOLENT_BREAK = REGISTRY.register("violent_break", () -> new Battlewill(300));

    static {
        REGISTRY.register();
    }

    /** Loads the class, which registers every entry. */
    public static void init() { }
}
