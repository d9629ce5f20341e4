/*
 * Server-side homing projectile that lives at most 120 ticks, steers each tick toward a chosen
 * living target, deals a fixed 50 damage to the first entity it hits and disappears on any block
 * or entity contact. Each server tick runs the parent tick first, then advances the lifetime
 * counter and calls homeTowardsTarget. homeTowardsTarget targets the owning mob's current target,
 * or else the nearest visible living entity within 20 blocks, and rewrites velocity and rotation.
 * The lifetime counter is also read by the hit filter, which ignores the owner for the first 10
 * ticks. Incoming damage drains a private 200-point health pool rather than the normal entity
 * health, so the projectile can be shot down.
 */
package com.quateto.entity.misc;

import com.quateto.registry.entity.BeyondGachaEntityTypes;

import java.util.Comparator;
import java.util.List;

import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1665;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_238;
import net.minecraft.class_239;
import net.minecraft.class_243;
import net.minecraft.class_3532;
import net.minecraft.class_3959;
import net.minecraft.class_3965;
import net.minecraft.class_3966;

public class GeldUltimateProjectile extends class_1665 {
    /**
     * Counted in server ticks; lifetime only increments on the server, so client copies never
     * expire through this check.
     */
    private static final int MAX_LIFETIME = 120;
    private static final int WARMUP_TICKS = 10;
    private static final float BASE_DAMAGE = 50f;
    private static final float INITIAL_HEALTH = 200f;
    /**
     * Half-width of the search cube, so the box spans 40 blocks on each axis and its corners reach
     * further than 20 blocks in a straight line.
     */
    private static final float SEEK_RANGE = 20f;
    /**
     * Weight of the target direction added to the current velocity before renormalizing; a smaller
     * value makes the projectile turn more slowly.
     */
    private static final double ACCELERATION = 0.4;
    /**
     * Each homing step rescales the velocity to this length, so after the first step the
     * projectile moves at a steady 0.5 blocks per tick.
     */
    private static final double SPEED = 0.5;
    
    private int lifetime = 0;
    private float health = INITIAL_HEALTH;

    public GeldUltimateProjectile(class_1299<? extends class_1665> entityType, class_1937 level) {
        super(entityType, level);
        // Homing supplies all motion, so both constructors turn gravity off.
        this.method_5875(true);
    }

    public GeldUltimateProjectile(class_1937 level, class_243 pos) {
        super(BeyondGachaEntityTypes.GELD_ULTIMATE_PROJECTILE.get(), level);
        this.method_33574(pos);
        this.method_5875(true);
    }

    @Override
    protected class_1799 method_57314() {
        return class_1799.field_8037;
    }

    @Override
    public void method_5773() {
        super.method_5773();
        
        // Expiry and homing run only on the server; clients learn the new velocity because
        // homeTowardsTarget flags it as changed.
        if (!method_37908().field_9236) {
            lifetime++;
            if (lifetime >= MAX_LIFETIME) {
                method_31472();
                // Returning here skips homing on the tick the projectile is removed.
                return;
            }
            
            homeTowardsTarget();
        }
    }

    @Override
    protected boolean method_26958(class_1297 target) {
        // Don't hit owner during warmup
        if (lifetime < WARMUP_TICKS && target == method_24921()) {
            return false;
        }
        return super.method_26958(target);
    }

