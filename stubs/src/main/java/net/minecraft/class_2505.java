// Stand-in for Minecraft's nbt.NbtAccounter (class_2505).
package net.minecraft;

import java.util.*;
import java.util.function.*;

public class class_2505 {
    public static class_2505 method_53898() { return null; }
}
