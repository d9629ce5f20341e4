// Stand-in for Minecraft's world.level.ServerLevelAccessor (class_5425).
package net.minecraft;

import java.util.*;
import java.util.function.*;

public interface class_5425 extends class_1936 {
}
