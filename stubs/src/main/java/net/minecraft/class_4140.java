// Stand-in for Minecraft's world.entity.ai.memory.MemoryModuleType (class_4140).
package net.minecraft;

import java.util.*;
import java.util.function.*;

public class class_4140<T> {
    public static class_4140 field_22355;
    public static class_4140 field_18445;
    public static class_4140 field_19293;
    public static class_4140 field_22475;
    public static class_4140 field_18446;
    public static class_4140 field_19385;
    public static class_4140 field_20616;
}
