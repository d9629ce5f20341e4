// Stand-in for Minecraft's commands.Commands (class_2170).
package net.minecraft;

import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;
import java.util.*;
import java.util.function.*;

public class class_2170 {
    public static LiteralArgumentBuilder method_9247(String a0) { return null; }
    public static RequiredArgumentBuilder method_9244(String a0, ArgumentType a1) { return null; }
}
