/*
 * Defines a block-shaped entity that is spawned with a block state, a lifetime and two spin
 * targets, then falls, slows and turns until it is removed. The start position and block state
 * live in the entity's data table under START_POS and BLOCK_STATE, with defaults registered in
 * method_5693. Only the block state and the lifetime go into the compound tag.
 */
package com.quateto.entity.misc;

import com.quateto.registry.entity.BeyondGachaEntityTypes;

import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1313;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2512;
import net.minecraft.class_2680;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;
import net.minecraft.class_3532;
import net.minecraft.class_7924;

public class FallingBlockEntity extends class_1297{
    /**
     * Twenty remains only for entities built with the type-only constructor; the full constructor
     * and method_5749 overwrite it.
     */
    public int lifetime = 20;
    /**
     * Set only by the full constructor and never saved, so a loaded entity has 0 for both spin
     * values.
     */
    float spinX;
    float spinY;
    protected static final class_2940<class_2338> START_POS = class_2945.method_12791(FallingBlockEntity.class, class_2943.field_13324);
    private static final class_2940<class_2680> BLOCK_STATE = class_2945.method_12791(FallingBlockEntity.class, class_2943.field_13312);


    public FallingBlockEntity(class_1299<? extends FallingBlockEntity> entityType, class_1937 level) {
        super(entityType, level);

    }

    public FallingBlockEntity(class_1937 level, double x, double y, double z, class_2680 blockState, int lifetime, float spinX, float spinY) {
        this(BeyondGachaEntityTypes.FALLING_BLOCK_ENTITY.get(), level);
        setBlockState(blockState);
        // y is raised by half of (1 - method_17682()): a result of 0.5 lifts it by 0.25, and a
        // result of 1 leaves it unchanged.
        this.method_5814(x, y + (1.0F - this.method_17682()) / 2.0F, z);
        this.method_18799(class_243.field_1353);
        this.lifetime = lifetime;
        // These three fields take the raw y, without the offset added above.
        this.field_6014 = x;
        this.field_6036 = y;
        this.field_5969 = z;
        this.method_36457(this.field_5974.method_43057());
        this.method_36456(this.field_5974.method_43057());
        this.spinX = spinX;
        this.spinY = spinY;
        // Taken after positioning, so the start position reflects the raised y.
        setStartPos(this.method_24515());
    }

    public void setStartPos(class_2338 blockPos) {
        this.field_6011.method_12778(START_POS, blockPos);
    }

    public class_2338 getStartPos() {
        return this.field_6011.method_12789(START_POS);
    }

    public class_2680 getBlockState() {
        return this.field_6011.method_12789(BLOCK_STATE);
    }

    public void setBlockState(class_2680 blockState) {
        this.field_6011.method_12778(BLOCK_STATE, blockState);
    }


    protected void method_5693(class_2945.class_9222 builder) {
        builder.method_56912(START_POS, class_2338.field_10980);
        builder.method_56912(BLOCK_STATE, class_2246.field_10124.method_9564());
        builder.method_56911();
    }

    @Override
    public void method_5773() {
        if (!this.method_5740()) {
            this.method_18799(this.method_18798().method_1031(0.0, -0.04, 0.0));
        }

        this.method_5784(class_1313.field_6308, this.method_18798());
        this.method_18799(this.method_18798().method_1021(0.98));
        // Removal here needs both method_24828 and an age past lifetime, so with lifetime 20 the
        // earliest removal is at age 21.
        if (this.method_24828() && this.field_6012 > this.lifetime) {
            this.method_31472();
        }

        // At age 301 the entity is removed whatever method_24828 reports.
        if (this.field_6012 > 300) {
            this.method_31472();
        }

        if (!this.method_24828()) {
            // The float divisor keeps the fraction from truncating to 0; at age 100 it passes 0.1
            // along with the current angle and spinY or spinX.
            this.method_5710(class_3532.method_16439(this.field_6012 / 1000.0F, this.method_36454(), this.spinY), class_3532.method_16439(this.field_6012 / 1000.0F, this.method_36455(), this.spinX));
        }
    }

    protected void method_5652(class_2487 compoundTag) {
        class_2680 blockState = this.getBlockState();
        compoundTag.method_10566("block_state", class_2512.method_10686(blockState));
        // Time holds the lifetime, not the current age.
        compoundTag.method_10569("Time", this.lifetime);
    }

    protected void method_5749(class_2487 compoundTag) {
        this.setBlockState(class_2512.method_10681(this.method_37908().method_45448(class_7924.field_41254), compoundTag.method_10562("block_state")));
        this.lifetime = compoundTag.method_10550("Time");
    }

}
