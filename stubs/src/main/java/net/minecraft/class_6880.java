// Stand-in for Minecraft's core.Holder (class_6880): a registry entry (key, value, tags) or a direct value.
package net.minecraft;

import java.util.HashSet;
import java.util.Optional;
import java.util.Set;

public interface class_6880<T> {
    /** The value (Holder.value()). */
    T comp_349();

    default Optional<class_5321<T>> method_40230() { return Optional.empty(); }
    default boolean method_40225(class_5321<T> key) { return method_40230().map(key::equals).orElse(false); }
    default boolean method_40220(class_6862<T> tag) { return false; }

    static <T> class_6880<T> direct(T value) { return () -> value; }

    /** Holder.Reference: an entry registered under a key; tags are bound to it. */
    class class_6883<T> implements class_6880<T> {
        private final class_5321<T> key;
        private final T value;
        /**
         * Starts empty, so no tag matches until bindTag; Minecraft throws when tags were never
         * bound.
         */
        private final Set<class_6862<T>> tags = new HashSet<>();

        public class_6883(class_5321<T> key, T value) { this.key = key; this.value = value; }

        @Override public T comp_349() { return value; }
        public class_5321<T> key() { return key; }
        @Override public Optional<class_5321<T>> method_40230() { return Optional.of(key); }
        @Override public boolean method_40220(class_6862<T> tag) { return tags.contains(tag); }
        public void bindTag(class_6862<T> tag) { tags.add(tag); }
        @Override public String toString() { return "Reference{" + key + "=" + value + "}"; }
    }
}
