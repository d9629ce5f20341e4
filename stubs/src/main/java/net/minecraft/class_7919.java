// Stand-in for Minecraft's client.gui.components.Tooltip (class_7919).
package net.minecraft;

import java.util.*;
import java.util.function.*;

public class class_7919 implements class_6383 {
    public static class_7919 method_47407(class_2561 a0) { return null; }
}
