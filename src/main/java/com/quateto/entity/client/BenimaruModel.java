/*
 * Each frame, shows or hides Benimaru's sword and effect bones based on the current animation and
 * the entity's state, then turns the head to where the entity looks. Triggered animations on
 * miscAnimationController take priority. While the unsheathe, sheathe or black flame mode
 * animation plays, the sword bones are left to it, and head rotation is skipped during any
 * triggered animation. Otherwise the sword bones follow isSwordDrawn and the flame effect follows
 * mode 2; the parent setCustomAnimations is not called.
 */
package com.quateto.entity.client;

import com.quateto.entity.BenimaruEntity;

import java.util.stream.Stream;

import software.bernie.geckolib.animation.AnimationController;
import software.bernie.geckolib.animation.AnimationState;
import software.bernie.geckolib.animation.RawAnimation;
import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.constant.DataTickets;
import software.bernie.geckolib.model.data.EntityModelData;

public class BenimaruModel extends GachaCharacterModel<BenimaruEntity> {
    public BenimaruModel() {
        super("benimaru");
    }

    @Override
    public void setCustomAnimations(BenimaruEntity animatable, long instanceId, AnimationState<BenimaruEntity> animationState) {
        GeoBone main_bone = this.getAnimationProcessor().getBone("benimaru_sword");
        GeoBone main_sheath = this.getAnimationProcessor().getBone("sword_sheathed");
        GeoBone main_unsheath = this.getAnimationProcessor().getBone("sword_unsheathed");
        GeoBone main_flameVFX = this.getAnimationProcessor().getBone("sword_flame_vfx");
        GeoBone slashVFX = this.getAnimationProcessor().getBone("sword_flame_vfx");
        GeoBone fireAuraVFX = this.getAnimationProcessor().getBone("sword_flame_vfx");
        GeoBone waterSlashVFX = this.getAnimationProcessor().getBone("sword_flame_vfx");

        // Every animation check below compares against the raw animation currently on this frame's
        // controller.
        RawAnimation currentAnim = animationState.getController().getCurrentRawAnimation();
        waterSlashVFX.setHidden(!BenimaruEntity.WATER_SLASH.rawAnimation.equals(currentAnim));

        // With no triggered animation, both slash effects are hidden regardless of the water slash
        // check just above.
        if (!animatable.miscAnimationController.isPlayingTriggeredAnimation()) {
            slashVFX.setHidden(true);
            waterSlashVFX.setHidden(true);
        } else {
            slashVFX.setHidden(false);
        }

        // The aura shows only while IDLE_FIRE is the current animation.
        fireAuraVFX.setHidden(!BenimaruEntity.IDLE_FIRE.equals(currentAnim));

        // The sheathe, unsheathe and black flame mode animations move the sword themselves, so
        // this block leaves them alone while they play; in every other case the bones are driven
        // from entity state.
        if (!animatable.miscAnimationController.isPlayingTriggeredAnimation() || Stream.of(BenimaruEntity.UNSHEATHE, BenimaruEntity.SHEATHE, BenimaruEntity.BLACK_FLAME_MODE).noneMatch(anim -> anim.rawAnimation.equals(currentAnim))) {
            boolean swordUnsheathed = animatable.isSwordDrawn();
            // Mode 2 shows the flame effect bone whether or not the sword is drawn.
            boolean isFireMode = animatable.getMode() == 2;
            // The sheath is only scaled, shrinking to nothing while the sword is drawn; the blade
            // and the unsheathed sword are both hidden and scaled to 0 when the sword is put away.
            main_sheath.setScaleX(swordUnsheathed ? 0 : 1);
            main_sheath.setScaleY(swordUnsheathed ? 0 : 1);
            main_sheath.setScaleZ(swordUnsheathed ? 0 : 1);
            main_bone.setHidden(!swordUnsheathed);
            main_bone.setScaleX(swordUnsheathed ? 1 : 0);
            main_bone.setScaleY(swordUnsheathed ? 1 : 0);
            main_bone.setScaleZ(swordUnsheathed ? 1 : 0);
            main_unsheath.setHidden(!swordUnsheathed);
            main_unsheath.setScaleX(swordUnsheathed ? 1 : 0);
            main_unsheath.setScaleY(swordUnsheathed ? 1 : 0);
            main_unsheath.setScaleZ(swordUnsheathed ? 1 : 0);
            main_flameVFX.setHidden(!isFireMode);
            main_flameVFX.setScaleX(isFireMode ? 1 : 0);
            main_flameVFX.setScaleY(isFireMode ? 1 : 0);
            main_flameVFX.setScaleZ(isFireMode ? 1 : 0);
        }

        // Head tracking applies only when no triggered animation plays and the sleep/sit
        // controller is stopped, so those animations keep control of the head.
        if (!animatable.miscAnimationController.isPlayingTriggeredAnimation() && animatable.sleepSitController.getAnimationState() == AnimationController.State.STOPPED) {
            EntityModelData entityModelData = (EntityModelData) animationState.getExtraData().get(DataTickets.ENTITY_MODEL_DATA);
            GeoBone head = this.getAnimationProcessor().getBone("Head");

            if (head != null) {
                // degrees to radians
                head.setRotX(entityModelData.headPitch() * 0.017453292F);
                // Example: a netHeadYaw of 45 degrees becomes about 0.785 radians.
                head.setRotY(entityModelData.netHeadYaw() * 0.017453292F);
            }
        }
    }
}
