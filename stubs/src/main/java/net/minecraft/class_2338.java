// Stand-in for Minecraft's core.BlockPos (class_2338).
package net.minecraft;

import java.util.*;
import java.util.function.*;

public class class_2338 extends class_2382 {
    public class_2338 method_10074() { return null; }
    public class_2338 method_33096(int a0) { return null; }
    public class_243 method_46558() { return null; }
    public static class_2338 field_10980;
    public class_2338 method_10059(class_2382 a0) { return null; }
    public static class_2338 method_49637(double a0, double a1, double a2) { return null; }
}
