package com.quateto.entity.client;

import com.quateto.entity.MomijiEntity;

import software.bernie.geckolib.animation.AnimationState;
import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.constant.DataTickets;
import software.bernie.geckolib.model.data.EntityModelData;

/**
 * A character model for "momiji" that replaces the base custom animation. It turns the head toward
 * the look direction and scales the fan bones to zero so that they are hidden. Nothing is changed
 * while a triggered misc animation runs or method_6113() is true.
 */
public class MomijiModel extends GachaCharacterModel<MomijiEntity> {
    public MomijiModel() {
        super("momiji");
    }

    @Override
    public void setCustomAnimations(final MomijiEntity animatable, final long instanceId, final AnimationState<MomijiEntity> animationState) {
        // super is never called. These two early returns stand in for the base class's conditions,
        // and they also skip the fan scaling below.
        if (animatable.miscAnimationController.isPlayingTriggeredAnimation()) {
            return;
        }

        if (animatable.method_6113()) {
            return;
        }

        final EntityModelData extraData = (EntityModelData)animationState.getExtraData().get(DataTickets.ENTITY_MODEL_DATA);
        final GeoBone head = this.getAnimationProcessor().getBone("Head");
        if (head != null) {
            // degrees to radians
            head.setRotX(extraData.headPitch() * 0.017453292F);
            head.setRotY(extraData.netHeadYaw() * 0.017453292F);
        }

        // None of the four fan bones is null-checked, so the geo file must define all of them.
        final GeoBone leftFan = this.getAnimationProcessor().getBone("left_fan");
        final GeoBone rightFan = this.getAnimationProcessor().getBone("right_fan");
        final GeoBone leftClosedFan = this.getAnimationProcessor().getBone("left_closed_fan");
        final GeoBone rightClosedFan = this.getAnimationProcessor().getBone("right_closed_fan");

        // The closed fans are collapsed to zero scale on every call that reaches this point,
        // whatever the entity state.
        leftClosedFan.setScaleX(0);
        leftClosedFan.setScaleY(0);
        leftClosedFan.setScaleZ(0);

        rightClosedFan.setScaleX(0);
        rightClosedFan.setScaleY(0);
        rightClosedFan.setScaleZ(0);

        // The open fans are also collapsed unless method_29511() is true. So outside the
        // early-return states, at most the open pair stays at its own scale.
        if (!animatable.method_29511()) {
            leftFan.setScaleX(0);
            leftFan.setScaleY(0);
            leftFan.setScaleZ(0);

            rightFan.setScaleX(0);
            rightFan.setScaleY(0);
            rightFan.setScaleZ(0);
        }
    }
}
