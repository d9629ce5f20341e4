// Stand-in for Minecraft's core.UUIDUtil (class_4844).
package net.minecraft;

import java.util.*;
import java.util.function.*;

public class class_4844 {
    public static class_9139 field_48453;
}
