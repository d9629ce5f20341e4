// Stand-in for Minecraft's world.entity.ai.control.MoveControl (class_1335): remembers where the mob wants to go (no physics here).
package net.minecraft;

public class class_1335 implements class_6035 {
    protected final class_1308 mob;
    protected double wantedX, wantedY, wantedZ, speedModifier;
    public class_1335(class_1308 mob) { this.mob = mob; }
    public void method_6239(double x, double y, double z, double speed) { wantedX = x; wantedY = y; wantedZ = z; speedModifier = speed; } // setWantedPosition
    /**
     * Empty, unlike Minecraft, which steers the mob here.
     */
    public void method_6240() { } // tick
}
