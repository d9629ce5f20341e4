// Stand-in for Tensura's TensuraAttributes.
package io.github.manasmods.tensura.registry.attribute;

public class TensuraAttributes {
}
