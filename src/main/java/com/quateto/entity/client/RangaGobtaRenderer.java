/*
 * Renders Ranga Gobta entities with RangaGobtaModel and sets field_4673 to 0.8f, larger than the
 * 0.5f the character renderer uses.
 */
package com.quateto.entity.client;

import com.quateto.entity.RangaGobtaEntity;

import net.minecraft.class_5617;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class RangaGobtaRenderer extends GeoEntityRenderer<RangaGobtaEntity> {

    public RangaGobtaRenderer(class_5617.class_5618 renderManager) {
        super(renderManager, new RangaGobtaModel());

        this.field_4673 = 0.8f;
    }

}
