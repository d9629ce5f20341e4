package com.quateto.entity.client;

import com.quateto.entity.GobzoEntity;

import net.minecraft.class_1921;
import net.minecraft.class_2960;

import software.bernie.geckolib.animation.AnimationState;

/**
 * Extends the character model for "gobzo" with a texture that cycles through three frames over
 * time, drawn with the render type from class_1921.method_23580. Base head tracking is suppressed
 * while WALK_CURIOUS is the current animation.
 */
public class GobzoModel extends GachaCharacterModel<GobzoEntity> {
    /**
     * Number of field_6012 ticks each texture frame is held before moving on.
     */
    private static final int FRAME_SPEED = 4;
    private static final class_2960[] FRAMES = new class_2960[]{
            class_2960.method_60655("beyond_gacha_c", "textures/entity/gobzo/gobzo_0.png"),
            class_2960.method_60655("beyond_gacha_c", "textures/entity/gobzo/gobzo_1.png"),
            class_2960.method_60655("beyond_gacha_c", "textures/entity/gobzo/gobzo_2.png")
    };

    public GobzoModel() {
        super("gobzo");
    }

    @Override
    public class_2960 getTextureResource(GobzoEntity object) {
        // For example, field_6012 = 13 gives 13 / 4 = 3, and floorMod(3, 3) = 0, so gobzo_0.png is
        // used. floorMod keeps the index in 0..2 even for negative values. Because this override
        // ignores the outfit, the outfit only affects the model and animation files.
        int frame = Math.floorMod(object.field_6012 / FRAME_SPEED, FRAMES.length);
        return FRAMES[frame];
    }

    @Override
    public class_1921 getRenderType(GobzoEntity animatable, class_2960 texture) {
        return class_1921.method_23580(texture);
    }

    @Override
    public void setCustomAnimations(final GobzoEntity animatable, final long instanceId, final AnimationState<GobzoEntity> animationState) {
        // This is a reference comparison against the controller's current raw animation. When it
        // matches, the head is left to the animation.
        if (animationState.getController().getCurrentRawAnimation() == GobzoEntity.WALK_CURIOUS) {
            return;
        }

        super.setCustomAnimations(animatable, instanceId, animationState);
    }
}
