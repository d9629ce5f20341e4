// Stand-in for Architectury's RegistrySupplier: a deferred registry entry, usable as a Supplier and as a Holder (class_6880).
package dev.architectury.registry.registries;

import java.util.Optional;
import java.util.function.Supplier;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_5321;
import net.minecraft.class_6880;

public interface RegistrySupplier<T> extends class_6880<T>, Supplier<T> {
    class_2960 getId();
    class_5321<? extends class_2378<? super T>> getRegistryKey();
    Registrar<T> getRegistrar();
    /** True once the owning DeferredRegister has registered this entry. */
    boolean isPresent();
    /** The registered value; throws if the DeferredRegister has not been registered yet. */
    @Override T get();

    @Override default T comp_349() { return get(); }

    @SuppressWarnings("unchecked")
    default class_5321<T> getKey() { return class_5321.method_29179((class_5321<class_2378<T>>) (class_5321<?>) getRegistryKey(), getId()); }
    @Override default Optional<class_5321<T>> method_40230() { return Optional.of(getKey()); }
}
