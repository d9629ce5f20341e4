// Stand-in for Minecraft's world.entity.AgeableMob (class_1296).
package net.minecraft;

import java.util.*;
import java.util.function.*;

public class class_1296 extends class_1314 {
    public class_1296 method_5613(class_3218 a0, class_1296 a1) { return null; }
}
