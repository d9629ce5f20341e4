// Stand-in for Minecraft's world.level.WorldGenLevel (class_5281).
package net.minecraft;

import java.util.*;
import java.util.function.*;

public interface class_5281 {
}
