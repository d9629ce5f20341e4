// Stand-in for Minecraft's network.codec.StreamCodec (class_9139).
package net.minecraft;

import com.mojang.datafixers.util.Function3;
import com.mojang.datafixers.util.Function4;
import com.mojang.datafixers.util.Function6;
import java.util.*;
import java.util.function.*;

public interface class_9139<T, U> extends class_9141<T>, class_9142<U, T> {
    static class_9139 method_56431(Object a0) { return null; }
    static class_9139 method_56434(class_9139 a0, Function a1, Function a2) { return null; }
    static class_9139 method_56435(class_9139 a0, Function a1, class_9139 a2, Function a3, BiFunction a4) { return null; }
    static class_9139 method_56436(class_9139 a0, Function a1, class_9139 a2, Function a3, class_9139 a4, Function a5, Function3 a6) { return null; }
    default class_9139 method_56432(Function a0, Function a1) { return null; }
    default class_9139 method_56433(class_9139.class_9140 a0) { return null; }
    static class_9139 method_56905(class_9139 a0, Function a1, class_9139 a2, Function a3, class_9139 a4, Function a5, class_9139 a6, Function a7, Function4 a8) { return null; }
    default class_9139 method_56430() { return null; }
    static class_9139 method_58025(class_9139 a0, Function a1, class_9139 a2, Function a3, class_9139 a4, Function a5, class_9139 a6, Function a7, class_9139 a8, Function a9, class_9139 a10, Function a11, Function6 a12) { return null; }
    public static interface class_9140 {
    }
}
