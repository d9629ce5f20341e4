// Stand-in for Minecraft's world.entity.projectile.Projectile (class_1676).
package net.minecraft;

import java.util.*;
import java.util.function.*;

public class class_1676 extends class_1297 implements class_8046 {
    public boolean method_26958(class_1297 a0) { return false; }
    public void method_24920(class_3965 a0) { }
    public void method_7432(class_1297 a0) { }
    public void method_7454(class_3966 a0) { }
    public boolean method_34714(class_1297 a0) { return false; }
}
