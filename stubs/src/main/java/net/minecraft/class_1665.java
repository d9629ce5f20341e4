// Stand-in for Minecraft's world.entity.projectile.AbstractArrow (class_1665): flies by its motion, hits the first entity in its way, sticks in blocks.
package net.minecraft;

import java.util.List;

public class class_1665 extends class_1676 {
    private double baseDamage = 2.0;
    private class_1799 pickupItemStack = class_1799.field_8037;
    private class_1799 firedFromWeapon;
    protected boolean inGround;

    protected class_1665(class_1299<? extends class_1665> type, class_1937 level) { super(type, level); pickupItemStack = method_57314(); }
    protected class_1665(class_1299<? extends class_1665> type, double x, double y, double z, class_1937 level, class_1799 pickup, class_1799 weapon) {
        this(type, level);
        this.pickupItemStack = pickup == null ? class_1799.field_8037 : pickup.method_7972();
        this.firedFromWeapon = weapon == null ? null : weapon.method_7972();
        method_5814(x, y, z);
    }
    protected class_1665(class_1299<? extends class_1665> type, class_1309 owner, class_1937 level, class_1799 pickup, class_1799 weapon) {
        this(type, owner.method_23317(), owner.method_23320() - 0.1, owner.method_23321(), level, pickup, weapon);
        method_7432(owner);
    }

    protected class_1799 method_57314() { return class_1799.field_8037; }
    public class_1799 method_7445() { return pickupItemStack.method_7972(); }
    @Override public class_1799 method_59958() { return firedFromWeapon; }
    public double method_7448() { return baseDamage; }
    public void method_7438(double damage) { baseDamage = damage; } // setBaseDamage
    public void method_59957(class_1309 target, class_1282 source) { }
    public void method_7450(class_1309 target) { }

    @Override public void method_5773() {
        super.method_5773();
        // A stuck arrow stays here for good, whereas Minecraft despawns it after 1200 ticks in the
        // ground.
        if (inGround || method_31481()) return;
        class_243 from = method_19538(), motion = method_18798(), to = from.method_1019(motion);
        class_239 hit = method_37908().method_17742(new class_3959(from, to, class_3959.class_3960.field_17558, class_3959.class_242.field_1348, this));
        if (hit != null && hit.method_17783() != class_239.class_240.field_1333) to = hit.method_17784();
        // Minecraft searches only up to the block hit, with a 1.0 margin and a ray test; here the
        // nearest entity in the swept box padded by 0.3 wins, even one beyond the block.
        List<class_1297> found = method_37908().method_8390(class_1297.class, method_5829().method_18804(motion).method_1014(0.3), this::method_26958);
        class_1297 nearest = null;
        for (class_1297 e : found) if (nearest == null || e.method_5858(this) < nearest.method_5858(this)) nearest = e;
        if (nearest != null) hit = new class_3966(nearest);
        if (hit != null && hit.method_17783() != class_239.class_240.field_1333) method_7488(hit);
        if (method_31481() || inGround) return;
        method_5784(class_1313.field_6308, method_18798()); // a hit may have changed the motion
        // Drag is always 0.99 here, whereas Minecraft slows arrows in water to 0.6.
        class_243 v = method_18798().method_1021(0.99);
        method_18799(method_5740() ? v : v.method_1023(0, 0.05, 0));
    }
    @Override protected void method_7454(class_3966 hit) {
        class_1297 target = hit.method_17782(), owner = method_24921();
        float damage = (float) Math.ceil(Math.max(0.0, Math.min(method_18798().method_1033() * baseDamage, Integer.MAX_VALUE)));
        class_1282 source = method_48923().method_48803(this, owner != null ? owner : this);
        if (target.method_5643(source, damage)) {
            if (target instanceof class_1309 living) { method_59957(living, source); method_7450(living); }
            method_31472();
        } else {
            method_18799(method_18798().method_1021(-0.1));
        }
    }
    @Override protected void method_24920(class_3965 hit) {
        inGround = true;
        method_33574(hit.method_17784());
        method_18799(class_243.field_1353);
    }
    @Override public void method_5694(class_1657 player) {
        // Unlike Minecraft, there is no pickup-permission or owner check.
        if (method_37908().field_9236 || !inGround || pickupItemStack.method_7960()) return;
        if (player.method_31548().method_7394(method_7445())) method_31472();
    }
    @Override protected void method_5652(class_2487 tag) { super.method_5652(tag); tag.method_10549("damage", baseDamage); tag.method_10556("inGround", inGround); }
    @Override protected void method_5749(class_2487 tag) { super.method_5749(tag); if (tag.method_10545("damage")) baseDamage = tag.method_10574("damage"); inGround = tag.method_10577("inGround"); }
}
