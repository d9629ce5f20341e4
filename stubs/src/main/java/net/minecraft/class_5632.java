// Stand-in for Minecraft's world.inventory.tooltip.TooltipComponent (class_5632).
package net.minecraft;

import java.util.*;
import java.util.function.*;

public interface class_5632 {
}
