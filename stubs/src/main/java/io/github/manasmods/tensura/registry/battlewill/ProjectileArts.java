// Stand-in for Tensura's ProjectileArts: the projectile battlewill arts, registered into ManasCore's skill registry.
package io.github.manasmods.tensura.registry.battlewill;

import dev.architectury.registry.registries.DeferredRegister;
import dev.architectury.registry.registries.RegistrySupplier;
import io.github.manasmods.manascore.skill.api.ManasSkill;
import io.github.manasmods.manascore.skill.api.SkillAPI;
import io.github.manasmods.tensura.ability.battlewill.Battlewill;

public final class ProjectileArts {
    private static final DeferredRegister<ManasSkill> REGISTRY = DeferredRegister.create("tensura", SkillAPI.getSkillRegistryKey());

    public static final RegistrySupplier<Battlewill> MAGIC_BULLET = REGISTRY.register("magic_bullet", () -> new Battlewill(50));
    public static final RegistrySupplier<Battlewill> OGRE_FLAME = REGISTRY.register("ogre_flame", () -> new Battlewill(500));
    public static final RegistrySupplier<Battlewill> OGRE_SWORD_CANNON = REGISTRY.register("ogre_sword_cannon", () -> new Battlewill(800));

    static {
        REGISTRY.register();
    }

    /** Loads the class, which registers every entry. */
    public static void init() { }
}
