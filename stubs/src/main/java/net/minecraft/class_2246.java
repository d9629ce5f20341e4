// Stand-in for Minecraft's world.level.block.Blocks (class_2246).
package net.minecraft;

import java.util.*;
import java.util.function.*;

public class class_2246 {
    public static class_2248 field_10124;
}
