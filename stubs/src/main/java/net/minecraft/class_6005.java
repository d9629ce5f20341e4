// Stand-in for Minecraft's util.random.SimpleWeightedRandomList (class_6005).
package net.minecraft;

import java.util.*;
import java.util.function.*;

public class class_6005<T> extends class_6012 {
    public static class_6005.class_6006 method_34971() { return null; }
    public static class class_6006<T> {
        public class_6005 method_34974() { return null; }
        public class_6005.class_6006 method_34975(Object a0, int a1) { return null; }
    }
}
