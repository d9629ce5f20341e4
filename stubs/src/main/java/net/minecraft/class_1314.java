// Stand-in for Minecraft's world.entity.PathfinderMob (class_1314).
package net.minecraft;

public class class_1314 extends class_1308 {
    protected class_1314(class_1299<? extends class_1314> type, class_1937 level) { super(type, level); }
}
