// Stand-in for Minecraft's world.level.block.LeavesBlock (class_2397).
package net.minecraft;

public class class_2397 extends class_2248 implements class_3737 {
    public class_2397(String name) { super(name); }
}
