// Stand-in for Minecraft's com.mojang.blaze3d.platform.NativeImage (class_1011).
package net.minecraft;

import java.util.*;
import java.util.function.*;

public class class_1011 implements AutoCloseable {
    public void method_4305(int a0, int a1, int a2) { }
}
