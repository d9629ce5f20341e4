// Stand-in for Tensura's TensuraToolItems.
package io.github.manasmods.tensura.registry.item;

public class TensuraToolItems {
}
