// Stand-in for Minecraft's core.Registry (class_2378).
package net.minecraft;

import java.util.*;
import java.util.function.*;

public interface class_2378 extends Keyable, class_2359 {
    default Object method_10223(class_2960 a0) { return null; }
    default class_2960 method_10221(Object a0) { return null; }
}
