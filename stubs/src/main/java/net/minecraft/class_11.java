// Stand-in for Minecraft's world.level.pathfinder.Path (class_11).
package net.minecraft;

import java.util.*;
import java.util.function.*;

public class class_11 {
    public class_2338 method_48() { return null; }
}
