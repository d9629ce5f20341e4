// Stand-in for Architectury's DeferredRegister: collects entries by name and registers them into the Minecraft registry (class_7923) on register().
package dev.architectury.registry.registries;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.function.Supplier;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_5321;
import net.minecraft.class_7923;

public class DeferredRegister<T> implements Iterable<RegistrySupplier<T>> {
    private final String modId;
    private final class_5321<? extends class_2378<T>> registryKey;
    private final List<Entry<? extends T>> entries = new ArrayList<>();
    private boolean registered;

    private DeferredRegister(String modId, class_5321<? extends class_2378<T>> registryKey) { this.modId = modId; this.registryKey = registryKey; }

    public static <T> DeferredRegister<T> create(String modId, class_5321<? extends class_2378<T>> registryKey) {
        return new DeferredRegister<>(modId, registryKey);
    }

    public <R extends T> RegistrySupplier<R> register(String name, Supplier<? extends R> supplier) {
        return register(class_2960.method_60655(modId, name), supplier);
    }

    /** Entries added after register() are registered at once, as Architectury does. */
    public <R extends T> RegistrySupplier<R> register(class_2960 id, Supplier<? extends R> supplier) {
        Entry<R> entry = new Entry<>(id, supplier);
        entries.add(entry);
        if (registered) entry.create();
        return entry;
    }

    public void register() {
        // A second call does nothing here, where Architectury's register() throws an
        // IllegalStateException.
        if (registered) return;
        registered = true;
        for (Entry<? extends T> entry : entries) entry.create();
    }

    public Registrar<T> getRegistrar() { return Registrar.of(registryKey); }

    /** The entries in registration order. */
    @SuppressWarnings("unchecked")
    @Override public Iterator<RegistrySupplier<T>> iterator() { return List.copyOf((List<RegistrySupplier<T>>) (List<?>) entries).iterator(); }

    private final class Entry<R extends T> implements RegistrySupplier<R> {
        private final class_2960 id;
        private final Supplier<? extends R> supplier;
        private R value;

        Entry(class_2960 id, Supplier<? extends R> supplier) { this.id = id; this.supplier = supplier; }

        void create() {
            R created = supplier.get();
            class_7923.<T>getOrCreate(registryKey).register(id, created);
            value = created;
        }

        @Override public class_2960 getId() { return id; }
        @Override public class_5321<? extends class_2378<T>> getRegistryKey() { return registryKey; }
        @SuppressWarnings("unchecked")
        @Override public Registrar<R> getRegistrar() { return (Registrar<R>) (Registrar<?>) DeferredRegister.this.getRegistrar(); }
        @Override public boolean isPresent() { return value != null; }
        @Override public R get() {
            if (value == null) throw new IllegalStateException("Registry entry " + id + " is not registered yet");
            return value;
        }
        @Override public String toString() { return "RegistrySupplier[" + id + "]"; }
    }
}
