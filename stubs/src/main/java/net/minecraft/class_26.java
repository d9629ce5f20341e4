// Stand-in for Minecraft's world.level.storage.DimensionDataStorage (class_26).
package net.minecraft;

import java.util.*;
import java.util.function.*;

public class class_26 {
    public class_18 method_17924(class_18.class_8645 a0, String a1) { return null; }
}
