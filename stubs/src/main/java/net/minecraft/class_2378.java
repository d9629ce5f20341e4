// Stand-in for Minecraft's core.Registry (class_2378): entries by id, both ways; see class_2370 for the map-backed one.
package net.minecraft;

import java.util.Optional;
import java.util.Set;

public interface class_2378<T> extends Iterable<T> {
    class_5321<? extends class_2378<T>> key();

    /** Registers {@code value} under {@code id}; a second entry with the same id is an error. */
    class_6880.class_6883<T> register(class_2960 id, T value);

    Optional<class_6880.class_6883<T>> getHolder(class_2960 id);

    /** The value registered under {@code id}, or null. */
    default T method_10223(class_2960 id) { return getHolder(id).map(class_6880::comp_349).orElse(null); }

    /** The id of {@code value}, or null when it is not registered. */
    class_2960 method_10221(T value);

    Optional<class_6880.class_6883<T>> getHolderOf(T value);

    Set<class_2960> keySet();

    default boolean containsKey(class_2960 id) { return getHolder(id).isPresent(); }
    default boolean method_10250(class_2960 id) { return containsKey(id); } // containsKey

    default class_7225<T> asLookup() { return key -> getHolder(key.location()); }
}
