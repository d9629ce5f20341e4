// Stand-in for GeckoLib's GeoBone: a named bone with rotation, scale and visibility.
package software.bernie.geckolib.cache.object;

public class GeoBone {
    private final String name;
    /**
     * These are only stored; GeckoLib applies them when it draws the bone.
     */
    private float rotX, rotY, rotZ, scaleX = 1, scaleY = 1, scaleZ = 1;
    private boolean hidden;

    public GeoBone(String name) { this.name = name; }

    public String getName() { return name; }
    public float getRotX() { return rotX; }
    public float getRotY() { return rotY; }
    public void setRotX(float v) { rotX = v; }
    public void setRotY(float v) { rotY = v; }
    public void setScaleX(float v) { scaleX = v; }
    public void setScaleY(float v) { scaleY = v; }
    public void setScaleZ(float v) { scaleZ = v; }
    public boolean isHidden() { return hidden; }
    public void setHidden(boolean v) { hidden = v; }
}
