// Stand-in for Minecraft's world.level.pathfinder.WalkNodeEvaluator (class_14).
package net.minecraft;

import java.util.*;
import java.util.function.*;

public class class_14 extends class_8 {
    public class_7 method_31932(int a0, int a1, int a2) { return null; }
    public static class_7 method_57625(class_1308 a0, class_2338 a1) { return null; }
}
