// Stand-in for Minecraft's client.renderer.ItemBlockRenderTypes (class_4696).
package net.minecraft;

public class class_4696 {
    /**
     * Fixed type; Minecraft picks one per block.
     */
    public static class_1921 method_29359(class_2680 state) { return new class_1921("moving_block"); }
}
