// Stand-in for Minecraft's world.item.ItemDisplayContext (class_811).
package net.minecraft;

import java.util.*;
import java.util.function.*;

public enum class_811 implements class_3542 {
    field_4320, field_4315, field_4319;
}
