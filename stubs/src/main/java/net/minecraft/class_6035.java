// Stand-in for Minecraft's world.entity.ai.control.Control (class_6035).
package net.minecraft;

public interface class_6035 {
}
