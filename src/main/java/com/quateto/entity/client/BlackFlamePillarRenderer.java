/*
 * Renders the black flame pillar with GeckoLib through BlackFlamePillarModel, at full block light
 * and scaled by the entity's size, with method_55831 fixed at 0. preRender takes the place of the
 * usual pre-render step: it captures the current pose matrix as the entity render translations and
 * applies the size-based scale.
 */
package com.quateto.entity.client;

import com.quateto.entity.misc.BlackFlamePillarEntity;

import net.minecraft.class_2338;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_5617;

import org.jetbrains.annotations.Nullable;
import org.joml.Matrix4f;

import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class BlackFlamePillarRenderer extends GeoEntityRenderer<BlackFlamePillarEntity> {
    public BlackFlamePillarRenderer(class_5617.class_5618 renderManager) {
        super(renderManager, new BlackFlamePillarModel());
    }

    @Override
    protected float method_55831(BlackFlamePillarEntity entityLivingBaseIn) {
        // Fixed at 0 for every pillar, whatever its size.
        return 0.0f;
    }

    @Override
    protected int method_24087(BlackFlamePillarEntity pEntity, class_2338 pPos) {
        // 15 is the top of the block light range 0 to 15, so the pillar draws fully lit even in
        // darkness.
        return 15;
    }

    @Override
    public void preRender(class_4587 poseStack,
                          BlackFlamePillarEntity animatable,
                          BakedGeoModel model,
                          @Nullable class_4597 bufferSource,
                          @Nullable class_4588 buffer,
                          boolean isReRender,
                          float partialTick,
                          int packedLight,
                          int packedOverlay,
                          int colour
    )
    {
        // Copies the pose matrix, so later changes to poseStack do not alter the stored
        // translations.
        this.entityRenderTranslations = new Matrix4f(poseStack.method_23760().method_23761());
        // Size 2.5 gives the model's natural scale: size 5 doubles width and height, and size 1.25
        // halves them.
        float scale = animatable.getSize() / 2.5f;
        scaleModelForRender(this.scaleWidth * scale, this.scaleHeight * scale,
            poseStack, animatable, model, isReRender, partialTick, packedLight, packedOverlay);

    }

}
