// Stand-in for Minecraft's world.item.ArmorMaterial (class_1741): defense per armor piece.
package net.minecraft;

import java.util.Map;

public record class_1741(Map<class_1738.class_8051, Integer> defense, float toughness, float knockbackResistance) {
}
