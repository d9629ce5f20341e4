// Stand-in for Architectury's EntityAttributeRegistry.
package dev.architectury.registry.level.entity;

public class EntityAttributeRegistry {
}
