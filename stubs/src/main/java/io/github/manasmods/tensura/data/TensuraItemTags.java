// Stand-in for Tensura's TensuraItemTags.
package io.github.manasmods.tensura.data;

import net.minecraft.class_1792;
import net.minecraft.class_2960;
import net.minecraft.class_6862;
import net.minecraft.class_7924;

public final class TensuraItemTags {
    public static final class_6862<class_1792> HIPOKUTE_POTIONS = class_6862.create(class_7924.field_41197, class_2960.method_60655("tensura", "hipokute_potions"));
    public static final class_6862<class_1792> ARCANE_POTIONS = class_6862.create(class_7924.field_41197, class_2960.method_60655("tensura", "arcane_potions"));

    private TensuraItemTags() { }
}
