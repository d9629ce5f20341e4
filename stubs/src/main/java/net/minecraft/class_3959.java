// Stand-in for Minecraft's world.level.ClipContext (class_3959).
package net.minecraft;

import java.util.*;
import java.util.function.*;

public class class_3959 {
    public static enum class_242 {
        field_1348;
    }
    public static enum class_3960 implements class_3959.class_3961 {
        field_17558;
    }
    public static interface class_3961 {
    }
}
