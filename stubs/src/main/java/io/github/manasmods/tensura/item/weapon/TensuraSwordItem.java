// Stand-in for Tensura's TensuraSwordItem (only its crit-chance modifier id is used).
package io.github.manasmods.tensura.item.weapon;

import net.minecraft.class_1792;
import net.minecraft.class_2960;

public class TensuraSwordItem extends class_1792 {
    public static final class_2960 BASE_CRIT_CHANCE_ID = class_2960.method_60655("tensura", "base_crit_chance");

    public TensuraSwordItem(class_1792.class_1793 properties) { super(properties); }
}
