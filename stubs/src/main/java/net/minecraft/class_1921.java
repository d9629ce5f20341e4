// Stand-in for Minecraft's client.renderer.RenderType (class_1921).
package net.minecraft;

import java.util.*;
import java.util.function.*;

public class class_1921 extends class_4668 {
    public static class_1921 method_23580(class_2960 a0) { return null; }
}
