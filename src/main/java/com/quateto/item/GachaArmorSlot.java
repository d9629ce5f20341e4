/*
 * Maps the three gacha armor slots to vanilla equipment slots, used for equipping and for modifier
 * ids and groups.
 */
package com.quateto.item;

import net.minecraft.class_1304;

public enum GachaArmorSlot {
    CHESTPLATE(class_1304.field_6174),
    LEGGINGS(class_1304.field_6172),
    BOOTS(class_1304.field_6166);

    private final class_1304 vanillaSlot;

    GachaArmorSlot(class_1304 vanillaSlot) {
        this.vanillaSlot = vanillaSlot;
    }

    public class_1304 getVanillaSlot() {
        return vanillaSlot;
    }
}
