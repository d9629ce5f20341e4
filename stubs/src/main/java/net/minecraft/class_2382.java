// Stand-in for Minecraft's core.Vec3i (class_2382).
package net.minecraft;

import java.util.*;
import java.util.function.*;

public class class_2382 implements Comparable {
    public int method_10260() { return 0; }
    public int method_10263() { return 0; }
    public int method_10264() { return 0; }
}
