// Stand-in for Minecraft's world.entity.projectile.AbstractArrow (class_1665).
package net.minecraft;

import java.util.*;
import java.util.function.*;

public class class_1665 extends class_1676 {
    public class_1799 method_57314() { return null; }
    public void method_59957(class_1309 a0, class_1282 a1) { }
    public class_1799 method_7445() { return null; }
    public double method_7448() { return 0; }
    public void method_7450(class_1309 a0) { }
}
