// Stand-in for Minecraft's client.gui.screens.Screen (class_437): widgets, init on open, render, input routed to children.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public abstract class class_437 extends class_362 implements class_4068 {
    public final class_2561 field_22785;
    public class_310 field_22787;
    public class_327 field_22793;
    public int field_22789;
    public int field_22790;
    private final List<class_364> children = new ArrayList<>();
    public final List<class_4068> renderables = new ArrayList<>();
    private boolean initialized;
    /** Tooltip of the widget hovered during the last render pass. */
    public class_7919 deferredTooltip;

    protected class_437(class_2561 title) { this.field_22785 = title; }

    public class_2561 method_25440() { return field_22785; }
    @Override public List<? extends class_364> method_25396() { return children; }

    public final void method_25423(class_310 mc, int width, int height) {
        this.field_22787 = mc;
        this.field_22793 = mc.field_1772;
        this.field_22789 = width;
        this.field_22790 = height;
        if (!initialized) { method_25426(); } else { method_41843(); }
        initialized = true;
    }

    protected void method_25426() { }
    public void method_41843() { method_37067(); method_25395(null); method_25426(); }
    public void method_37067() { renderables.clear(); children.clear(); }

    public <T extends class_364 & class_4068 & class_6379> T method_37063(T widget) {
        renderables.add(widget);
        children.add(widget);
        return widget;
    }

    public void method_48265(class_364 listener) { method_25395(listener); }

    @Override public void method_25394(class_332 g, int mx, int my, float pt) {
        method_25420(g, mx, my, pt);
        for (class_4068 r : List.copyOf(renderables)) r.method_25394(g, mx, my, pt);
    }

    /** Renders, then the tooltip of the hovered widget (as the game's renderWithTooltip). */
    public void method_47413(class_332 g, int mx, int my, float pt) {
        deferredTooltip = null;
        method_25394(g, mx, my, pt);
        if (deferredTooltip != null && deferredTooltip.message != null) g.method_51438(field_22793, deferredTooltip.message, mx, my);
        deferredTooltip = null;
    }

    public void method_25420(class_332 g, int mx, int my, float pt) { method_57736(g, 0, 0, field_22789, field_22790); }
    /**
     * Draws nothing here; the game draws the menu background texture over this area.
     */
    protected void method_57736(class_332 g, int x, int y, int width, int height) { }

    public void method_25393() { }
    public void method_25432() { }
    public boolean method_25421() { return true; }
    public boolean method_25422() { return true; }
    public void method_25419() { field_22787.method_1507(null); }

    /**
     * Only Escape is handled before children get the key; the game's screen also moves focus with
     * Tab and the arrow keys.
     */
    @Override public boolean method_25404(int key, int scan, int mods) {
        if (key == 256 && method_25422()) { method_25419(); return true; }
        return super.method_25404(key, scan, mods);
    }

    public static List<class_2561> method_25408(class_310 mc, class_1799 stack) {
        return stack.method_7950(class_1792.class_9635.field_51353, mc.field_1724, class_1836.field_41070);
    }
}
