// Stand-in for Minecraft's client.gui.screens.inventory.tooltip.ClientTooltipPositioner (class_8000).
package net.minecraft;

import org.joml.Vector2ic;
import java.util.*;
import java.util.function.*;

public interface class_8000 {
    default Vector2ic method_47944(int a0, int a1, int a2, int a3, int a4, int a5) { return null; }
}
