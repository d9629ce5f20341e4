// Stand-in for Minecraft's world.level.entity.EntityAccess (class_5568).
package net.minecraft;

import java.util.*;
import java.util.function.*;

public interface class_5568 {
    default UUID method_5667() { return null; }
    default class_238 method_5829() { return null; }
    default class_2338 method_24515() { return null; }
    default int method_5628() { return 0; }
    default boolean method_31746() { return false; }
    default boolean method_31747() { return false; }
}
