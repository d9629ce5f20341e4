/*
 * Gives the Ranga Gobta entity fixed geometry, texture and animation locations in the
 * "beyond_gacha_c" namespace. Every instance shares the same three files.
 */
package com.quateto.entity.client;

import com.quateto.entity.RangaGobtaEntity;

import net.minecraft.class_2960;

import software.bernie.geckolib.model.GeoModel;

public class RangaGobtaModel extends GeoModel<RangaGobtaEntity> {

    @Override
    public class_2960 getModelResource(RangaGobtaEntity object) {
        // The entity argument is not used, so the geometry cannot change per instance.
        return class_2960.method_60655("beyond_gacha_c","geo/entity/ranga_gobta.geo.json");
    }

    @Override
    public class_2960 getTextureResource(RangaGobtaEntity object) {
        return class_2960.method_60655("beyond_gacha_c","textures/entity/ranga_gobta/ranga_gobta.png");
    }

    @Override
    public class_2960 getAnimationResource(RangaGobtaEntity animatable) {
        return class_2960.method_60655("beyond_gacha_c","animations/entity/ranga_gobta.animation.json");
    }

}
