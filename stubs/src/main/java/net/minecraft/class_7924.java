// Stand-in for Minecraft's core.registries.Registries (class_7924).
package net.minecraft;

import java.util.*;
import java.util.function.*;

public class class_7924 {
    public static class_5321 field_41225;
    public static class_5321 field_41254;
    public static class_5321 field_41265;
    public static class_5321 field_41266;
    public static class_5321 field_49659;
}
