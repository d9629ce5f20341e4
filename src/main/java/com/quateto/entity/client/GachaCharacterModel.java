/*
 * Supplies the geometry, texture and animation locations for a character entity, and points its
 * head bone where the entity is looking. Each resource comes from the entity's outfit when
 * getOutfit() is non-null. Otherwise the path is built under the "beyond_gacha_c" namespace from
 * the name passed to the constructor. Head tracking runs only when no misc animation is playing
 * and method_6113() is false.
 */
package com.quateto.entity.client;

import com.quateto.entity.GachaCharacterEntity;

import net.minecraft.class_2960;

import software.bernie.geckolib.animation.AnimationState;
import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.constant.DataTickets;
import software.bernie.geckolib.model.GeoModel;
import software.bernie.geckolib.model.data.EntityModelData;

public class GachaCharacterModel<T extends GachaCharacterEntity> extends GeoModel<T> {
    /**
     * Serves as both the file stem and the texture folder: name "gobzo" gives
     * "geo/entity/gobzo.geo.json" and "textures/entity/gobzo/gobzo.png".
     */
    protected String name;

    public GachaCharacterModel(final String name) {
        this.name = name;
    }

    @Override
    public class_2960 getModelResource(final T entity) {
        // An outfit overrides the name-based path, and each of the three resource getters checks
        // it on its own.
        if (entity.getOutfit() != null) {
            return entity.getOutfit().getModel();
        }
        return class_2960.method_60655("beyond_gacha_c", String.format("geo/entity/%s.geo.json", this.name));
    }

    @Override
    public class_2960 getTextureResource(final T entity) {
        if (entity.getOutfit() != null) {
            return entity.getOutfit().getTexture();
        }
        return class_2960.method_60655("beyond_gacha_c", String.format("textures/entity/%s/%s.png", this.name, this.name));
    }

    @Override
    public class_2960 getAnimationResource(final T entity) {
        if (entity.getOutfit() != null) {
            return entity.getOutfit().getAnimationFile();
        }
        return class_2960.method_60655("beyond_gacha_c", String.format("animations/entity/%s.animation.json", this.name));
    }

    @Override
    public void setCustomAnimations(final T animatable, final long instanceId, final AnimationState<T> animationState) {
        // Tracking is skipped in these states, so the head keeps whatever pose the running
        // animation gives it.
        if (!animatable.isPlayingMiscAnimation() && !animatable.method_6113()) {
            final EntityModelData extraData = (EntityModelData)animationState.getExtraData().get(DataTickets.ENTITY_MODEL_DATA);

            final GeoBone head = this.getAnimationProcessor().getBone("Head");
            // A model without a "Head" bone gets no head rotation rather than an error.
            if (head != null) {
                // degrees to radians
                head.setRotX(extraData.headPitch() * 0.017453292F);
                head.setRotY(extraData.netHeadYaw() * 0.017453292F);
            }
        }
    }
}
