// Stand-in for Minecraft's world.scores.ScoreHolder (class_9015).
package net.minecraft;

import java.util.*;
import java.util.function.*;

public interface class_9015 {
    default String method_5820() { return null; }
}
