// Stand-in for Minecraft's resources.ResourceKey (class_5321): the id of an entry together with the id of its registry.
package net.minecraft;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class class_5321<T> {
    private static final class_2960 ROOT = class_2960.method_60655("minecraft", "root");
    private static final Map<String, class_5321<?>> VALUES = new ConcurrentHashMap<>();

    private final class_2960 registry, location;

    private class_5321(class_2960 registry, class_2960 location) { this.registry = registry; this.location = location; }

    @SuppressWarnings("unchecked")
    private static <T> class_5321<T> intern(class_2960 registry, class_2960 location) {
        return (class_5321<T>) VALUES.computeIfAbsent(registry + "/" + location, k -> new class_5321<>(registry, location));
    }

    /** The key of entry {@code location} in the registry named by {@code registryKey}. */
    public static <T> class_5321<T> method_29179(class_5321<? extends class_2378<T>> registryKey, class_2960 location) {
        return intern(registryKey.location, location);
    }

    /** The key of a registry itself. */
    public static <T> class_5321<class_2378<T>> method_29180(class_2960 registryName) { return intern(ROOT, registryName); }

    public class_2960 location() { return location; }
    public class_2960 registry() { return registry; }

    @Override public String toString() { return "ResourceKey[" + registry + " / " + location + "]"; }
}
