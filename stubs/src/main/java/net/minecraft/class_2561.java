// Stand-in for Minecraft's network.chat.Component (class_2561).
package net.minecraft;

import java.util.*;
import java.util.function.*;

public interface class_2561 extends com.mojang.brigadier.Message, class_5348 {
    static class_5250 method_43470(String a0) { return null; }
    static class_5250 method_43473() { return null; }
    static class_5250 method_43471(String a0) { return null; }
    static class_5250 method_43469(String a0, Object[] a1) { return null; }
    default class_5481 method_30937() { return null; }
}
