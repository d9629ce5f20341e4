// Stand-in for Minecraft's world.level.LevelAccessor (class_1936).
package net.minecraft;

import net.minecraft.server.MinecraftServer;
import java.util.*;
import java.util.function.*;

public interface class_1936 extends class_5423, class_5424 {
    default MinecraftServer method_8503() { return null; }
}
