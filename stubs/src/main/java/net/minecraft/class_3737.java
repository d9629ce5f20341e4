// Stand-in for Minecraft's world.level.block.SimpleWaterloggedBlock (class_3737).
package net.minecraft;

import java.util.*;
import java.util.function.*;

public interface class_3737 extends class_2263, class_2402 {
}