    private void homeTowardsTarget() {
        // Any exception during target search or steering is swallowed, so a failure costs only
        // that tick's steering.
        try {
            class_243 currentVel = this.method_18798();
            // The default heading is the current direction of travel, so with no target the
            // projectile keeps flying straight.
            class_243 targetVec = currentVel.method_1029();
            class_1309 target = null;

            // Try to get owner's target
            if (this.method_24921() instanceof class_1308 mob) {
                // Only a living target of a mob owner counts; other owners fall through to the
                // area search.
                class_1309 mobTarget = mob.method_5968();
                if (mobTarget != null && mobTarget.method_5805()) {
                    target = mobTarget;
                }
            }

            // If no owner target, find nearest entity in range
            if (target == null) {
                class_238 searchBox = new class_238(
                    this.method_19538().method_1023(SEEK_RANGE, SEEK_RANGE, SEEK_RANGE),
                    this.method_19538().method_1031(SEEK_RANGE, SEEK_RANGE, SEEK_RANGE));
                
                List<class_1309> nearbyEntities = method_37908().method_18467(class_1309.class, searchBox);
                // Sorting by squared distance lets the loop below take the closest entity that
                // passes its filters.
                nearbyEntities.sort(Comparator.comparingDouble(e -> e.method_5707(this.method_19538())));

                for (class_1309 entity : nearbyEntities) {
                    // Spectators, dead entities and the owner are skipped, and an entity hidden
                    // behind blocks is passed over in favour of the next closest.
                    if (!entity.method_7325() && entity.method_5805() && 
                        entity != this.method_24921() && hasLineOfSight(entity)) {
                        target = entity;
                        break;
                    }
                }
            }

            if (target != null) {
                // Aims one block above the target's position, so the projectile points at the body
                // rather than the feet.
                class_243 toTarget = (target.method_19538().method_1031(0, 1, 0).method_1020(this.method_19538())).method_1029();
                targetVec = toTarget;
            }

            // Apply homing physics
            class_243 newVelocity = currentVel.method_1019(targetVec.method_1021(ACCELERATION))
                .method_1029()
                .method_1021(SPEED);
            // The new velocity is normalize(current + 0.4 × direction) × 0.5. For example, current
            // (0.5,0,0) and direction (0,0,1) sum to (0.5,0,0.4), which normalizes to about
            // (0.78,0,0.62) and is stored as about (0.39,0,0.31), a partial turn toward the
            // target.
            this.method_18799(newVelocity);
            // Flags the velocity as modified so the new value is sent to clients.
            this.field_6007 = true;
            
            // Update rotation
            updateRotation(targetVec);
        } catch (Exception ignored) {}
    }

    private void updateRotation(class_243 targetVec) {
        // Yaw is atan2(x, z) and pitch is atan2(y, horizontal length), each multiplied by the
        // constant to convert radians to degrees.
        float yRot = (float)(class_3532.method_15349(targetVec.field_1352, targetVec.field_1350) * 57.29577951308232);
        float xRot = (float)(class_3532.method_15349(targetVec.field_1351, 
            Math.sqrt(targetVec.field_1352 * targetVec.field_1352 + targetVec.field_1350 * targetVec.field_1350)) * 57.29577951308232);
        
        this.method_36456(yRot);
        this.method_36457(xRot);
        // Copying the angles into the previous-tick fields removes interpolation, so the renderer
        // shows the new facing at once instead of blending from the old one.
        this.field_5982 = yRot;
        this.field_6004 = xRot;
    }

    @Override
    protected void method_24920(class_3965 result) {
        // Any block contact ends the projectile, and unlike the entity hit this does not check for
        // the server.
        method_31472();
    }

    @Override
    protected void method_7454(class_3966 result) {
        class_1297 target = result.method_17782();
        // Damage is applied only on the server; when the owner is null, the projectile acts as its
        // own attacker in the damage source.
        if (target != null && !method_37908().field_9236) {
            class_1297 owner = method_24921();
            class_1282 source = owner != null ? 
                method_48923().method_48803(this, owner) :
                method_48923().method_48803(this, this);
            
            target.method_5643(source, BASE_DAMAGE);
            // The projectile is removed after a single hit, even if the target ignored the damage.
            method_31472();
        }
    }

    @Override
    public boolean method_5643(class_1282 source, float amount) {
        // Sources the entity is invulnerable to are refused and leave health untouched.
        if (method_5679(source)) {
            return false;
        }
        
        // Subtracts from the private pool, not the entity's normal health; for example, four
        // 50-point hits take it from 200 to 0 and remove it, and true is still returned on the
        // killing hit.
        this.health -= amount;
        if (this.health <= 0) {
            method_31472();
        }
        return true;
    }

    public boolean hasLineOfSight(class_1297 target) {
        // The ray runs from this entity's eye height to the target's eye height, tests collision
        // shapes, ignores fluids, and counts as clear only when it hits no block.
        class_243 startPos = new class_243(this.method_23317(), this.method_23320(), this.method_23321());
        class_243 endPos = new class_243(target.method_23317(), target.method_23320(), target.method_23321());
        return method_37908().method_17742(new class_3959(
            startPos,
            endPos,
            class_3959.class_3960.field_17558,
            class_3959.class_242.field_1348,
            this
        )).method_17783() == class_239.class_240.field_1333;
    }

    /**
     * Returning true lets other entities hit the projectile, which is how damage reaches the
     * health pool.
     */
    @Override
    public boolean method_5863() {
        return true;
    }

    @Override
    public boolean method_5732() {
        return true;
    }
}
