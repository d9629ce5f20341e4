// Stand-in for Tensura's TensuraEnchantmentHelper: enchantment holders by key (unknown engravings are registered on demand).
package io.github.manasmods.tensura.enchantment;

import net.minecraft.class_1887;
import net.minecraft.class_1937;
import net.minecraft.class_2370;
import net.minecraft.class_2561;
import net.minecraft.class_5321;
import net.minecraft.class_6880;
import net.minecraft.class_7923;
import net.minecraft.class_7924;

public final class TensuraEnchantmentHelper {
    private TensuraEnchantmentHelper() { }

    public static synchronized class_6880<class_1887> getEnchantment(class_1937 level, class_5321<class_1887> key) {
        class_2370<class_1887> registry = class_7923.getOrCreate(class_7924.field_41265);
        return registry.getHolder(key.location()).<class_6880<class_1887>>map(h -> h).orElseGet(() -> registry.register(key.location(),
                new class_1887(class_2561.method_43471("enchantment." + key.location().method_12836() + "." + key.location().method_12832()), 1)));
    }
}
