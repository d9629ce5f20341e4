// Stand-in for Minecraft's world.item.Item (class_1792).
package net.minecraft;

import java.util.*;
import java.util.function.*;

public class class_1792 implements class_7695, class_1935 {
    public void method_7860(class_1799 a0) { }
    public void method_7851(class_1799 a0, class_1792.class_9635 a1, List a2, class_1836 a3) { }
    public void method_7888(class_1799 a0, class_1937 a1, class_1297 a2, int a3, boolean a4) { }
    public class_1271 method_7836(class_1937 a0, class_1657 a1, class_1268 a2) { return null; }
    public int method_7881(class_1799 a0, class_1309 a1) { return 0; }
    public static class class_1793 {
        public class_1792.class_1793 method_57348(class_9285 a0) { return null; }
        public class_1792.class_1793 method_7889(int a0) { return null; }
    }
    public static interface class_9635 {
    }
}
