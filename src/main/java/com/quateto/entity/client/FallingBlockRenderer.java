/*
 * Draws a block-shaped entity as the block model of its stored block state, turned by the entity's
 * yaw and pitch. Nothing is drawn unless the state renders as a model and differs from the block
 * already at the entity's position. The base renderer runs only after the block has been drawn.
 */
package com.quateto.entity.client;

import com.quateto.entity.misc.FallingBlockEntity;

import net.minecraft.class_1059;
import net.minecraft.class_1087;
import net.minecraft.class_1921;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2464;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_4608;
import net.minecraft.class_4696;
import net.minecraft.class_5617;
import net.minecraft.class_5819;
import net.minecraft.class_776;
import net.minecraft.class_7833;
import net.minecraft.class_897;

import org.joml.Random;
import org.joml.Vector3f;

public class FallingBlockRenderer extends class_897<FallingBlockEntity> {
    private final class_776 dispatcher;
    final Vector3f rot;

    public FallingBlockRenderer(class_5617.class_5618 context) {
        super(context);
        this.dispatcher = context.method_43337();
        Random random = new Random();
        rot = new Vector3f(random.nextFloat(), random.nextFloat(), random.nextFloat());
    }

    @Override
    public void method_3936(FallingBlockEntity entity, float entityYaw, float partialTick, class_4587 poseStack, class_4597 bufferSource, int packedLight) {
        class_2680 blockstate = entity.getBlockState();
        // Only states whose render shape is field_11458 are drawn; any other shape produces no
        // output, not even from the base renderer.
        if (blockstate.method_26217() == class_2464.field_11458) {
            class_1937 level = entity.method_37908();
            // If the identical state is already placed at the entity's block position, nothing is
            // drawn, so the entity does not overlap the real block.
            if (blockstate != level.method_8320(entity.method_24515()) && blockstate.method_26217() != class_2464.field_11455) {
                poseStack.method_22903();
                // Position handed to the block renderer: the entity's x and z, with the top of its
                // box as y.
                class_2338 blockpos = class_2338.method_49637(entity.method_23317(), entity.method_5829().field_1325, entity.method_23321());
                // Shifts half a block in x and z before the yaw and pitch rotations, which then
                // turn the model about that shifted origin.
                poseStack.method_22904(-0.5D, 0.0D, -0.5D);
                poseStack.method_22907(class_7833.field_40716.rotation(entity.method_36454()));
                poseStack.method_22907(class_7833.field_40714.rotation(entity.method_36455()));
                class_1087 blockModel = this.dispatcher.method_3349(blockstate);
                class_1921 renderType = class_4696.method_29359(blockstate);

                // The seed comes from the block state and the entity's start position, so random
                // model variants stay the same from frame to frame; the model is drawn with no
                // overlay.
                this.dispatcher.method_3350().method_3374(level, blockModel, blockstate, blockpos, poseStack, bufferSource.getBuffer(renderType), false, class_5819.method_43047(), blockstate.method_26190(entity.getStartPos()), class_4608.field_21444);

                // The pose is popped before the base renderer, so the base renderer sees the
                // untransformed stack.
                poseStack.method_22909();
                super.method_3936(entity, entityYaw, partialTick, poseStack, bufferSource, packedLight);
            }
        }
    }

    /**
     * Returns the location of an entity's texture.
     */
    @Override
    public class_2960 method_3931(FallingBlockEntity entity) {
        // Block atlas, since the entity is drawn from block model textures.
        return class_1059.field_5275;
    }


}
