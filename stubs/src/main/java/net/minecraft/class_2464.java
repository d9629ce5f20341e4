// Stand-in for Minecraft's world.level.block.RenderShape (class_2464).
package net.minecraft;

import java.util.*;
import java.util.function.*;

public enum class_2464 {
    field_11458, field_11455;
}
