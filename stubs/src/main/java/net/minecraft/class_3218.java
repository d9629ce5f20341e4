// Stand-in for Minecraft's server.level.ServerLevel (class_3218).
package net.minecraft;

import java.util.*;
import java.util.function.*;

public class class_3218 extends class_1937 implements class_5281 {
    public class_1297 method_14190(UUID a0) { return null; }
    public class_26 method_17983() { return null; }
    public Iterable method_27909() { return null; }
}
