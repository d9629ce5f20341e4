// Stand-in for Tensura's TensuraConsumableItems.
package io.github.manasmods.tensura.registry.item;

public class TensuraConsumableItems {
}
