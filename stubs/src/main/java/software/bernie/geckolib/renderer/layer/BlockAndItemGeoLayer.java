// Stand-in for GeckoLib's BlockAndItemGeoLayer: chooses the item per bone and its transform (plain rendering).
package software.bernie.geckolib.renderer.layer;

import net.minecraft.class_1799;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_811;
import software.bernie.geckolib.animatable.GeoAnimatable;
import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class BlockAndItemGeoLayer<T extends GeoAnimatable> extends GeoRenderLayer<T> {
    public BlockAndItemGeoLayer(GeoEntityRenderer<?> renderer) { super(renderer); }

    protected class_1799 getStackForBone(GeoBone bone, T animatable) { return null; }
    protected class_811 getTransformTypeForStack(GeoBone bone, class_1799 stack, T animatable) { return class_811.field_4315; }
    /**
     * Empty here; GeckoLib's version draws the stack as an item or a block.
     */
    protected void renderStackForBone(class_4587 poseStack, GeoBone bone, class_1799 stack, T animatable, class_4597 bufferSource,
                                      float partialTick, int packedLight, int packedOverlay) { }
}
