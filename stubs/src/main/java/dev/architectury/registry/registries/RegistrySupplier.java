// Stand-in for Architectury's RegistrySupplier.
package dev.architectury.registry.registries;

public class RegistrySupplier<T> {
}
