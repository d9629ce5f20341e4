// Stand-in for Minecraft's world.item.component.ItemAttributeModifiers (class_9285).
package net.minecraft;

import java.util.*;
import java.util.function.*;

public record class_9285() {
    public static class_9285 field_49326;
    public static class_9285.class_9286 method_57480() { return null; }
    public static class class_9286 {
        public class_9285.class_9286 method_57487(class_6880 a0, class_1322 a1, class_9274 a2) { return null; }
        public class_9285 method_57486() { return null; }
    }
}
