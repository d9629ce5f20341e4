// Stand-in for Minecraft's world.entity.EntityType (class_1299).
package net.minecraft;

import java.util.*;
import java.util.function.*;

public class class_1299<T> implements class_7695, class_5575 {
    public static class_1299 field_6091;
    public class_1297 method_5883(class_1937 a0) { return null; }
    public static class class_1300 {
        public static class_1299.class_1300 method_5903(class_1299.class_4049 a0, class_1311 a1) { return null; }
        public class_1299 method_5905(String a0) { return null; }
        public class_1299.class_1300 method_17687(float a0, float a1) { return null; }
        public class_1299.class_1300 method_55687(float a0) { return null; }
        public class_1299.class_1300 method_27299(int a0) { return null; }
    }
    public static interface class_4049 {
    }
}
