// Stand-in for Minecraft's nbt.NbtOps (class_2509).
package net.minecraft;

import java.util.*;
import java.util.function.*;

public class class_2509 implements DynamicOps {
    public static class_2509 field_11560;
}
