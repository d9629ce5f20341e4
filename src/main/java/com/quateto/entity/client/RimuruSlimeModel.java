package com.quateto.entity.client;

import com.quateto.entity.RimuruSlimeEntity;

import net.minecraft.class_2960;

import software.bernie.geckolib.model.GeoModel;

/**
 * Gives the Rimuru slime entity a fixed geometry and texture in the "beyond_gacha_c" namespace,
 * and names no animation file.
 */
public class RimuruSlimeModel extends GeoModel<RimuruSlimeEntity> {

    @Override
    public class_2960 getModelResource(RimuruSlimeEntity object) {
        return class_2960.method_60655("beyond_gacha_c","geo/entity/rimuru_slime.geo.json");
    }

    @Override
    public class_2960 getTextureResource(RimuruSlimeEntity object) {
        return class_2960.method_60655("beyond_gacha_c","textures/entity/rimuru_slime/rimuru_slime.png");
    }

    @Override
    public class_2960 getAnimationResource(RimuruSlimeEntity animatable) {
        // Returns null for every entity instead of an animation location.
        return null;
    }

}
