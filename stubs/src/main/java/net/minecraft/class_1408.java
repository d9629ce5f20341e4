// Stand-in for Minecraft's world.entity.ai.navigation.PathNavigation (class_1408).
package net.minecraft;

import java.util.*;
import java.util.function.*;

public class class_1408 {
    public void method_6340() { }
    public boolean method_6334(class_11 a0, double a1) { return false; }
    public class_11 method_6348(class_2338 a0, int a1) { return null; }
    public class_11 method_6345() { return null; }
    public void method_6354(boolean a0) { }
}
