// Stand-in for Minecraft's resources.ResourceKey (class_5321).
package net.minecraft;

import java.util.*;
import java.util.function.*;

public class class_5321<T> {
    public static class_5321 method_29179(class_5321 a0, class_2960 a1) { return null; }
}
