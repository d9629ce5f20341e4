// Stand-in for Minecraft's world.level.LevelReader (class_4538).
package net.minecraft;

import java.util.*;
import java.util.function.*;

public interface class_4538 extends class_1920, class_1941, class_8235, Storage {
    default boolean method_8608() { return false; }
    default class_7225 method_45448(class_5321 a0) { return null; }
}
