// Stand-in for Minecraft's core.HolderLookup (class_7225).
package net.minecraft;

import java.util.*;
import java.util.function.*;

public interface class_7225 extends class_7871 {
    public static interface class_7874 {
    }
}
