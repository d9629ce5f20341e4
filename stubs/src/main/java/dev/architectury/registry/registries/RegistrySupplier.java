// Stand-in for Architectury's RegistrySupplier: a deferred registry entry, usable as a Supplier and as a Holder (class_6880).
package dev.architectury.registry.registries;

import java.util.Optional;
import java.util.function.Supplier;
import net.minecraft.class_2960;
import net.minecraft.class_5321;
import net.minecraft.class_6880;

public interface RegistrySupplier<T> extends class_6880<T>, Supplier<T> {
    class_2960 getId();
    class_5321<?> getRegistryKey();
    Registrar<? super T> getRegistrar();
    /** True once the owning DeferredRegister has registered this entry. */
    boolean isPresent();
    /** The registered value; throws if the DeferredRegister has not been registered yet. */
    @Override T get();

    @SuppressWarnings("unchecked")
    default class_5321<T> getKey() { return (class_5321<T>) class_5321.method_29179(getRegistryKey(), getId()); }
    default Optional<T> toOptional() { return isPresent() ? Optional.of(get()) : Optional.empty(); }
    @Override default boolean method_40225(class_5321 key) { return key != null && key.equals(getKey()); }
    @Override default Optional method_40230() { return Optional.ofNullable(getKey()); }
}
