// Stand-in for Tensura's ManaPotionItem.
package io.github.manasmods.tensura.item.consumable;

public class ManaPotionItem {
}
