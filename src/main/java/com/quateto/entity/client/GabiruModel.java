/*
 * Runs the shared character animations, then shows the allef bone only while the misc controller's
 * triggered animation is the ULTIMATE one.
 */
package com.quateto.entity.client;

import com.quateto.entity.GabiruEntity;

import software.bernie.geckolib.animation.AnimationState;
import software.bernie.geckolib.cache.object.GeoBone;

public class GabiruModel extends GachaCharacterModel<GabiruEntity> {
    public GabiruModel() {
        super("gabiru");
    }

    @Override
    public void setCustomAnimations(GabiruEntity animatable, long instanceId, AnimationState<GabiruEntity> animationState) {
        super.setCustomAnimations(animatable, instanceId, animationState);
        GeoBone attackVFX = this.getAnimationProcessor().getBone("allef");
        // Compared by reference, so the bone stays hidden unless the controller holds that same
        // RawAnimation object, including when no animation is triggered.
        attackVFX.setHidden(animatable.miscAnimationController.getTriggeredAnimation() != GabiruEntity.ULTIMATE.rawAnimation);
    }
}
