// Stand-in for Tensura's MiscEntityTypes: entity types of barriers and magic projectiles.
package io.github.manasmods.tensura.registry.entity;

import dev.architectury.registry.registries.DeferredRegister;
import dev.architectury.registry.registries.RegistrySupplier;
import io.github.manasmods.tensura.entity.magic.barrier.BarrierEntity;
import io.github.manasmods.tensura.entity.magic.beam.BlackLightningBlastProjectile;
import io.github.manasmods.tensura.entity.projectile.magic.FlameSphereProjectile;
import io.github.manasmods.tensura.entity.projectile.magic.WindBladeProjectile;
import io.github.manasmods.tensura.entity.projectile.magic.WindSphereProjectile;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1311;
import net.minecraft.class_7924;

public final class MiscEntityTypes {
    private static final DeferredRegister<class_1299<?>> REGISTRY = DeferredRegister.create("tensura", class_7924.field_41266);

    public static final RegistrySupplier<class_1299<BarrierEntity>> FLARE_CIRCLE = register("flare_circle", BarrierEntity::new, 1.0F, 0.5F);
    public static final RegistrySupplier<class_1299<BlackLightningBlastProjectile>> BLACK_LIGHTNING_BLAST = register("black_lightning_blast", BlackLightningBlastProjectile::new, 1.0F, 1.0F);
    public static final RegistrySupplier<class_1299<FlameSphereProjectile>> FLAME_SPHERE = register("flame_sphere", FlameSphereProjectile::new, 1.0F, 1.0F);
    public static final RegistrySupplier<class_1299<WindBladeProjectile>> WIND_BLADE = register("wind_blade", WindBladeProjectile::new, 1.0F, 0.25F);
    public static final RegistrySupplier<class_1299<WindSphereProjectile>> WIND_SPHERE = register("wind_sphere", WindSphereProjectile::new, 1.0F, 1.0F);

    static {
        REGISTRY.register();
    }

    private MiscEntityTypes() { }

    private static <T extends class_1297> RegistrySupplier<class_1299<T>> register(String name, class_1299.class_4049<T> factory, float width, float height) {
        return REGISTRY.register(name, () -> class_1299.class_1300.method_5903(factory, class_1311.field_17715).method_17687(width, height).method_5905("tensura:" + name));
    }
}
