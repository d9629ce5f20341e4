// Stand-in for Minecraft's server.level.ServerPlayer (class_3222).
package net.minecraft;

import net.minecraft.server.MinecraftServer;
import java.util.*;
import java.util.function.*;

public class class_3222 extends class_1657 {
    public class_3218 method_51469() { return null; }
    public MinecraftServer field_13995;
}
