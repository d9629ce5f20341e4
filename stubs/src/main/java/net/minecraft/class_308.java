// Stand-in for Minecraft's com.mojang.blaze3d.platform.Lighting (class_308): rendering is plain.
package net.minecraft;

public class class_308 {
    /**
     * Both do nothing here; Minecraft sets up rendering lights.
     */
    public static void method_24211() { }
    public static void method_34742() { }
}
