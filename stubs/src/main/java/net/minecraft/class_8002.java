// Stand-in for Minecraft's client.gui.screens.inventory.tooltip.TooltipRenderUtil (class_8002): rendering is plain.
package net.minecraft;

public class class_8002 {
    public static void method_47946(class_332 g, int x, int y, int width, int height, int z) { }
}
