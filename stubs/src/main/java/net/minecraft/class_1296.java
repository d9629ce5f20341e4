// Stand-in for Minecraft's world.entity.AgeableMob (class_1296).
package net.minecraft;

public class class_1296 extends class_1314 {
    protected class_1296(class_1299<? extends class_1296> type, class_1937 level) { super(type, level); }
    public class_1296 method_5613(class_3218 level, class_1296 otherParent) { return null; }
    /**
     * Always false in this stub; Minecraft's AgeableMob reports a baby whenever its age is below
     * zero.
     */
    public boolean method_6109() { return false; } // isBaby
}
