// Stand-in for Minecraft's client.gui.screens.inventory.tooltip.DefaultTooltipPositioner (class_8001): beside the mouse, kept on screen.
package net.minecraft;

import org.joml.Vector2i;
import org.joml.Vector2ic;

public class class_8001 implements class_8000 {
    public static final class_8000 field_41687 = new class_8001();

    @Override public Vector2ic method_47944(int sw, int sh, int x, int y, int w, int h) {
        Vector2i p = new Vector2i(x + 12, y - 12);
        if (p.x + w > sw) p.x = Math.max(x - 24 - w, 4);
        if (p.y + h + 3 > sh) p.y = sh - h - 3;
        return p;
    }
}
