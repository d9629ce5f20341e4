// Stand-in for Minecraft's world.SimpleContainer (class_1277).
package net.minecraft;

import java.util.*;
import java.util.function.*;

public class class_1277 implements class_1263, class_1737 {
    public class_2371 method_54454() { return null; }
    public class_1799 method_5491(class_1799 a0) { return null; }
}
