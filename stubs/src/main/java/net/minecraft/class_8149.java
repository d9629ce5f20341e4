// Stand-in for Minecraft's world.entity.Attackable (class_8149).
package net.minecraft;

public interface class_8149 {
}
