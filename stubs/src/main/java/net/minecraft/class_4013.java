// Stand-in for Minecraft's server.packs.resources.ResourceManagerReloadListener (class_4013).
package net.minecraft;

/**
 * Reloads synchronously through method_14491.
 */
public interface class_4013 extends class_3302 {
    default void method_14491(class_3300 manager) { }
    default void reload(class_3300 manager) { method_14491(manager); }
}
