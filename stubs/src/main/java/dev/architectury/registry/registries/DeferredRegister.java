// Stand-in for Architectury's DeferredRegister.
package dev.architectury.registry.registries;

public class DeferredRegister<T> {
}
