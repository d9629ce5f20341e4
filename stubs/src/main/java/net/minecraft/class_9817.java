// Stand-in for Minecraft's world.entity.Leashable (class_9817).
package net.minecraft;

public interface class_9817 {
}
