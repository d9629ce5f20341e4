// Stand-in for Minecraft's world.entity.TraceableEntity (class_8046).
package net.minecraft;

import java.util.*;
import java.util.function.*;

public interface class_8046 {
    default class_1297 method_24921() { return null; }
}
