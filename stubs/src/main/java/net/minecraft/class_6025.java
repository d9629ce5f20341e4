// Stand-in for Minecraft's world.entity.OwnableEntity (class_6025).
package net.minecraft;

import java.util.*;
import java.util.function.*;

public interface class_6025 {
    default class_1309 method_35057() { return null; }
    default UUID method_6139() { return null; }
}
