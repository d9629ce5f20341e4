// Stand-in for Minecraft's world.level.pathfinder.PathfindingContext (class_9316).
package net.minecraft;

import java.util.*;
import java.util.function.*;

public class class_9316 {
}
