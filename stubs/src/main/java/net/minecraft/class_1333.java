// Stand-in for Minecraft's world.entity.ai.control.LookControl (class_1333): turns the head towards the wanted point.
package net.minecraft;

public class class_1333 implements class_6035 {
    protected final class_1308 mob;
    protected class_243 wanted;
    public class_1333(class_1308 mob) { this.mob = mob; }
    public void method_6226(class_1297 entity, float maxYaw, float maxPitch) { method_6230(entity.method_23317(), entity.method_23320(), entity.method_23321()); }
    public void method_6230(double x, double y, double z) { wanted = new class_243(x, y, z); } // setLookAt
    public void method_6231() { // tick
        if (wanted == null) return;
        double dx = wanted.field_1352 - mob.method_23317(), dz = wanted.field_1350 - mob.method_23321();
        // Snaps the head at once and leaves pitch alone, unlike Minecraft's speed-limited turn.
        if (dx * dx + dz * dz > 1.0E-7) mob.field_6241 = (float) (Math.atan2(dz, dx) * 180.0 / Math.PI) - 90.0F;
        wanted = null;
    }
}
