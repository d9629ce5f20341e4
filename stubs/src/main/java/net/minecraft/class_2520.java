// Stand-in for Minecraft's nbt.Tag (class_2520).
package net.minecraft;

import java.util.*;
import java.util.function.*;

public interface class_2520 {
    default String method_10714() { return null; }
}
