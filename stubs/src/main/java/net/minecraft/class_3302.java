// Stand-in for Minecraft's server.packs.resources.PreparableReloadListener (class_3302): reloaded over a resource manager.
package net.minecraft;

public interface class_3302 {
    /** Reloads synchronously from the resource manager (the stand-in for the staged reload). */
    void reload(class_3300 manager);
}
