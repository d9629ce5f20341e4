// Stand-in for Minecraft's world.entity.EquipmentSlot (class_1304).
package net.minecraft;

import java.util.*;
import java.util.function.*;

public enum class_1304 implements class_3542 {
    field_6166, field_6171, field_6172, field_6173, field_6174, field_6169;
    public boolean method_46643() { return false; }
}
