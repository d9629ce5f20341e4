package com.quateto.item;

/**
 * A gacha weapon or armour piece; its class decides its stats and what it is worth in souls.
 */
public interface IGachaItem {
    /**
     * Stats and soul value both follow from this one class.
     */
    GachaItem.Class getItemClass();
}
