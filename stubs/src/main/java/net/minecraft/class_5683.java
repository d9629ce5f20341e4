// Stand-in for Minecraft's client.gui.screens.inventory.tooltip.ClientTextTooltip (class_5683).
package net.minecraft;

import java.util.*;
import java.util.function.*;

public class class_5683 implements class_5684 {
}
