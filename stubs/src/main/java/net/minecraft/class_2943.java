// Stand-in for Minecraft's network.syncher.EntityDataSerializers (class_2943).
package net.minecraft;

import java.util.*;
import java.util.function.*;

public class class_2943 {
    public static class_2941 field_13323;
    public static class_2941 field_13326;
    public static class_2941 field_13312;
    public static class_2941 field_13313;
    public static class_2941 field_13324;
    public static class_2941 field_13327;
}
