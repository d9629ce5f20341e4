// Stand-in for Minecraft's world.entity.VariantHolder (class_7988).
package net.minecraft;

public interface class_7988<T> {
}
