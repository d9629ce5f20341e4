// Stand-in for Architectury's Registrar: lookups in the Minecraft registry (class_7923) of one registry key.
package dev.architectury.registry.registries;

import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_5321;
import net.minecraft.class_6880;
import net.minecraft.class_7923;

public final class Registrar<T> {
    private final class_2378<T> registry;

    private Registrar(class_2378<T> registry) { this.registry = registry; }

    public static <T> Registrar<T> of(class_5321<? extends class_2378<T>> registryKey) { return new Registrar<>(class_7923.getOrCreate(registryKey)); }

    public T get(class_2960 id) { return registry.method_10223(id); }
    public class_2960 getId(T value) { return registry.method_10221(value); }
    public class_6880<T> getHolder(class_5321<T> key) { return registry.getHolder(key.location()).orElse(null); }
}
