// Stand-in for GeckoLib's GeoRenderLayer: a layer drawn over a GeckoLib renderer (plain).
package software.bernie.geckolib.renderer.layer;

import software.bernie.geckolib.animatable.GeoAnimatable;
import software.bernie.geckolib.renderer.GeoEntityRenderer;

public abstract class GeoRenderLayer<T extends GeoAnimatable> {
    protected final GeoEntityRenderer<?> renderer;

    protected GeoRenderLayer(GeoEntityRenderer<?> renderer) { this.renderer = renderer; }
}
