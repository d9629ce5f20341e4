// Stand-in for Minecraft's world.level.EntityGetter (class_1924).
package net.minecraft;

import java.util.*;
import java.util.function.Predicate;

public interface class_1924 {
    <T extends class_1297> List<T> method_8390(Class<T> type, class_238 box, Predicate<? super T> filter);
    /**
     * Accepts every entity, whereas Minecraft passes a filter that leaves out spectators.
     */
    default <T extends class_1297> List<T> method_18467(Class<T> type, class_238 box) { return method_8390(type, box, e -> true); }
    List<? extends class_1657> method_18456();
    default class_1657 method_18470(UUID uuid) {
        for (class_1657 p : method_18456()) if (uuid.equals(p.method_5667())) return p;
        return null;
    }
}
