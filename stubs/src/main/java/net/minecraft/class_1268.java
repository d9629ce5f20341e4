// Stand-in for Minecraft's world.InteractionHand (class_1268).
package net.minecraft;

public enum class_1268 {
    field_5808, field_5810;
}
