/*
 * Adjusts Shion's model bones every frame. Sword and allef bones are resolved by a primary name
 * with a fallback, then hidden or shown from the current animation and the entity's sword flag.
 * After that the Head bone is turned toward the entity's look direction. Each early return skips
 * every later step, so the order of checks decides what a frame receives.
 */
package com.quateto.entity.client;

import com.quateto.entity.ShionEntity;

import java.util.Arrays;

import software.bernie.geckolib.animation.AnimationController;
import software.bernie.geckolib.animation.AnimationState;
import software.bernie.geckolib.animation.RawAnimation;
import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.constant.DataTickets;
import software.bernie.geckolib.model.data.EntityModelData;

public class ShionModel extends GachaCharacterModel<ShionEntity> {

    public ShionModel() {
        super("shion");
    }

    @Override
    public void setCustomAnimations(ShionEntity animatable, long instanceId, AnimationState<ShionEntity> animationState) {
        //Shion's sword override
        GeoBone swordSheathe = this.getAnimationProcessor().getBone("sword_sheathed");
        // Each lookup tries a second bone name when the first is absent; a bone missing under both
        // names stays null.
        if (swordSheathe==null) swordSheathe = this.getAnimationProcessor().getBone("violin_sheathed");
        GeoBone swordHand = this.getAnimationProcessor().getBone("sword");
        if (swordHand==null) swordHand = this.getAnimationProcessor().getBone("violin_sword");

        GeoBone allef = this.getAnimationProcessor().getBone("allef2");
        if (allef==null) allef  = this.getAnimationProcessor().getBone("allef_2");

        RawAnimation animation = animationState.getController().getCurrentRawAnimation();

        // Any frame not playing OGRE_SWORD_CANNON collapses allef to scale zero, and this method
        // never sets it back.
        if (animation!=ShionEntity.OGRE_SWORD_CANNON.rawAnimation && allef!=null){
            allef.setScaleX(0);
            allef.setScaleY(0);
            allef.setScaleZ(0);

        }

        // Ground-sword idle frames, and models lacking either sword bone, end here before any
        // sword or head bone changes.
        if (animation==ShionEntity.IDLE_SWORD_GROUND.rawAnimation || swordSheathe==null || swordHand==null) return;

        //Check if sword is drawn
        boolean swordDrawn = animatable.isSwordDrawn() || (animationState.getController().getCurrentAnimation() != null && animationState.getController().getCurrentAnimation().animation().name().equals("misc.sword_to_ground")) || Arrays.asList(ShionEntity.GROUNDSWORD_TO_SWORD,ShionEntity.SHEATHE.rawAnimation,ShionEntity.UNSHEATHE.rawAnimation).contains(animation);

        // The two sword bones always get opposite scales. Drawn counts the entity flag, a current
        // animation named misc.sword_to_ground, and the sheathe, unsheathe and ground-to-sword
        // transitions, so the hand sword shows during both transitions.
        swordSheathe.setScaleX(swordDrawn ? 0 : 1);
        swordSheathe.setScaleY(swordDrawn ? 0 : 1);
        swordSheathe.setScaleZ(swordDrawn ? 0 : 1);
        swordHand.setScaleX(swordDrawn ? 1 : 0);
        swordHand.setScaleY(swordDrawn ? 1 : 0);
        swordHand.setScaleZ(swordDrawn ? 1 : 0);

        // Head look also needs a playing animation other than sitting or standing up, no triggered
        // misc animation, and a stopped sleep/sit controller.
        if (animation==null) return;

        //Sit pose
        if (animation == ShionEntity.SITTING || animation == ShionEntity.STAND_UP) return;


        //Do look only when the misc animation controller is not playing a triggered animation
        if (!animatable.miscAnimationController.isPlayingTriggeredAnimation() && animatable.sleepSitController.getAnimationState()== AnimationController.State.STOPPED) {
            //Get the data for our Actor
            EntityModelData extraDataOfType = (EntityModelData) animationState.getExtraData().get(DataTickets.ENTITY_MODEL_DATA);
            //Get the bone we want to rotate
            GeoBone head = this.getAnimationProcessor().getBone("Head");
            if (head != null) {
                //Set the rotation of the bone to the rotation of the entity
                //We multiply by 0.017453292F to convert the degrees to radians
                head.setRotX(extraDataOfType.headPitch() * 0.017453292F);
                head.setRotY(extraDataOfType.netHeadYaw() * 0.017453292F);
            }
        }


    }
}
