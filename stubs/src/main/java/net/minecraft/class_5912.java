// Stand-in for Minecraft's server.packs.resources.ResourceProvider (class_5912).
package net.minecraft;

import java.util.*;
import java.util.function.*;

public interface class_5912 {
    default Optional method_14486(class_2960 a0) { return null; }
}
