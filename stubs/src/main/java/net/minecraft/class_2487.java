// Stand-in for Minecraft's nbt.CompoundTag (class_2487).
package net.minecraft;

import com.mojang.serialization.Codec;
import java.util.*;
import java.util.function.*;

public class class_2487 implements class_2520 {
    public void method_10556(String a0, boolean a1) { }
    public boolean method_10577(String a0) { return false; }
    public void method_10569(String a0, int a1) { }
    public boolean method_10545(String a0) { return false; }
    public String method_10558(String a0) { return null; }
    public int method_10550(String a0) { return 0; }
    public class_2520 method_10566(String a0, class_2520 a1) { return null; }
    public void method_10582(String a0, String a1) { }
    public long method_10537(String a0) { return 0; }
    public void method_10544(String a0, long a1) { }
    public class_2499 method_10554(String a0, int a1) { return null; }
    public double method_10574(String a0) { return 0; }
    public class_2520 method_10580(String a0) { return null; }
    public boolean method_33133() { return false; }
    public void method_10549(String a0, double a1) { }
    public class_2487 method_10553() { return null; }
    public static Codec field_25128;
    public void method_10539(String a0, int[] a1) { }
    public Set method_10541() { return null; }
    public int[] method_10561(String a0) { return null; }
    public class_2487 method_10562(String a0) { return null; }
    public boolean method_10573(String a0, int a1) { return false; }
    public float method_10583(String a0) { return 0; }
    public UUID method_25926(String a0) { return null; }
    public void method_25927(String a0, UUID a1) { }
    public boolean method_25928(String a0) { return false; }
}
