// Stand-in for Minecraft's world.entity.MobSpawnType (class_3730).
package net.minecraft;

import java.util.*;
import java.util.function.*;

public enum class_3730 {
    ;
}
