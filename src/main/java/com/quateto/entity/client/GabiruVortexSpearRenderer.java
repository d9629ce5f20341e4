/*
 * Draws the spear entity as the vortex spear item: scaled, optionally at full block light, and
 * turned to follow the entity's interpolated yaw and pitch. For its first two ticks, the spear is
 * not drawn while it is within 3.5 blocks of the camera entity; after that it always draws.
 */
package com.quateto.entity.client;

import com.quateto.entity.misc.GabiruVortexSpear;

import io.github.manasmods.tensura.registry.item.TensuraToolItems;

import net.minecraft.class_1059;
import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_2960;
import net.minecraft.class_3532;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_4608;
import net.minecraft.class_5617;
import net.minecraft.class_7833;
import net.minecraft.class_811;
import net.minecraft.class_897;
import net.minecraft.class_918;

/**
 * A simple item-like entity renderer.
 */
public class GabiruVortexSpearRenderer extends class_897<GabiruVortexSpear>
{
    /**
     * 3.5 blocks squared, compared against a squared distance so no square root is needed.
     */
    private static final float MIN_CAMERA_DISTANCE_SQUARED = 12.25F;
    private final class_918 itemRenderer;
    private final float scale;
    /**
     * When true, block light is forced to 15 regardless of surroundings.
     */
    private final boolean fullBright;

    public GabiruVortexSpearRenderer(class_5617.class_5618 context, float scale, boolean fullBright)
    {
        super(context);
        this.itemRenderer = context.method_32168();
        this.scale = scale;
        this.fullBright = fullBright;
    }

    /**
     * Defaults to scale 1 with normal lighting.
     */
    public GabiruVortexSpearRenderer(class_5617.class_5618 context)
    {
        this(context, 1, false);
    }

    @Override
    protected int method_24087(GabiruVortexSpear entity, class_2338 pos)
    {
        return fullBright ? 15 : super.method_24087(entity, pos);
    }

    @Override
    public void method_3936(GabiruVortexSpear entity, float entityYaw, float partialTick, class_4587 poseStack, class_4597 bufferSource, int packedLight)
    {
        // Example: at tick 1 and 2 blocks away (4.0 squared, below 12.25) nothing is drawn; at
        // tick 1 and 4 blocks away (16), or at any tick from 2 on, the spear is drawn.
        if (entity.field_6012 >= 2 || !(this.field_4676.field_4686.method_19331().method_5858(entity) < MIN_CAMERA_DISTANCE_SQUARED)) {
            poseStack.method_22903();
            poseStack.method_22905(scale, scale, scale);
            // Yaw is interpolated by partialTick: with a previous yaw of 10, a current yaw of 20
            // and partialTick 0.5 it gives 15, so the rotation is -75 degrees after the 90-degree
            // offset.
            poseStack.method_22907(class_7833.field_40716.rotationDegrees(class_3532.method_16439(partialTick, entity.field_5982, entity.method_36454()) - 90.0F));
            // Pitch is interpolated the same way and also offset by 90 degrees, about a different
            // axis.
            poseStack.method_22907(class_7833.field_40718.rotationDegrees(class_3532.method_16439(partialTick, entity.field_6004, entity.method_36455()) - 90.0F));
            // A new item stack is built every frame and drawn in display context field_4320 with
            // no overlay, seeded with the entity id.
            this.itemRenderer.method_23178(new class_1799(TensuraToolItems.VORTEX_SPEAR.get()), class_811.field_4320, packedLight, class_4608.field_21444, poseStack, bufferSource, entity.method_37908(), entity.method_5628());
            poseStack.method_22909();
            // The base renderer runs after popping, so it sees the untransformed pose.
            super.method_3936(entity, entityYaw, partialTick, poseStack, bufferSource, packedLight);
        }
    }

    @Override
    public class_2960 method_3931(GabiruVortexSpear entity){
        return class_1059.field_5275;
    }
}
