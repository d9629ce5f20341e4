// Stand-in for Minecraft's core.DefaultedRegistry (class_7922): a registry (no default entry is registered here).
package net.minecraft;

public interface class_7922<T> extends class_2378<T> {
}
