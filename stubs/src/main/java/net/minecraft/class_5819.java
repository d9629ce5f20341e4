// Stand-in for Minecraft's util.RandomSource (class_5819).
package net.minecraft;

import java.util.*;
import java.util.function.*;

public interface class_5819 {
    default int method_43051(int a0, int a1) { return 0; }
    default float method_43057() { return 0; }
    default int method_43048(int a0) { return 0; }
    default boolean method_43056() { return false; }
    default int method_39332(int a0, int a1) { return 0; }
    default double method_43059() { return 0; }
    static class_5819 method_43047() { return null; }
    default void method_43052(long a0) { }
    default double method_43058() { return 0; }
}
