// Stand-in for Minecraft's world.entity.MoverType (class_1313).
package net.minecraft;

import java.util.*;
import java.util.function.*;

public enum class_1313 {
    field_6308;
}
