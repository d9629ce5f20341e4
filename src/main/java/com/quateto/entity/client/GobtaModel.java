package com.quateto.entity.client;

import com.quateto.entity.GobtaEntity;

import net.minecraft.class_2960;

import software.bernie.geckolib.animation.AnimationController;
import software.bernie.geckolib.animation.AnimationState;
import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.constant.DataTickets;
import software.bernie.geckolib.model.GeoModel;
import software.bernie.geckolib.model.data.EntityModelData;

/**
 * Gives Gobta fixed resource paths. Its head follows the look direction only when neither the misc
 * controller nor the sleep/sit controller is busy.
 */
public class GobtaModel extends GeoModel<GobtaEntity> {

    @Override
    public class_2960 getModelResource(final GobtaEntity object) {
        return class_2960.method_60655("beyond_gacha_c", "geo/entity/gobta.geo.json");
    }

    @Override
    public class_2960 getTextureResource(final GobtaEntity object) {
        return class_2960.method_60655("beyond_gacha_c", "textures/entity/gobta/gobta.png");
    }

    @Override
    public class_2960 getAnimationResource(final GobtaEntity animatable) {
        return class_2960.method_60655("beyond_gacha_c", "animations/entity/gobta.animation.json");
    }

    @Override
    public void setCustomAnimations(final GobtaEntity animatable, final long instanceId, final AnimationState<GobtaEntity> animationState) {
        super.setCustomAnimations(animatable, instanceId, animationState);
        // The GobtaEntity controllers are queried directly instead of using the base class's
        // isPlayingMiscAnimation(). A triggered misc animation leaves the head as that animation
        // poses it.
        if (animatable.miscAnimationController.isPlayingTriggeredAnimation()) {
            return;
        }
        // Any state other than STOPPED, such as RUNNING or TRANSITIONING, counts as the sleep/sit
        // pose being active, so head tracking is skipped.
        if (animatable.sleepSitController.getAnimationState() != AnimationController.State.STOPPED) {
            return;
        }
        final EntityModelData extraData = (EntityModelData)animationState.getExtraData().get(DataTickets.ENTITY_MODEL_DATA);
        final GeoBone head = this.getAnimationProcessor().getBone("Head");
        // Bone lookup is by exact name, so a missing "Head" bone just skips the rotation.
        if (head != null) {
            // degrees to radians
            head.setRotX(extraData.headPitch() * 0.017453292F);
            head.setRotY(extraData.netHeadYaw() * 0.017453292F);
        }
    }
}
