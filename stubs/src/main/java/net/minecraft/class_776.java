// Stand-in for Minecraft's client.renderer.block.BlockRenderDispatcher (class_776): rendering is plain.
package net.minecraft;

public class class_776 {
    private final class_778 modelRenderer = new class_778();

    public class_1087 method_3349(class_2680 state) { return new class_1087() { }; }
    public class_778 method_3350() { return modelRenderer; }
}
