// Stand-in for Tensura's MeleeArts: the melee battlewill arts, registered into ManasCore's skill registry.
package io.github.manasmods.tensura.registry.battlewill;

import dev.architectury.registry.registries.DeferredRegister;
import dev.architectury.registry.registries.RegistrySupplier;
import io.github.manasmods.manascore.skill.api.ManasSkill;
import io.github.manasmods.manascore.skill.api.SkillAPI;
import io.github.manasmods.tensura.ability.battlewill.Battlewill;

public final class MeleeArts {
    private static final DeferredRegister<ManasSkill> REGISTRY = DeferredRegister.create("tensura", SkillAPI.getSkillRegistryKey());

    public static final RegistrySupplier<Battlewill> AURA_SWORD = REGISTRY.register("aura_sword", () -> new Battlewill(100));
    public static final RegistrySupplier<Battlewill> HEAVY_SLASH = REGISTRY.register("heavy_slash", () -> new Battlewill(200));
    public static final RegistrySupplier<Battlewill> OGRE_SWORD_GUILLOTINE = REGISTRY.register("ogre_sword_guillotine", () -> new Battlewill(1000));

    static {
        REGISTRY.register();
    }

    /** Loads the class, which registers every entry. */
    public static void init() { }
}
