// Stand-in for Minecraft's client.gui.layouts.LayoutElement (class_8021).
package net.minecraft;

public interface class_8021 {
    int method_46426();
    int method_46427();
    int method_25368();
    int method_25364();
    void method_46421(int x);
    void method_46419(int y);
    default void method_48229(int x, int y) { method_46421(x); method_46419(y); }
}
