// Stand-in for Minecraft's client.renderer.texture.TextureManager (class_1060).
package net.minecraft;

import java.util.*;
import java.util.function.*;

public class class_1060 implements class_3302, class_1061, AutoCloseable {
    public class_2960 method_4617(String a0, class_1043 a1) { return null; }
}
