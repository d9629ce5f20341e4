// Stand-in for Minecraft's client.gui.components.events.GuiEventListener (class_364).
package net.minecraft;

import java.util.*;
import java.util.function.*;

public interface class_364 extends class_8083 {
    default boolean method_25402(double a0, double a1, int a2) { return false; }
    default boolean method_25401(double a0, double a1, double a2, double a3) { return false; }
    default boolean method_25403(double a0, double a1, int a2, double a3, double a4) { return false; }
    default boolean method_25406(double a0, double a1, int a2) { return false; }
    default boolean method_25404(int a0, int a1, int a2) { return false; }
    default boolean method_25370() { return false; }
    default boolean method_25405(double a0, double a1) { return false; }
}
