// Stand-in for Minecraft's world.Nameable (class_1275).
package net.minecraft;

import java.util.*;
import java.util.function.*;

public interface class_1275 {
    default class_2561 method_5477() { return null; }
}
