// Stand-in for Minecraft's server.MinecraftServer (MinecraftServer).
package net.minecraft.server;

import java.nio.file.Path;
import net.minecraft.*;
import java.util.*;
import java.util.function.*;

public class MinecraftServer extends class_4093 implements class_8599, class_9820, class_2165, AutoCloseable {
    public class_3218 method_30002() { return null; }
    public class_3324 method_3760() { return null; }
    public Path method_27050(class_5218 a0) { return null; }
    public int method_3780() { return 0; }
}
