/*
 * Builds the GeckoLib renderer for a character entity, either from a ready model or by wrapping a
 * GachaCharacterModel made from a name.
 */
package com.quateto.entity.client;

import com.quateto.entity.GachaCharacterEntity;

import net.minecraft.class_5617;

import software.bernie.geckolib.model.GeoModel;
import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class GachaCharacterRenderer<T extends GachaCharacterEntity> extends GeoEntityRenderer<T> {

    public GachaCharacterRenderer(final class_5617.class_5618 renderManager, final String name) {
        // Delegates to the model constructor, so both ways of building the renderer set field_4673
        // the same way.
        this(renderManager, new GachaCharacterModel(name));
    }

    public GachaCharacterRenderer(final class_5617.class_5618 renderManager, final GeoModel<T> model) {
        super(renderManager, model);
        this.field_4673 = 0.5f;
    }

}
