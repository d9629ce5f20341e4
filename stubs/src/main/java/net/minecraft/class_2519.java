// Stand-in for Minecraft's nbt.StringTag (class_2519).
package net.minecraft;

import java.util.*;
import java.util.function.*;

public class class_2519 implements class_2520 {
    public static class_2519 method_23256(String a0) { return null; }
}
