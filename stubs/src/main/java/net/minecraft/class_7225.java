// Stand-in for Minecraft's core.HolderLookup (class_7225); registries are global here (class_7923), so Provider holds nothing.
package net.minecraft;

public interface class_7225<T> extends class_7871<T> {
    /** HolderLookup.Provider. */
    interface class_7874 {
    }
}
