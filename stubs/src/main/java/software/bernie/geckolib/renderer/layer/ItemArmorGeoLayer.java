// Stand-in for GeckoLib's ItemArmorGeoLayer.
package software.bernie.geckolib.renderer.layer;

public class ItemArmorGeoLayer {
}
