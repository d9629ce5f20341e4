// Stand-in for GeckoLib's GeoEntityRenderer.
package software.bernie.geckolib.renderer;

public class GeoEntityRenderer<T> {
}
