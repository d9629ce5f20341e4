// Stand-in for Minecraft's world.item.enchantment.EnchantmentHelper (class_1890): vanilla enchantments have no effects here.
package net.minecraft;

public class class_1890 {
    public static float method_60120(class_3218 level, class_1799 weapon, class_1297 target, class_1282 source, float damage) { return damage; }
    public static void method_60619(class_3218 level, class_1297 target, class_1282 source, class_1799 weapon) { }
}
