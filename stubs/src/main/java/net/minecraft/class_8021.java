// Stand-in for Minecraft's client.gui.layouts.LayoutElement (class_8021).
package net.minecraft;

import java.util.*;
import java.util.function.*;

public interface class_8021 {
    default int method_46426() { return 0; }
    default int method_46427() { return 0; }
    default int method_25364() { return 0; }
    default int method_25368() { return 0; }
    default void method_46421(int a0) { }
    default void method_48229(int a0, int a1) { }
}
