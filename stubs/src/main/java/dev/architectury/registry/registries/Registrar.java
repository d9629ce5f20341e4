// Stand-in for Architectury's Registrar: the entries of one registry key, by id, in registration order.
package dev.architectury.registry.registries;

import java.util.*;
import net.minecraft.class_2960;
import net.minecraft.class_5321;

public final class Registrar<T> implements Iterable<T> {
    private static final Map<class_5321<?>, Registrar<?>> BY_KEY = new HashMap<>();
    private final class_5321<?> key;
    private final Map<class_2960, T> byId = new LinkedHashMap<>();
    private final Map<T, class_2960> ids = new IdentityHashMap<>();

    private Registrar(class_5321<?> key) { this.key = key; }

    @SuppressWarnings("unchecked")
    public static synchronized <T> Registrar<T> of(class_5321<?> registryKey) {
        return (Registrar<T>) BY_KEY.computeIfAbsent(registryKey, Registrar::new);
    }

    void put(class_2960 id, T value) {
        if (byId.containsKey(id)) throw new IllegalStateException("Duplicate registration " + id + " in " + key);
        byId.put(id, value);
        ids.put(value, id);
    }

    public class_5321<?> key() { return key; }
    public T get(class_2960 id) { return byId.get(id); }
    public class_2960 getId(T value) { return ids.get(value); }
    public boolean contains(class_2960 id) { return byId.containsKey(id); }
    public Set<class_2960> getIds() { return Collections.unmodifiableSet(byId.keySet()); }
    @Override public Iterator<T> iterator() { return Collections.unmodifiableCollection(byId.values()).iterator(); }
}
