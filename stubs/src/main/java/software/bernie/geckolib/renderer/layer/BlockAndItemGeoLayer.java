// Stand-in for GeckoLib's BlockAndItemGeoLayer.
package software.bernie.geckolib.renderer.layer;

public class BlockAndItemGeoLayer {
}
