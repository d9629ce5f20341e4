// Stand-in for Minecraft's world.entity.projectile.Projectile (class_1676): owner, shooting, and hit dispatch.
package net.minecraft;

import java.util.UUID;

public class class_1676 extends class_1297 implements class_8046 {
    private UUID ownerUUID;
    private class_1297 cachedOwner;
    protected boolean leftOwner;

    protected class_1676(class_1299<? extends class_1676> type, class_1937 level) { super(type, level); }

    public void method_7432(class_1297 owner) { cachedOwner = owner; ownerUUID = owner == null ? null : owner.method_5667(); }
    public class_1297 method_24921() {
        if (cachedOwner != null && !cachedOwner.method_31481()) return cachedOwner;
        if (ownerUUID != null && method_37908() instanceof class_3218 level) return cachedOwner = level.method_14190(ownerUUID);
        return null;
    }
    public boolean method_34714(class_1297 entity) { return entity != null && ownerUUID != null && ownerUUID.equals(entity.method_5667()); }
    /** Sets the motion towards (x, y, z) at the given speed (inaccuracy is ignored). */
    public void method_7485(double x, double y, double z, float velocity, float inaccuracy) { // shoot
        // Rotation is left as is, whereas Minecraft's shoot also turns the projectile to face its
        // motion.
        method_18799(new class_243(x, y, z).method_1029().method_1021(velocity));
    }

    protected boolean method_26958(class_1297 target) {
        if (!target.method_5805() || !target.method_5863() || target == this) return false;
        class_1297 owner = method_24921();
        return owner == null || leftOwner || owner != target;
    }
    protected void method_7488(class_239 hit) { // onHit
        if (hit instanceof class_3966 e) method_7454(e);
        else if (hit instanceof class_3965 b && hit.method_17783() == class_239.class_240.field_1332) method_24920(b);
    }
    protected void method_7454(class_3966 hit) { }
    protected void method_24920(class_3965 hit) { }

    @Override public void method_5773() {
        if (!leftOwner) {
            class_1297 owner = method_24921();
            leftOwner = owner == null || !owner.method_5829().method_994(method_5829().method_1014(1.0));
        }
        super.method_5773();
    }
    @Override protected void method_5652(class_2487 tag) { if (ownerUUID != null) tag.method_25927("Owner", ownerUUID); tag.method_10556("LeftOwner", leftOwner); }
    @Override protected void method_5749(class_2487 tag) { if (tag.method_25928("Owner")) { ownerUUID = tag.method_25926("Owner"); cachedOwner = null; } leftOwner = tag.method_10577("LeftOwner"); }
}
