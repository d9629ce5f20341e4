// Stand-in for Minecraft's client.gui.screens.Screen (class_437).
package net.minecraft;

import java.util.*;
import java.util.function.*;

public class class_437 extends class_362 implements class_4068 {
    public class_327 field_22793;
    public class_364 method_37063(class_364 a0) { return null; }
    public void method_25419() { }
    public class_310 field_22787;
    public int field_22789;
    public int field_22790;
    public void method_25426() { }
    public void method_57736(class_332 a0, int a1, int a2, int a3, int a4) { }
    public void method_25420(class_332 a0, int a1, int a2, float a3) { }
    public class_2561 field_22785;
    public void method_37067() { }
    public void method_41843() { }
    public void method_25393() { }
    public void method_48265(class_364 a0) { }
    public static List method_25408(class_310 a0, class_1799 a1) { return null; }
    public boolean method_25421() { return false; }
}
