/*
 * Defines a black-flame barrier that burns for 100 ticks, counts as an elemental attack, and loops
 * a single held animation. Its owner, and entities related to the owner through method_5722, may
 * walk through it and are left out of method_26958. applyEffect adds air loss and suffocation on
 * top of the inherited effect, and method_5643 always returns false.
 */
package com.quateto.entity.misc;

import com.quateto.registry.entity.BeyondGachaEntityTypes;

import io.github.manasmods.tensura.damage.TensuraDamageTypes;
import io.github.manasmods.tensura.entity.magic.barrier.BarrierEntity;
import io.github.manasmods.tensura.storage.Alignment;

import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1937;
import net.minecraft.class_5321;
import net.minecraft.class_8110;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.animation.AnimatableManager;
import software.bernie.geckolib.animation.AnimationController;
import software.bernie.geckolib.animation.RawAnimation;
import software.bernie.geckolib.util.GeckoLibUtil;

public class BlackFlamePillarEntity extends BarrierEntity implements GeoEntity {
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    public BlackFlamePillarEntity(class_1299<? extends BlackFlamePillarEntity> type, class_1937 world) {
        super(type, world);
        this.setBurnTicks(100);
        this.setElementalAttack(true);
    }

    /**
     * Delegates to the type constructor, so owned pillars also get the 100 burn ticks and the
     * elemental flag.
     */
    public BlackFlamePillarEntity(class_1937 world, class_1309 owner) {
        this(BeyondGachaEntityTypes.BLACK_FLAME_PILLAR.get(), world);
        method_7432(owner);
    }

    /**
     * With no owner nothing may pass; otherwise only the owner itself or entities for which
     * method_5722(owner) is true pass.
     */
    public boolean canWalkThrough(class_1297 entity) {
        class_1297 owner = this.method_24921();
        if (owner!=null) {
            return entity.method_5722(owner) || entity == owner;
        } else return false;
    }

    public boolean blockBuilding() {
        return false;
    }

    public boolean method_5643(class_1282 source, float amount) {
        return false;
    }

    public class_5321<class_8110> getDamageType() {
        return TensuraDamageTypes.BLACK_FLAME;
    }

    /**
     * Mirrors canWalkThrough except when there is no owner: then any entity the inherited check
     * accepts is accepted, while canWalkThrough lets none pass.
     */
    public boolean method_26958(class_1297 entity) {
        if (!super.method_26958(entity)) return false;
        else {
            class_1297 owner = this.method_24921();
            if (owner == entity) return false;
            else return owner == null || !entity.method_5722(owner);
        }
    }

    public void applyEffect(class_1309 livingEntity) {
        super.applyEffect(livingEntity);
        if (Alignment.shouldConsumeAir(livingEntity)) {
            // Each application removes 30 air. Suffocation damage of 2 fires once air reaches
            // -20 or below, and then resets air to 0.
            livingEntity.method_5855(livingEntity.method_5669() - 30);
            // For example, starting at 300 air, ten applications reach 0 and the eleventh reaches
            // -30, which triggers the damage and the reset.
            if (livingEntity.method_5669() <= -20) {
                livingEntity.method_5855(0);
                livingEntity.method_5643(TensuraDamageTypes.getDamageSource(this.method_37908(), TensuraDamageTypes.SUFFOCATE), 2.0F);
            }
        }

    }

    public void registerControllers(AnimatableManager.ControllerRegistrar controllerRegistrar) {
        // One controller with zero transition time plays the pillar animation and holds its last
        // frame.
        controllerRegistrar.add(new AnimationController<>(this, "loopController", 0, (state) ->
                state.setAndContinue(RawAnimation.begin().thenPlayAndHold("animation.black_flame_pillar"))));


    }

    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.cache;
    }
}
