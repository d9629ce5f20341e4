// Stand-in for Minecraft's client.Minecraft (class_310).
package net.minecraft;

import java.util.*;
import java.util.function.*;

public class class_310 extends class_4093 implements class_3678 {
    public void method_1507(class_437 a0) { }
    public static class_310 method_1551() { return null; }
    public class_437 field_1755;
    public class_1144 method_1483() { return null; }
    public class_638 field_1687;
    public class_327 field_1772;
    public class_746 field_1724;
    public class_642 method_1558() { return null; }
    public class_3300 method_1478() { return null; }
    public class_312 field_1729;
    public class_309 field_1774;
    public class_918 method_1480() { return null; }
    public class_1060 method_1531() { return null; }
    public class_898 method_1561() { return null; }
}
