// Stand-in for Minecraft's world.item.Items (class_1802).
package net.minecraft;

import java.util.*;
import java.util.function.*;

public class class_1802 {
    public static class_1792 field_8547;
    public static class_1792 field_8866;
}
