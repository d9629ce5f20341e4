// Stand-in for Minecraft's world.level.BlockAndTintGetter (class_1920).
package net.minecraft;

public interface class_1920 extends class_1922 {
}
