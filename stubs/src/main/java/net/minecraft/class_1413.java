// Stand-in for Minecraft's world.entity.ai.sensing.Sensing (class_1413).
package net.minecraft;

import java.util.*;
import java.util.function.*;

public class class_1413 {
    public boolean method_6369(class_1297 a0) { return false; }
}
