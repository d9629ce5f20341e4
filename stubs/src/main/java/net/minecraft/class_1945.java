// Stand-in for Minecraft's world.level.LevelWriter (class_1945).
package net.minecraft;

import java.util.*;
import java.util.function.*;

public interface class_1945 {
    default boolean method_8649(class_1297 a0) { return false; }
}
