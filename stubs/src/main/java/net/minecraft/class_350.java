// Stand-in for Minecraft's client.gui.components.AbstractSelectionList (class_350).
package net.minecraft;

import java.util.*;
import java.util.function.*;

public class class_350<T> extends class_9017 {
    public class_350.class_351 method_25334() { return null; }
    public int method_25322() { return 0; }
    public class_350.class_351 method_25336() { return null; }
    public int method_25337(int a0) { return 0; }
    public class_350.class_351 method_25308(double a0, double a1) { return null; }
    public void method_25315(boolean a0, int a1) { }
    public int method_25321(class_350.class_351 a0) { return 0; }
    public int method_25329() { return 0; }
    public int method_25342() { return 0; }
    public void method_44398(class_332 a0, int a1, int a2, int a3, int a4, int a5) { }
    public class_350.class_351 method_48200() { return null; }
    public void method_57713(class_332 a0) { }
    public void method_57715(class_332 a0) { }
    public static class class_351<T> implements class_364 {
        public void method_25343(class_332 a0, int a1, int a2, int a3, int a4, int a5, int a6, int a7, boolean a8, float a9) { }
    }
}
