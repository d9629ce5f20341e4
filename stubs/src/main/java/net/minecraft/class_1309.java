// Stand-in for Minecraft's world.entity.LivingEntity (class_1309).
package net.minecraft;

import java.util.*;
import java.util.function.*;

public class class_1309 extends class_1297 implements class_8149 {
    public void method_18400() { }
    public class_4095.class_5303 method_28306() { return null; }
    public boolean method_6113() { return false; }
    public float field_6283;
    public boolean method_6057(class_1297 a0) { return false; }
    public boolean method_6059(class_6880 a0) { return false; }
    public float method_6063() { return 0; }
    public int field_6235;
    public class_1324 method_5996(class_6880 a0) { return null; }
    public void method_6074(class_1282 a0, float a1) { }
    public double method_45325(class_6880 a0) { return 0; }
    public class_1799 method_6047() { return null; }
    public float method_6032() { return 0; }
    public float field_6241;
    public float field_6259;
    public static class_5132.class_5133 method_26827() { return null; }
    public void method_5673(class_1304 a0, class_1799 a1) { }
    public void method_6078(class_1282 a0) { }
    public boolean method_6128() { return false; }
    public void method_16078() { }
    public void method_18403(class_2338 a0) { }
    public boolean method_27071() { return false; }
    public boolean method_37222(class_1293 a0, class_1297 a1) { return false; }
    public float method_55693() { return 0; }
    public class_1799 method_5998(class_1268 a0) { return null; }
    public boolean method_6039() { return false; }
    public void method_6091(class_243 a0) { }
    public void method_6099(class_3218 a0, class_1282 a1, boolean a2) { }
    public class_4095 field_18321;
    public float field_6220;
    public void method_29499(class_1542 a0) { }
    public Collection method_6026() { return null; }
    public class_1309 method_6052() { return null; }
    public class_1309 method_6065() { return null; }
    public class_1799 method_6079() { return null; }
    public class_1282 method_6081() { return null; }
    public int method_6083() { return 0; }
    public void method_6100(boolean a0) { }
    public int method_6117() { return 0; }
    public class_1799 method_6118(class_1304 a0) { return null; }
    public boolean method_6121(class_1297 a0) { return false; }
}
