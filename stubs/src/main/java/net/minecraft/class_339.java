// Stand-in for Minecraft's client.gui.components.AbstractWidget (class_339).
package net.minecraft;

import java.util.*;
import java.util.function.*;

public class class_339 implements class_4068, class_364, class_8021, class_6379 {
    public int field_22758;
    public int field_22759;
    public void method_47399(class_6382 a0) { }
    public void method_47400(class_7919 a0) { }
    public void method_48579(class_332 a0, int a1, int a2, float a3) { }
    public boolean field_22762;
    public void method_25354(class_1144 a0) { }
    public void method_25355(class_2561 a0) { }
    public boolean field_22763;
    public void method_25348(double a0, double a1) { }
    public void method_37021(class_6382 a0) { }
    public boolean method_49606() { return false; }
}
