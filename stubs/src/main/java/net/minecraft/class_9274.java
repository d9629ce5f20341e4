// Stand-in for Minecraft's world.entity.EquipmentSlotGroup (class_9274).
package net.minecraft;

import java.util.*;
import java.util.function.*;

public enum class_9274 implements class_3542 {
    field_49217;
    public static class_9274 method_59524(class_1304 a0) { return null; }
}
