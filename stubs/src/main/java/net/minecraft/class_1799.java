// Stand-in for Minecraft's world.item.ItemStack (class_1799).
package net.minecraft;

import java.util.*;
import java.util.function.*;

public class class_1799 implements class_9322 {
    public Object method_57379(class_9331 a0, Object a1) { return null; }
    public class_1792 method_7909() { return null; }
    public static class_1799 field_8037;
    public boolean method_7960() { return false; }
    public boolean method_31573(class_6862 a0) { return false; }
    public class_1799 method_7972() { return null; }
    public void method_7934(int a0) { }
    public Optional method_32347() { return null; }
    public class_9304 method_58657() { return null; }
    public int method_7947() { return 0; }
    public class_2561 method_7954() { return null; }
    public static boolean method_7973(class_1799 a0, class_1799 a1) { return false; }
    public void method_7978(class_6880 a0, int a1) { }
}
