// Stand-in for Minecraft's world.level.CollisionGetter (class_1941).
package net.minecraft;

import java.util.*;
import java.util.function.*;

public interface class_1941 extends class_1922 {
    default boolean method_52569(class_1297 a0, class_238 a1) { return false; }
    default boolean method_8587(class_1297 a0, class_238 a1) { return false; }
}
