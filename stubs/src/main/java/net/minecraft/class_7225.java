// Stand-in for Minecraft's core.HolderLookup (class_7225); its Provider gives lookups of the (global) registries.
package net.minecraft;

public interface class_7225<T> extends class_7871<T> {
    /** HolderLookup.Provider; here every registry is the global one in BuiltInRegistries. */
    interface class_7874 {
        default <T> class_7225<T> lookupOrThrow(class_5321<? extends class_2378<? extends T>> registryKey) {
            @SuppressWarnings("unchecked") class_2378<T> registry = (class_2378<T>) class_7923.getOrCreate(registryKey);
            return registry.asLookup();
        }
    }
}
