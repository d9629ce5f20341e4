// Stand-in for Minecraft's world.Clearable (class_3829).
package net.minecraft;

public interface class_3829 {
}
