/*
 * Adds a synced flying flag and owner-relative teleporting to the gacha character base class, for
 * subclasses that can fly. The flag lives in the entity's tracked data under FLYING, is saved and
 * loaded under the "isFlying" key, and is read through method_6581 and method_60716. Each tick
 * runs the parent tick and then handleFlying, and public setters let other code swap the move
 * control and navigation and update wasFlying and flyingTick. method_60713 picks random spots
 * around the owner and teleports to the first one that canTeleportTo accepts.
 */
package com.quateto.entity;

import io.github.manasmods.tensura.entity.template.subclass.IFlying;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1282;
import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1335;
import net.minecraft.class_14;
import net.minecraft.class_1407;
import net.minecraft.class_1408;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2397;
import net.minecraft.class_2487;
import net.minecraft.class_2680;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;
import net.minecraft.class_5132;
import net.minecraft.class_5134;
import net.minecraft.class_7;

public abstract class FlyingGachaCharacterEntity extends GachaCharacterEntity implements IFlying {
    /**
     * Registered in method_5693 with a default of false, so every instance starts grounded until
     * setFlying or a loaded "isFlying" value changes it.
     */
    static final class_2940<Boolean> FLYING = class_2945.method_12791(FlyingGachaCharacterEntity.class, class_2943.field_13323);
    /**
     * wasFlying and flyingTick are plain fields, not tracked data, and the save and load methods
     * here neither write nor read them.
     */
    protected boolean wasFlying;
    protected int flyingTick;

    protected FlyingGachaCharacterEntity(class_1299<? extends GachaCharacterEntity> entityType, class_1937 level, GachaCharacterEntity.RegisterableAnim... miscAnimations) {
        super(entityType, level, miscAnimations);
    }

    @Override
    protected void method_5693(class_2945.class_9222 builder) {
        super.method_5693(builder);
        builder.method_56912(FLYING, false);
    }

    @Override
    public void method_5652(class_2487 compound) {
        super.method_5652(compound);
        compound.method_10556("isFlying", this.method_6581());
    }

    @Override
    public void method_5749(class_2487 compound) {
        super.method_5749(compound);
        // Restoring through setFlying means that loading a flying entity also clears sleeping.
        this.setFlying(compound.method_10577("isFlying"));
    }

    @Override
    public class_1269 method_5992(class_1657 player, class_1268 hand) {
        return super.method_5992(player, hand);
    }

    public boolean method_6581() {
        return this.method_5841().method_12789(FLYING);
    }

    public void method_5773() {
        super.method_5773();
        this.handleFlying(this);
        if (this.method_25936().method_26215() && !this.method_6581() && !this.isPlayingMiscAnimation()) {
        }

    }

    public class_1408 getFlyingNavigation(class_1937 level) {
        // Each call builds a new class_1407 with the three flags below, and nothing here caches
        // it.
        class_1407 flyingPathNavigation = new class_1407(this, level);
        flyingPathNavigation.method_6332(false);
        flyingPathNavigation.method_6354(true);
        flyingPathNavigation.method_6331(true);
        return flyingPathNavigation;
    }

    public class_1408 getGroundNavigation(class_1937 level) {
        return super.method_5965(level);
    }

    public static class_5132.class_5133 createGachaMobAttributes(GachaCharacterEntity.HeroTier tier) {
        // Starts from the tier's attributes and adds class_5134.field_23720 at 4.0, so every tier
        // gets the same value.
        return GachaCharacterEntity.createGachaMobAttributes(tier).method_26868(class_5134.field_23720, 4.0);
    }

    public void switchMoveControl(class_1335 control) {
        // The old control is simply overwritten, so switching back requires the caller to have
        // kept it.
        this.field_6207 = control;
    }

    public void switchNavigation(class_1408 navigation) {
        this.field_6189 = navigation;
    }

    public void setFlying(boolean flying) {
        this.method_5841().method_12778(FLYING, flying);
        if (flying) {
            // Only setting true touches sleeping, while setting false leaves it unchanged.
            this.setSleeping(false);
        }

    }

    public void setWasFlying(boolean wasFlying) {
        this.wasFlying = wasFlying;
    }

    public boolean wasFlying() {
        return this.wasFlying;
    }

    public void setFlyingTick(int tick) {
        this.flyingTick = tick;
    }

    public int getFlyingTick() {
        return this.flyingTick;
    }

    public boolean shouldStopFlying(class_1308 entity) {
        // Flying stops when either the interface's default check or method_24345 is true.
        return IFlying.super.shouldStopFlying(entity) || this.method_24345();
    }

    protected boolean method_60716() {
        return this.method_6581();
    }

    public void method_60713() {
        class_1309 owner = this.method_35057();
        if (owner != null) {
            // With no owner, the call does nothing.
            this.teleportToAroundBlockPos(owner.method_24515());
        }
    }

    private void teleportToAroundBlockPos(class_2338 pos) {
        // Picks rejected for being too close still count toward the ten attempts, so the entity
        // can end up not moving at all.
        for(int attempt = 0; attempt < 10; ++attempt) {
            int offsetX = this.field_5974.method_39332(-3, 3);
            int offsetZ = this.field_5974.method_39332(-3, 3);
            // Skip spots directly next to the owner
            if (Math.abs(offsetX) >= 2 || Math.abs(offsetZ) >= 2) {
                int offsetY = this.field_5974.method_39332(-1, 1);
                if (this.maybeTeleportTo(pos.method_10263() + offsetX, pos.method_10264() + offsetY, pos.method_10260() + offsetZ)) {
                    return;
                }
            }
        }

    }

    private boolean maybeTeleportTo(int x, int y, int z) {
        if (!this.canTeleportTo(new class_2338(x, y, z))) {
            return false;
        } else {
            // Centers the entity on the block at x + 0.5 and z + 0.5, keeps the values from
            // method_36454 and method_36455, and then calls method_6340 on the current navigation.
            this.method_5808((double)x + 0.5, (double)y, (double)z + 0.5, this.method_36454(), this.method_36455());
            this.field_6189.method_6340();
            return true;
        }
    }

    private boolean canTeleportTo(class_2338 pos) {
        class_7 pathtype = class_14.method_57625(this, pos);
        // A flying entity skips this path-type test, so it may land where the type is not
        // class_7.field_12.
        if (pathtype != class_7.field_12 && !this.method_6581()) {
            return false;
        } else {
            class_2680 blockstate = this.method_37908().method_8320(pos.method_10074());
            // When not flying, a spot above a class_2397 block is refused. Otherwise the result is
            // method_8587 on the bounding box shifted by the block offset, so moving from (0,64,0)
            // to (3,65,-2) checks the box shifted by (3,1,-2).
            return !this.method_60716() && (blockstate.method_26204() instanceof class_2397) ? false : this.method_37908().method_8587(this, this.method_5829().method_996(pos.method_10059(this.method_24515())));
        }
    }

    public boolean method_5747(float fallDistance, float multiplier, class_1282 source) {
        // Entities that canFly return false here and never reach the parent's fall handling.
        return this.canFly() ? false : super.method_5747(fallDistance, multiplier, source);
    }
}
