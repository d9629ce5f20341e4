// Stand-in for Minecraft's client.gui.screens.inventory.tooltip.DefaultTooltipPositioner (class_8001).
package net.minecraft;

import java.util.*;
import java.util.function.*;

public class class_8001 implements class_8000 {
    public static class_8000 field_41687;
}
