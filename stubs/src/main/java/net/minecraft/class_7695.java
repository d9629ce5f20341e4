// Stand-in for Minecraft's world.flag.FeatureElement (class_7695).
package net.minecraft;

public interface class_7695 {
}
