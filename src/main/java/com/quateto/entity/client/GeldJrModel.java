package com.quateto.entity.client;

import com.quateto.entity.GeldJrEntity;

import software.bernie.geckolib.animation.AnimationState;
import software.bernie.geckolib.cache.object.GeoBone;

/**
 * A character model for "geld_jr" that keeps the base head tracking and adds an effects bone that
 * is shown only while a misc animation plays.
 */
public class GeldJrModel extends GachaCharacterModel<GeldJrEntity> {

    public GeldJrModel() {
        super("geld_jr");
    }

    @Override
    public void setCustomAnimations(final GeldJrEntity animatable, final long instanceId, final AnimationState<GeldJrEntity> animationState) {
        super.setCustomAnimations(animatable, instanceId, animationState);
        // getBone is used without a null check, so the geo file must contain an "allef" bone.
        final GeoBone effects = this.getAnimationProcessor().getBone("allef");
        // The bone is hidden whenever isPlayingMiscAnimation() is false, and this is re-applied on
        // every call.
        effects.setHidden(!animatable.isPlayingMiscAnimation());
    }

}
