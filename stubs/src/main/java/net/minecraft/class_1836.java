// Stand-in for Minecraft's world.item.TooltipFlag (class_1836).
package net.minecraft;

import java.util.*;
import java.util.function.*;

public interface class_1836 {
}
