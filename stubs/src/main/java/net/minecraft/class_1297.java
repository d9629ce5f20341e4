// Stand-in for Minecraft's world.entity.Entity (class_1297).
package net.minecraft;

import net.minecraft.server.MinecraftServer;
import java.util.*;
import java.util.function.*;

public class class_1297 implements class_9221, class_1275, class_5568, class_2165, class_9015 {
    public class_1937 method_37908() { return null; }
    public class_5819 method_59922() { return null; }
    public class_2945 field_6011;
    public void method_5773() { }
    public double method_5858(class_1297 a0) { return 0; }
    public class_5819 field_5974;
    public void method_5693(class_2945.class_9222 a0) { }
    public int field_6012;
    public MinecraftServer method_5682() { return null; }
    public double method_23317() { return 0; }
    public double method_23321() { return 0; }
    public boolean method_5643(class_1282 a0, float a1) { return false; }
    public class_243 method_18798() { return null; }
    public void method_5652(class_2487 a0) { }
    public boolean method_5722(class_1297 a0) { return false; }
    public void method_31472() { }
    public float method_36454() { return 0; }
    public void method_5749(class_2487 a0) { }
    public class_2945 method_5841() { return null; }
    public class_1299 method_5864() { return null; }
    public class_243 method_19538() { return null; }
    public double method_23318() { return 0; }
    public float method_36455() { return 0; }
    public boolean method_5747(float a0, float a1, class_1282 a2) { return false; }
    public void method_18799(class_243 a0) { }
    public boolean method_5805() { return false; }
    public int field_6008;
    public class_2680 method_25936() { return null; }
    public float method_17682() { return 0; }
    public double method_23320() { return 0; }
    public void method_36457(float a0) { }
    public boolean method_52535() { return false; }
    public boolean method_5679(class_1282 a0) { return false; }
    public boolean method_5681() { return false; }
    public boolean method_5779(class_1297 a0) { return false; }
    public boolean method_5799() { return false; }
    public boolean method_5869() { return false; }
    public float field_5982;
    public float field_6004;
    public void method_36456(float a0) { }
    public void method_43077(class_3414 a0) { }
    public class_8109 method_48923() { return null; }
    public boolean method_5655() { return false; }
    public void method_5875(boolean a0) { }
    public class_243 method_33571() { return null; }
    public void method_5808(double a0, double a1, double a2, float a3, float a4) { }
    public float method_17681() { return 0; }
    public class_2338 method_23312() { return null; }
    public boolean method_24828() { return false; }
    public class_243 method_30950(float a0) { return null; }
    public void method_33574(class_243 a0) { }
    public void method_5636(float a0) { }
    public class_1297 method_5668() { return null; }
    public int method_5669() { return 0; }
    public void method_5694(class_1657 a0) { }
    public double method_5707(class_243 a0) { return 0; }
    public class_243 method_5720() { return null; }
    public float method_5751() { return 0; }
    public boolean method_5765() { return false; }
    public void method_5783(class_3414 a0, float a1, float a2) { }
    public boolean method_5786(class_2487 a0) { return false; }
    public boolean method_5810() { return false; }
    public void method_5855(int a0) { }
    public double field_5969;
    public boolean field_6007;
    public double field_6014;
    public double field_6036;
    public boolean field_6037;
    public void method_18800(double a0, double a1, double a2) { }
    public void method_29495(class_243 a0) { }
    public float method_49476() { return 0; }
    public class_2487 method_5647(class_2487 a0) { return null; }
    public void method_5650(class_1297.class_5529 a0) { }
    public void method_5651(class_2487 a0) { }
    public void method_5710(float a0, float a1) { }
    public boolean method_5732() { return false; }
    public float method_5739(class_1297 a0) { return 0; }
    public boolean method_5740() { return false; }
    public void method_5762(double a0, double a1, double a2) { }
    public boolean method_5767() { return false; }
    public void method_5784(class_1313 a0, class_243 a1) { }
    public void method_5814(double a0, double a1, double a2) { }
    public boolean method_5863() { return false; }
    public void method_5982() { }
    public class_1799 method_59958() { return null; }
    public boolean method_7325() { return false; }
    public static enum class_5529 {
        field_26999;
    }
}
