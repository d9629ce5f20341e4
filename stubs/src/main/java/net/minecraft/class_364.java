// Stand-in for Minecraft's client.gui.components.events.GuiEventListener (class_364).
package net.minecraft;

/**
 * By default every event is ignored and reported unhandled, and a listener never reports focus.
 */
public interface class_364 extends class_8083 {
    default void method_16014(double x, double y) { }
    default boolean method_25402(double x, double y, int button) { return false; }
    default boolean method_25406(double x, double y, int button) { return false; }
    default boolean method_25403(double x, double y, int button, double dx, double dy) { return false; }
    default boolean method_25401(double x, double y, double scrollX, double scrollY) { return false; }
    default boolean method_25404(int keyCode, int scanCode, int modifiers) { return false; }
    default boolean method_25400(char c, int modifiers) { return false; }
    default boolean method_25405(double x, double y) { return false; }
    default void method_25365(boolean focused) { }
    default boolean method_25370() { return false; }
}
