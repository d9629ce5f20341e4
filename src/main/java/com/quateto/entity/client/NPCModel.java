/*
 * Picks resources per NPC instance: geometry and animation come from the entity's type field, and
 * the texture from its name field. NPCs that share a type therefore share one rig while using
 * different skins. For example, type "a" with name "b" uses "geo/entity/npc/a.geo.json",
 * "animations/entity/npc/a.animation.json" and "textures/entity/npc/b.png".
 */
package com.quateto.entity.client;

import com.quateto.entity.NPCEntity;

import net.minecraft.class_2960;

import software.bernie.geckolib.animation.AnimationState;
import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.constant.DataTickets;
import software.bernie.geckolib.model.GeoModel;
import software.bernie.geckolib.model.data.EntityModelData;

public class NPCModel extends GeoModel<NPCEntity> {

    @Override
    public class_2960 getModelResource(NPCEntity object) {
        return class_2960.method_60655("beyond_gacha_c", String.format("geo/entity/npc/%s.geo.json", object.type));
    }

    @Override
    public class_2960 getTextureResource(NPCEntity object) {
        return class_2960.method_60655("beyond_gacha_c", String.format("textures/entity/npc/%s.png", object.name));
    }

    @Override
    public class_2960 getAnimationResource(NPCEntity animatable) {
        return class_2960.method_60655("beyond_gacha_c", String.format("animations/entity/npc/%s.animation.json", animatable.type));
    }

    @Override
    public void setCustomAnimations(NPCEntity animatable, long instanceId, AnimationState<NPCEntity> animationState) {
        // Head tracking stops while method_6113() is true or a triggered misc animation plays, so
        // the animation keeps control of the head.
        if (animatable.method_6113() || animatable.miscAnimationController.isPlayingTriggeredAnimation()) return;

        EntityModelData extraData = (EntityModelData) animationState.getExtraData().get(DataTickets.ENTITY_MODEL_DATA);
        GeoBone head = this.getAnimationProcessor().getBone("Head");
        // Models whose geometry has no "Head" bone are simply not rotated.
        if (head != null) {
            // degrees to radians
            head.setRotX(extraData.headPitch() * 0.017453292F);
            head.setRotY(extraData.netHeadYaw() * 0.017453292F);
        }
    }

}
