// Stand-in for Minecraft's client.gui.screens.inventory.tooltip.ClientTooltipComponent (class_5684).
package net.minecraft;

import org.joml.Matrix4f;
import java.util.*;
import java.util.function.*;

public interface class_5684 {
    default int method_32661() { return 0; }
    static class_5684 method_32662(class_5481 a0) { return null; }
    static class_5684 method_32663(class_5632 a0) { return null; }
    default int method_32664(class_327 a0) { return 0; }
    default void method_32665(class_327 a0, int a1, int a2, Matrix4f a3, class_4597.class_4598 a4) { }
    default void method_32666(class_327 a0, int a1, int a2, class_332 a3) { }
}
