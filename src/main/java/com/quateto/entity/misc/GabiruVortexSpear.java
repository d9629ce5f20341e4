/*
 * Defines a thrown spear built on class_1665 that ends itself after a class_3965 hit. On a
 * class_3966 hit it deals damage adjusted through class_1890 and then bounces back with most of
 * its speed removed. It is created through fromShooter, which passes the shooter and the pickup
 * item.
 */
package com.quateto.entity.misc;

import com.quateto.registry.entity.BeyondGachaEntityTypes;

import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1665;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1890;
import net.minecraft.class_1937;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3965;
import net.minecraft.class_3966;

import org.jetbrains.annotations.NotNull;

public class GabiruVortexSpear extends class_1665 {

    public GabiruVortexSpear(class_1299<GabiruVortexSpear> entityType, class_1937 level) {
        super(entityType, level);
    }

    private GabiruVortexSpear(class_1937 level, class_1309 owner, class_1799 pickupItem) {
        super(BeyondGachaEntityTypes.GABIRU_VORTEX_SPEAR.get(), owner, level, pickupItem, null);
    }

    public static GabiruVortexSpear fromShooter(class_1937 level, class_1309 shooter, class_1799 pickupItem) {
        return new GabiruVortexSpear(level, shooter, pickupItem);
    }

    @Override
    public boolean method_31746() {
        return false;
    }

    @Override
    protected void method_24920(class_3965 result) {
        super.method_24920(result);
        // method_31472 runs after the inherited handling, so that handling still happens before
        // the spear ends.
        this.method_31472();
    }

    @Override
    public void method_5694(class_1657 player) {
        // While an owner is set, only a player passing method_34714 reaches the inherited
        // method_5694; with no owner, any player does.
        if (this.method_34714(player) || this.method_24921() == null) {
            super.method_5694(player);
        }
    }

    @NotNull
    @Override
    protected class_1799 method_57314() {
        return new class_1799(class_1802.field_8547);
    }

    @Override
    protected void method_7454(class_3966 result) {
        class_1297 target = result.method_17782();
        float damage = (float) this.method_7448();

        class_1297 owner = this.method_24921();
        // Without an owner, the spear itself is passed as the second entity to method_48799.
        if (owner == null) owner = this;

        class_1282 damageSource = this.method_48923().method_48799(this, owner);
        if (this.method_37908() instanceof class_3218 serverLevel) {
            // The class_1890 adjustment runs only on a class_3218 level; elsewhere the base
            // method_7448 value is used.
            damage = class_1890.method_60120(serverLevel, this.method_7445(), target, damageSource, damage);
        }

        if (target.method_5643(damageSource, damage)) {
            // Hitting an entity of type field_6091 returns before the bounce and the sound below.
            if (target.method_5864() == class_1299.field_6091) {
                return;
            }

            if (this.method_37908() instanceof class_3218 serverLevel) {
                class_1890.method_60619(serverLevel, target, damageSource, this.method_59958());
            }

            if (target instanceof class_1309 livingentity) {
                this.method_59957(livingentity, damageSource);
                this.method_7450(livingentity);
            }
        }

        // Reached after a successful hit on any other type and also after a failed hit. The
        // velocity is scaled by (-0.01, -0.1, -0.01), so (1, -0.5, 0) becomes (-0.01, 0.05, 0).
        this.method_18799(this.method_18798().method_18805(-0.01, -0.1, -0.01));
        this.method_5783(class_3417.field_15213, 1.0F, 1.0F);
    }

}
