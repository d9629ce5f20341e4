// Stand-in for Minecraft's world.level.pathfinder.PathType (class_7).
package net.minecraft;

import java.util.*;
import java.util.function.*;

public enum class_7 {
    field_12;
}
