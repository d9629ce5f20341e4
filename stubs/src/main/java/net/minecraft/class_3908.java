// Stand-in for Minecraft's world.MenuProvider (class_3908).
package net.minecraft;

public interface class_3908 {
}
