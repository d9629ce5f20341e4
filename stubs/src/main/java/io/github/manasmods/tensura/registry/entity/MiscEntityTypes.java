// Stand-in for Tensura's MiscEntityTypes.
package io.github.manasmods.tensura.registry.entity;

public class MiscEntityTypes {
}
