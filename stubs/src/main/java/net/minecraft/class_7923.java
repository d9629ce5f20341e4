// Stand-in for Minecraft's core.registries.BuiltInRegistries (class_7923): one real registry per registry key, made on first use.
package net.minecraft;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class class_7923 {
    private static final Map<class_5321<?>, class_2370<?>> REGISTRIES = new ConcurrentHashMap<>();

    public static final class_7922<class_1299<?>> field_41177 = getOrCreate(class_7924.field_41266);
    public static final class_7922<class_1792> field_41178 = getOrCreate(class_7924.field_41197);

    /** The registry for {@code key} (Architectury's DeferredRegister registers into it). */
    @SuppressWarnings("unchecked")
    public static <T> class_2370<T> getOrCreate(class_5321<? extends class_2378<? extends T>> key) {
        // Any key gets a new registry on demand; Minecraft's built-in registries are fixed at
        // bootstrap and frozen.
        return (class_2370<T>) REGISTRIES.computeIfAbsent(key, k -> new class_2370<>((class_5321<class_2378<Object>>) k));
    }
}
