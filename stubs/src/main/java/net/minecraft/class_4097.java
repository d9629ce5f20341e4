// Stand-in for Minecraft's world.entity.ai.behavior.Behavior (class_4097).
package net.minecraft;

import java.util.*;
import java.util.function.*;

public class class_4097<T> implements class_7893 {
    public boolean method_18919(class_3218 a0, class_1309 a1) { return false; }
    public boolean method_18927(class_3218 a0, class_1309 a1, long a2) { return false; }
}
