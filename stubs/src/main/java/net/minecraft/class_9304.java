// Stand-in for Minecraft's world.item.enchantment.ItemEnchantments (class_9304).
package net.minecraft;

import java.util.*;
import java.util.function.*;

public class class_9304 implements class_9299 {
    public int method_57541() { return 0; }
}
