// Stand-in for Minecraft's client.gui.screens.inventory.tooltip.ClientTooltipComponent (class_5684).
package net.minecraft;

import org.joml.Matrix4f;

public interface class_5684 {
    int method_32661();
    int method_32664(class_327 font);
    default void method_32665(class_327 font, int x, int y, Matrix4f matrix, class_4597.class_4598 buffers) { }
    default void method_32666(class_327 font, int x, int y, class_332 g) { }

    static class_5684 method_32662(class_5481 text) { return new class_5683(text); }

    /** Image tooltip parts (bundles, ...) are not drawn here: an empty component. */
    static class_5684 method_32663(class_5632 data) {
        // Any data, bundles included, gives a zero-size component here; Minecraft builds a bundle
        // tooltip instead.
        return new class_5684() {
            @Override public int method_32661() { return 0; }
            @Override public int method_32664(class_327 font) { return 0; }
        };
    }
}
