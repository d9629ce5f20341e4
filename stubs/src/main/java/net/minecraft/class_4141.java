// Stand-in for Minecraft's world.entity.ai.memory.MemoryStatus (class_4141).
package net.minecraft;

import java.util.*;
import java.util.function.*;

public enum class_4141 {
    ;
}
