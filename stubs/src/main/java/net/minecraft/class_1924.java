// Stand-in for Minecraft's world.level.EntityGetter (class_1924).
package net.minecraft;

import java.util.*;
import java.util.function.*;

public interface class_1924 {
    default List method_8390(Class a0, class_238 a1, Predicate a2) { return null; }
    default List method_18467(Class a0, class_238 a1) { return null; }
    default class_1657 method_18470(UUID a0) { return null; }
}
