// Stand-in for Minecraft's world.entity.animal.Animal (class_1429).
package net.minecraft;

public class class_1429 extends class_1296 {
    protected class_1429(class_1299<? extends class_1429> type, class_1937 level) { super(type, level); }
    /**
     * Always false; abstract in Minecraft.
     */
    public boolean method_6481(class_1799 stack) { return false; }
}
