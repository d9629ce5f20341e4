// Stand-in for Minecraft's world.phys.Vec3 (class_243).
package net.minecraft;

import java.util.*;
import java.util.function.*;

public class class_243 implements class_2374 {
    public class_243 method_1021(double a0) { return null; }
    public class_243 method_1029() { return null; }
    public class_243 method_1031(double a0, double a1, double a2) { return null; }
    public double method_1033() { return 0; }
    public double field_1350;
    public double field_1352;
    public double field_1351;
    public class_243 method_1020(class_243 a0) { return null; }
    public class_243 method_18805(double a0, double a1, double a2) { return null; }
    public static class_243 field_1353;
    public class_243 method_1019(class_243 a0) { return null; }
    public class_243 method_1023(double a0, double a1, double a2) { return null; }
    public double method_1025(class_243 a0) { return 0; }
    public double method_1027() { return 0; }
}
