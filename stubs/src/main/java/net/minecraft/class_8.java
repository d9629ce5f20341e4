// Stand-in for Minecraft's world.level.pathfinder.NodeEvaluator (class_8).
package net.minecraft;

import java.util.*;
import java.util.function.*;

public class class_8 {
    public class_9316 field_49416;
    public void method_19() { }
    public class_1308 field_33;
}
