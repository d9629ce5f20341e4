// Stand-in for Minecraft's client.gui.screens.inventory.tooltip.TooltipRenderUtil (class_8002).
package net.minecraft;

import java.util.*;
import java.util.function.*;

public class class_8002 {
    public static void method_47946(class_332 a0, int a1, int a2, int a3, int a4, int a5) { }
}
