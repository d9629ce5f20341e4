// Stand-in for Minecraft's world.item.enchantment.EnchantmentHelper (class_1890).
package net.minecraft;

import java.util.*;
import java.util.function.*;

public class class_1890 {
    public static float method_60120(class_3218 a0, class_1799 a1, class_1297 a2, class_1282 a3, float a4) { return 0; }
    public static void method_60619(class_3218 a0, class_1297 a1, class_1282 a2, class_1799 a3) { }
}
