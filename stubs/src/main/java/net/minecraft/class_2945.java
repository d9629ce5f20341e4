// Stand-in for Minecraft's network.syncher.SynchedEntityData (class_2945).
package net.minecraft;

import java.util.*;
import java.util.function.*;

public class class_2945 {
    public Object method_12789(class_2940 a0) { return null; }
    public static class_2940 method_12791(Class a0, class_2941 a1) { return null; }
    public void method_12778(class_2940 a0, Object a1) { }
    public void method_49743(class_2940 a0, Object a1, boolean a2) { }
    public static class class_9222 {
        public class_2945.class_9222 method_56912(class_2940 a0, Object a1) { return null; }
        public class_2945 method_56911() { return null; }
    }
}
