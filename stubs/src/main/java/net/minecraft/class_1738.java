// Stand-in for Minecraft's world.item.ArmorItem (class_1738).
package net.minecraft;

import java.util.*;
import java.util.function.*;

public class class_1738 extends class_1792 implements class_5151 {
    public static enum class_8051 implements class_3542 {
        field_41934;
    }
}
