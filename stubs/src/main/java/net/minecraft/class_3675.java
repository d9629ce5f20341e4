// Stand-in for Minecraft's com.mojang.blaze3d.platform.InputConstants (class_3675).
package net.minecraft;

import java.util.*;
import java.util.function.*;

public class class_3675 {
    public static enum class_307 {
        field_1668;
    }
}
