/*
 * Defines a fire slash projectile that carries the flame element and the elemental-attack flag
 * from construction. It deals FIRE_ELEMENTAL damage, keeps flying in water, and uses its own slash
 * texture, hit sound and heat particles. It implements GeoEntity with an instance cache but
 * registers no animation controllers.
 */
package com.quateto.entity.misc;

import com.quateto.registry.entity.BeyondGachaEntityTypes;

import io.github.manasmods.tensura.ability.magic.Element;
import io.github.manasmods.tensura.damage.TensuraDamageTypes;
import io.github.manasmods.tensura.entity.projectile.TensuraFlyingProjectile;
import io.github.manasmods.tensura.particle.TensuraParticleHelper;
import io.github.manasmods.tensura.registry.particle.TensuraParticleTypes;

import java.util.Optional;

import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1937;
import net.minecraft.class_2960;
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.minecraft.class_5321;
import net.minecraft.class_8110;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.animation.AnimatableManager;
import software.bernie.geckolib.util.GeckoLibUtil;

public class FlameBladeProjectile extends TensuraFlyingProjectile implements GeoEntity {

    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    /**
     * Both other constructors delegate here, so every instance gets the flame element and the
     * elemental flag.
     */
    public FlameBladeProjectile(class_1299<? extends FlameBladeProjectile> type, class_1937 world) {
        super(type, world);
        this.setElement(Element.FLAME);
        this.setElementalAttack(true);
    }

    public FlameBladeProjectile(class_1937 world, class_1309 owner) {
        this(BeyondGachaEntityTypes.FLAME_BLADE.get(), world);
        method_7432(owner);
    }

    /**
     * Builds an instance without calling method_7432, so no owner is passed in.
     */
    public FlameBladeProjectile(class_1937 world) {
        this(BeyondGachaEntityTypes.FLAME_BLADE.get(), world);
    }

    @Override
    public class_5321<class_8110> getDamageType() {
        return TensuraDamageTypes.FIRE_ELEMENTAL;
    }

    @Override
    public boolean shouldDiscardInWater() {
        return false;
    }

    @Override
    public class_2960 getTexture() {
        return class_2960.method_60655("beyond_gacha_c", "textures/entity/projectiles/slash/flame_blade.png");
    }

    @Override
    public Optional<class_3414> hitSound() {
        return Optional.of(class_3417.field_49044.comp_349());
    }

    @Override
    public void hitParticles(double x, double y, double z) {
        // Spawns seven heat particles at the hit point through the server-side particle helper.
        TensuraParticleHelper.spawnServerParticles(this.method_37908(), TensuraParticleTypes.HEAT_EFFECT.get(), x, y, z, 7, 0.1F, 0.1F, 0.1F, 0.15, true);
    }

    /**
     * No controllers are added, so GeckoLib plays no animation on this projectile.
     */
    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllerRegistrar) {
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.cache;
    }
}
