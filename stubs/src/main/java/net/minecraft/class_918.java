// Stand-in for Minecraft's client.renderer.entity.ItemRenderer (class_918): rendering is plain.
package net.minecraft;

public class class_918 {
    public void method_23178(class_1799 stack, class_811 ctx, int light, int overlay, class_4587 pose, class_4597 buffers, class_1937 level, int seed) { }
}
