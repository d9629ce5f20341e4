/*
 * Moves a flying entity around its target. Out of range it paths to a point above the target; in
 * range it circles, backs off or closes in, and rises or sinks by setting its motion directly.
 * strafingTime counts in-range ticks and is set to -1 while pathing, which turns the strafing
 * block off. Three direction flags are randomised on start and each may flip every 20 in-range
 * ticks, after which distance and height bands override them.
 */
package com.quateto.entity.ai;

import com.mojang.datafixers.util.Pair;

import io.github.manasmods.tensura.entity.template.subclass.IFlying;

import java.util.List;

import net.minecraft.class_1309;
import net.minecraft.class_1314;
import net.minecraft.class_1407;
import net.minecraft.class_1408;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3532;
import net.minecraft.class_4140;
import net.minecraft.class_4141;
import net.tslat.smartbrainlib.api.core.behaviour.ExtendedBehaviour;
import net.tslat.smartbrainlib.object.MemoryTest;
import net.tslat.smartbrainlib.util.BrainUtils;

import org.jetbrains.annotations.Nullable;

public class FlyingStrafeTask<E extends class_1314 & IFlying> extends ExtendedBehaviour<E> {
    private static final MemoryTest MEMORY_REQUIREMENTS = MemoryTest.builder(2)
            .hasMemory(class_4140.field_22355)
            .noMemory(class_4140.field_18445);

    @Override
    protected List<Pair<class_4140<?>, class_4141>> getMemoryRequirements() {
        return MEMORY_REQUIREMENTS;
    }

    protected final int maxDistanceSqr;
    protected final float minDistanceMultSqr;
    protected int strafingTime;
    protected boolean strafingBackwards;
    protected boolean strafingClockwise;
    protected boolean strafingDownwards;

    @Nullable
    protected class_1309 target;

    public FlyingStrafeTask(int maxDistance, float minDistanceMultiplier) {
        // Both limits are stored squared. For example, maxDistance 10 and multiplier 0.5 give 100
        // and 0.25, so tick compares squared distances without roots.
        this.maxDistanceSqr = maxDistance * maxDistance;
        this.minDistanceMultSqr = minDistanceMultiplier * minDistanceMultiplier;
        this.target = null;
        this.runFor((livingEntity) -> 600);
    }

    @Override
    protected boolean method_18919(class_3218 serverLevel, E entity) {
        this.target = BrainUtils.getTargetOfEntity(entity);
        return entity.method_5985().method_6369(this.target);
    }

    @Override
    protected boolean shouldKeepRunning(E entity) {
        return this.target != null && this.target.method_5805();
    }

    @Override
    protected void start(E entity) {
        this.strafingBackwards = entity.method_59922().method_43056();
        this.strafingClockwise = entity.method_59922().method_43056();
        this.strafingDownwards = entity.method_59922().method_43056();
    }

    @Override
    protected void tick(E entity) {
        if (this.target == null) return;

        class_243 targetEyes = this.target.method_33571();
        class_243 entityPosition = entity.method_30950(0.0F);
        double distanceSqr = entity.method_5707(targetEyes);
        class_1408 navigation = entity.method_5942();
        if (distanceSqr < this.maxDistanceSqr) {
            navigation.method_6340();
            ++this.strafingTime;
        } else {
            // Fly to a point above the target
            navigation.method_6334((new class_1407(entity, entity.method_37908())).method_6348(this.target.method_23312().method_33096((int)(this.target.method_23318() + this.target.method_5751() + 2.0D)), 4), 1.5D);
            // The -1 turns off the strafing block below until the target is back in range, when
            // the count restarts from 0.
            this.strafingTime = -1;
        }

        // Every 20 in-range ticks, each flag flips independently when its draw is below 0.3, and
        // then the counter resets.
        if (this.strafingTime >= 20) {
            if (entity.method_59922().method_43057() < 0.3D) {
                this.strafingClockwise = !this.strafingClockwise;
            }

            if (entity.method_59922().method_43057() < 0.3D) {
                this.strafingBackwards = !this.strafingBackwards;
            }

            if (entity.method_59922().method_43057() < 0.3D) {
                this.strafingDownwards = !this.strafingDownwards;
            }

            this.strafingTime = 0;
        }

        if (this.strafingTime > -1) {
            // With the example limits, a squared distance above 90 forces closing in and one below
            // 25 forces backing off; between them the flag keeps its value.
            if (distanceSqr > this.maxDistanceSqr * 0.9D) {
                this.strafingBackwards = false;
            } else if (distanceSqr < (double)this.maxDistanceSqr * this.minDistanceMultSqr) {
                this.strafingBackwards = true;
            }

            // When the entity's method_10214 exceeds the target eyes' value by more than 5, the
            // downward flag is set; when it exceeds it by less than 2, the flag is cleared.
            if (targetEyes.method_10214() + 5.0D < entityPosition.method_10214()) {
                this.strafingDownwards = true;
            } else if (targetEyes.method_10214() + 2.0D > entityPosition.method_10214()) {
                this.strafingDownwards = false;
            }

            // The factor is π/180, the degrees-to-radians ratio.
            double bodyRotRad = entity.field_6283 * 0.017453292519943295D;
            double cosBodyRot = class_3532.method_15362((float)bodyRotRad);
            double sinBodyRot = class_3532.method_15374((float)bodyRotRad);
            double commonOffsetX = -sinBodyRot;
            double commonOffsetZ = cosBodyRot;

            // At a rotation of 0 the offsets are 0 and 1, so forward and counter-clockwise gives
            // (1, ±0.4, 1) and backward and clockwise gives (-1, ±0.4, -1), before the 0.2 scale
            // below.
            class_243 desiredMovement = (new class_243(
                    commonOffsetX * (this.strafingBackwards ? -1 : 1) + commonOffsetZ * (this.strafingClockwise ? -1 : 1),
                    this.strafingDownwards ? -0.4D : 0.4D,
                    commonOffsetZ * (this.strafingBackwards ? -1 : 1) - commonOffsetX * (this.strafingClockwise ? -1 : 1)))
                    .method_1021(1.0D);

            entity.method_18798();
            entity.method_18799(desiredMovement.method_1021(0.2D));
        }
    }
}
