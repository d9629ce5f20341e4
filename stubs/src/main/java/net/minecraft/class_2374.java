// Stand-in for Minecraft's core.Position (class_2374).
package net.minecraft;

import java.util.*;
import java.util.function.*;

public interface class_2374 {
    default double method_10214() { return 0; }
}
