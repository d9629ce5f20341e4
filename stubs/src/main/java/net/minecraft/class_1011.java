// Stand-in for Minecraft's com.mojang.blaze3d.platform.NativeImage (class_1011): pixels (ABGR ints) held in memory.
package net.minecraft;

public class class_1011 implements AutoCloseable {
    private final int width, height;
    private int[] pixels;

    public class_1011(int width, int height, boolean calloc) {
        this.width = width; this.height = height; this.pixels = new int[width * height];
    }

    public int method_4307() { return width; }
    public int method_4323() { return height; }
    public void method_4305(int x, int y, int abgr) { pixels[y * width + x] = abgr; }
    public int method_4315(int x, int y) { return pixels[y * width + x]; }
    /**
     * Empties the array instead of freeing native memory.
     */
    @Override public void close() { pixels = new int[0]; }
}
