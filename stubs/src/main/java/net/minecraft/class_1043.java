// Stand-in for Minecraft's client.renderer.texture.DynamicTexture (class_1043): a texture backed by a NativeImage; upload is counted.
package net.minecraft;

public class class_1043 extends class_1044 implements class_8215 {
    private final class_1011 pixels;
    public int uploads;

    public class_1043(int width, int height, boolean calloc) { this.pixels = new class_1011(width, height, calloc); }

    public class_1011 method_4525() { return pixels; }
    /**
     * Counts calls, and nothing reaches the GPU.
     */
    public void method_4524() { uploads++; }
    @Override public void close() { pixels.close(); }
}
