// Stand-in for Minecraft's client.gui.components.Button (class_4185).
package net.minecraft;

import java.util.*;
import java.util.function.*;

public class class_4185 extends class_4264 {
    public static class_4185.class_7840 method_46430(class_2561 a0, class_4185.class_4241 a1) { return null; }
    public static class_4185.class_7841 field_40754;
    public static interface class_4241 {
    }
    public static class class_7840 {
        public class_4185 method_46431() { return null; }
        public class_4185.class_7840 method_46434(int a0, int a1, int a2, int a3) { return null; }
        public class_4185.class_7840 method_46432(int a0) { return null; }
        public class_4185.class_7840 method_46433(int a0, int a1) { return null; }
        public class_4185.class_7840 method_46435(class_4185.class_7841 a0) { return null; }
        public class_4185.class_7840 method_46436(class_7919 a0) { return null; }
        public class_4185.class_7840 method_46437(int a0, int a1) { return null; }
    }
    public static interface class_7841 {
    }
}
