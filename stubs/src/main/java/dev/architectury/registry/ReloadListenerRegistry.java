// Stand-in for Architectury's ReloadListenerRegistry.
package dev.architectury.registry;

public class ReloadListenerRegistry {
}
