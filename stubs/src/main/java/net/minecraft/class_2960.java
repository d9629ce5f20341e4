// Stand-in for Minecraft's resources.ResourceLocation (class_2960).
package net.minecraft;

import com.mojang.serialization.Codec;
import java.util.*;
import java.util.function.*;

public class class_2960 implements Comparable {
    public class_2960 method_48331(String a0) { return null; }
    public static class_2960 method_60655(String a0, String a1) { return null; }
    public String method_12832() { return null; }
    public static Codec field_25139;
    public String method_42093(String a0) { return null; }
    public static class_9139 field_48267;
    public String method_42094() { return null; }
    public class_2960 method_45138(String a0) { return null; }
    public static class_2960 method_60654(String a0) { return null; }
}
