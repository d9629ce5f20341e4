// Stand-in for Minecraft's world.phys.HitResult (class_239).
package net.minecraft;

import java.util.*;
import java.util.function.*;

public class class_239 {
    public class_239.class_240 method_17783() { return null; }
    public static enum class_240 {
        field_1333;
    }
}
