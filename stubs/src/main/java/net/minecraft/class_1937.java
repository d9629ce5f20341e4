// Stand-in for Minecraft's world.level.Level (class_1937).
package net.minecraft;

import java.util.*;
import java.util.function.*;

public class class_1937 implements class_1936, AutoCloseable {
    public long method_8510() { return 0; }
    public boolean field_9236;
    public boolean method_23886() { return false; }
}
