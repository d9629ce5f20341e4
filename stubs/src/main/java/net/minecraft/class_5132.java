// Stand-in for Minecraft's world.entity.ai.attributes.AttributeSupplier (class_5132).
package net.minecraft;

import java.util.*;
import java.util.function.*;

public class class_5132 {
    public static class class_5133 {
        public class_5132.class_5133 method_26868(class_6880 a0, double a1) { return null; }
    }
}
