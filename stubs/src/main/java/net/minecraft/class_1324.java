// Stand-in for Minecraft's world.entity.ai.attributes.AttributeInstance (class_1324).
package net.minecraft;

import java.util.*;
import java.util.function.*;

public class class_1324 {
    public class_6880 method_6198() { return null; }
    public void method_26835(class_1322 a0) { }
    public boolean method_6200(class_2960 a0) { return false; }
    public double field_23704;
    public void method_61163(class_1322 a0) { }
    public class_1322 method_6199(class_2960 a0) { return null; }
}
