// Stand-in for Minecraft's core.registries.BuiltInRegistries (class_7923).
package net.minecraft;

import java.util.*;
import java.util.function.*;

public class class_7923 {
    public static class_7922 field_41177;
    public static class_7922 field_41178;
}
