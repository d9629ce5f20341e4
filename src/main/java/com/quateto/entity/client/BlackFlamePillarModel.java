/*
 * Points GeckoLib at the black flame pillar's geometry, texture and animation files in the
 * beyond_gacha_c namespace; the same three paths are returned for every pillar, whatever entity is
 * passed in.
 */
package com.quateto.entity.client;

import com.quateto.entity.misc.BlackFlamePillarEntity;

import net.minecraft.class_2960;

import software.bernie.geckolib.model.GeoModel;

public class BlackFlamePillarModel extends GeoModel<BlackFlamePillarEntity> {

    @Override
    public class_2960 getModelResource(BlackFlamePillarEntity animatable) {
        return class_2960.method_60655("beyond_gacha_c", "geo/entity/black_flame_pillar.geo.json");
    }

    @Override
    public class_2960 getTextureResource(BlackFlamePillarEntity animatable) {
        return class_2960.method_60655("beyond_gacha_c", "textures/entity/black_flame_pillar/black_flame_pillar.png");
    }

    @Override
    public class_2960 getAnimationResource(BlackFlamePillarEntity animatable) {
        return class_2960.method_60655("beyond_gacha_c", "animations/entity/black_flame_pillar.animation.json");
    }


}
