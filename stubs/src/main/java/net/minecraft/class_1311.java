// Stand-in for Minecraft's world.entity.MobCategory (class_1311).
package net.minecraft;

import java.util.*;
import java.util.function.*;

public enum class_1311 implements class_3542 {
    field_6294, field_17715;
}
