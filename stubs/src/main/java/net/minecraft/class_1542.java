// Stand-in for Minecraft's world.entity.item.ItemEntity (class_1542): a dropped stack that players pick up on touch.
package net.minecraft;

import java.util.UUID;

public class class_1542 extends class_1297 implements class_8046 {
    private class_1799 item = class_1799.field_8037;
    private int age, pickupDelay;
    private UUID thrower;

    public class_1542(class_1299<? extends class_1542> type, class_1937 level) { super(type, level); }
    public class_1542(class_1937 level, double x, double y, double z, class_1799 stack) {
        this(class_1299.field_6052, level);
        method_5814(x, y, z);
        this.item = stack;
    }

    public class_1799 method_6983() { return item; } // getItem
    public void method_6979(class_1799 stack) { item = stack; } // setItem
    public void method_6982(int ticks) { pickupDelay = ticks; } // setPickUpDelay
    public void method_48349(class_1297 thrower) { this.thrower = thrower == null ? null : thrower.method_5667(); } // setThrower
    public class_1297 method_24921() { return thrower == null || !(method_37908() instanceof class_3218 l) ? null : l.method_14190(thrower); }

    /**
     * Unlike Minecraft, there is no falling, motion or merging with nearby stacks; only the timers
     * run.
     */
    @Override public void method_5773() {
        super.method_5773();
        if (pickupDelay > 0) pickupDelay--;
        if (++age >= 6000 || item.method_7960()) method_31472();
    }
    /** A player touching it takes what fits into the inventory. */
    @Override public void method_5694(class_1657 player) {
        if (method_37908().field_9236 || pickupDelay > 0 || item.method_7960()) return;
        int before = item.method_7947();
        player.method_31548().method_7394(item);
        if (item.method_7947() < before) player.method_29499(this);
        if (item.method_7960()) method_31472();
    }
    /**
     * Unlike Minecraft, the stack itself is neither saved nor read back.
     */
    @Override protected void method_5652(class_2487 tag) { tag.method_10569("Age", age); tag.method_10569("PickupDelay", pickupDelay); }
    @Override protected void method_5749(class_2487 tag) { age = tag.method_10550("Age"); pickupDelay = tag.method_10550("PickupDelay"); }
}
