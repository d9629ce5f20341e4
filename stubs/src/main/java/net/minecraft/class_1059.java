// Stand-in for Minecraft's client.renderer.texture.TextureAtlas (class_1059).
package net.minecraft;

public class class_1059 extends class_1044 implements class_8215, class_1061 {
    public static final class_2960 field_5275 = class_2960.method_60655("minecraft", "textures/atlas/blocks.png");

    /**
     * Empty here, while the real atlas advances animated sprites.
     */
    @Override public void method_4622() { }
}
