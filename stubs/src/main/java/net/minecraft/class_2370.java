// Stand-in for Minecraft's core.MappedRegistry (class_2370): a registry backed by maps, in registration order.
package net.minecraft;

import java.util.*;

public class class_2370<T> implements class_7922<T> {
    private final class_5321<? extends class_2378<T>> key;
    private final Map<class_2960, class_6880.class_6883<T>> byId = new LinkedHashMap<>();
    private final Map<T, class_6880.class_6883<T>> byValue = new IdentityHashMap<>();

    public class_2370(class_5321<? extends class_2378<T>> key) { this.key = key; }

    @Override public class_5321<? extends class_2378<T>> key() { return key; }

    @Override public synchronized class_6880.class_6883<T> register(class_2960 id, T value) {
        Objects.requireNonNull(value, "value");
        // Only duplicate ids are refused, and the registry never freezes. Minecraft also rejects a
        // duplicate value and any registration after freezing.
        if (byId.containsKey(id)) throw new IllegalStateException("Adding duplicate key '" + id + "' to registry " + key.location());
        class_6880.class_6883<T> holder = new class_6880.class_6883<>(class_5321.method_29179(key, id), value);
        byId.put(id, holder);
        byValue.put(value, holder);
        return holder;
    }

    @Override public Optional<class_6880.class_6883<T>> getHolder(class_2960 id) { return Optional.ofNullable(byId.get(id)); }
    @Override public Optional<class_6880.class_6883<T>> getHolderOf(T value) { return Optional.ofNullable(byValue.get(value)); }
    @Override public class_2960 method_10221(T value) { class_6880.class_6883<T> h = byValue.get(value); return h == null ? null : h.key().location(); }
    @Override public Set<class_2960> keySet() { return Collections.unmodifiableSet(byId.keySet()); }
    @Override public Iterator<T> iterator() { return byId.values().stream().map(class_6880::comp_349).iterator(); }
    @Override public String toString() { return "Registry[" + key.location() + " (" + byId.size() + " entries)]"; }
}
