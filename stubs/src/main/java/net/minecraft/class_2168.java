// Stand-in for Minecraft's commands.CommandSourceStack (class_2168).
package net.minecraft;

import net.minecraft.server.MinecraftServer;
import java.util.*;
import java.util.function.*;

public class class_2168 implements class_8839, class_2172 {
    public class_3218 method_9225() { return null; }
    public void method_9226(Supplier a0, boolean a1) { }
    public boolean method_43737() { return false; }
    public class_3222 method_44023() { return null; }
    public MinecraftServer method_9211() { return null; }
}
