// Stand-in for Minecraft's world.item.enchantment.Enchantment (class_1887).
package net.minecraft;

public record class_1887(class_2561 description, int maxLevel) {
}
