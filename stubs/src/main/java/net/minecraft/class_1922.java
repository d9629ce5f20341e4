// Stand-in for Minecraft's world.level.BlockGetter (class_1922).
package net.minecraft;

import java.util.*;
import java.util.function.*;

public interface class_1922 extends class_5539 {
    default class_2680 method_8320(class_2338 a0) { return null; }
    default class_3965 method_17742(class_3959 a0) { return null; }
}
