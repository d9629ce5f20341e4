// Stand-in for Minecraft's core.Holder (class_6880).
package net.minecraft;

import java.util.*;
import java.util.function.*;

public interface class_6880<T> {
    default boolean method_40225(class_5321 a0) { return false; }
    default Optional method_40230() { return null; }
    default boolean method_40220(class_6862 a0) { return false; }
    public static class class_6883 implements class_6880 {
    }
}
