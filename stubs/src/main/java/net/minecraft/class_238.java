// Stand-in for Minecraft's world.phys.AABB (class_238).
package net.minecraft;

import java.util.*;
import java.util.function.*;

public class class_238 {
    public double field_1322;
    public class_238 method_1014(double a0) { return null; }
    public class_238 method_35575(double a0) { return null; }
    public double field_1325;
    public class_238 method_1009(double a0, double a1, double a2) { return null; }
    public class_238 method_35578(double a0) { return null; }
    public double method_49271(class_243 a0) { return 0; }
    public class_238 method_996(class_2338 a0) { return null; }
}
