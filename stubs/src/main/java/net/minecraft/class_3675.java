// Stand-in for Minecraft's com.mojang.blaze3d.platform.InputConstants (class_3675).
package net.minecraft;

public class class_3675 {
    public enum class_307 { field_1668, field_1671, field_1672 }
}
