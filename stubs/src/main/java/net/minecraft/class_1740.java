// Stand-in for Minecraft's world.item.ArmorMaterials (class_1740).
package net.minecraft;

import java.util.*;
import java.util.function.*;

public class class_1740 {
    public static class_6880 field_7892;
}
