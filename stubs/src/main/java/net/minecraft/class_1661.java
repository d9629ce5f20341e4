// Stand-in for Minecraft's world.entity.player.Inventory (class_1661).
package net.minecraft;

import java.util.*;
import java.util.function.*;

public class class_1661 implements class_1263, class_1275 {
    public class_2371 field_7547;
    public boolean method_7394(class_1799 a0) { return false; }
}
