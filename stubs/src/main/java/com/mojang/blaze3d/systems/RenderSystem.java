// Stand-in for Blaze3D's RenderSystem: render state calls do nothing; runAsFancy runs its task.
package com.mojang.blaze3d.systems;

public class RenderSystem {
    public static void enableBlend() { }
    public static void disableBlend() { }
    public static void enableDepthTest() { }
    public static void setShaderColor(float r, float g, float b, float a) { }
    public static void runAsFancy(Runnable task) { task.run(); }
}
