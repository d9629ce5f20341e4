// Stand-in for Minecraft's commands.arguments.EntityArgument (class_2186).
package net.minecraft;

import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import java.util.*;
import java.util.function.*;

public class class_2186 implements ArgumentType {
    public static class_2186 method_9305() { return null; }
    public static class_3222 method_9315(CommandContext a0, String a1) { return null; }
}
