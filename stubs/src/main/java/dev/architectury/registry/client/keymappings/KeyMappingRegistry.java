// Stand-in for Architectury's KeyMappingRegistry.
package dev.architectury.registry.client.keymappings;

public class KeyMappingRegistry {
}
