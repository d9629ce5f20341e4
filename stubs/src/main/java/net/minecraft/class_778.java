// Stand-in for Minecraft's client.renderer.block.ModelBlockRenderer (class_778): rendering is plain.
package net.minecraft;

public class class_778 {
    public void method_3374(class_1920 level, class_1087 model, class_2680 state, class_2338 pos, class_4587 pose, class_4588 consumer, boolean cull, class_5819 random, long seed, int overlay) { }
}
