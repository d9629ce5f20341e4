// Stand-in for Minecraft's world.level.block.SimpleWaterloggedBlock (class_3737).
package net.minecraft;

public interface class_3737 {
}
