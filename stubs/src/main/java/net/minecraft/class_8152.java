// Stand-in for Minecraft's world.entity.Targeting (class_8152).
package net.minecraft;

import java.util.*;
import java.util.function.*;

public interface class_8152 {
    default class_1309 method_5968() { return null; }
}
