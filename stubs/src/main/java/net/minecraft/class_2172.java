// Stand-in for Minecraft's commands.SharedSuggestionProvider (class_2172).
package net.minecraft;

import java.util.*;
import java.util.function.*;

public interface class_2172 {
    default boolean method_9259(int a0) { return false; }
}
