// Stand-in for Minecraft's world.level.ItemLike (class_1935).
package net.minecraft;

import java.util.*;
import java.util.function.*;

public interface class_1935 {
}
