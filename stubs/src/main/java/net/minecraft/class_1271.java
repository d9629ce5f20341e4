// Stand-in for Minecraft's world.InteractionResultHolder (class_1271).
package net.minecraft;

import java.util.*;
import java.util.function.*;

public class class_1271<T> {
    public static class_1271 method_22431(Object a0) { return null; }
}
