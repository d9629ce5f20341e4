// Stand-in for Minecraft's client.gui.components.AbstractWidget (class_339): position, size, message, hit-test, click routing.
package net.minecraft;

/**
 * Holds a widget's rectangle, message and tooltip. Rendering records whether the pointer lies
 * inside both the scissor area and the rectangle, draws through method_48579, and hands a hovered
 * tooltip straight to the current screen. A left press on an active, visible widget plays the
 * click sound and then calls method_25348.
 */
public abstract class class_339 implements class_4068, class_364, class_8021, class_6379 {
    private int x, y;
    public int field_22758;
    public int field_22759;
    private class_2561 message;
    public boolean field_22762;
    public boolean field_22763 = true;
    public boolean field_22764 = true;
    private boolean focused;
    private class_7919 tooltip;

    public class_339(int x, int y, int width, int height, class_2561 message) {
        this.x = x; this.y = y; this.field_22758 = width; this.field_22759 = height; this.message = message;
    }

    @Override public void method_25394(class_332 g, int mx, int my, float pt) {
        if (!field_22764) return;
        field_22762 = g.containsPointInScissor(mx, my) && mx >= x && my >= y && mx < x + field_22758 && my < y + field_22759;
        method_48579(g, mx, my, pt);
        class_310 mc = class_310.method_1551();
        if (tooltip != null && field_22762 && mc.field_1755 != null) mc.field_1755.deferredTooltip = tooltip;
    }

    protected abstract void method_48579(class_332 g, int mouseX, int mouseY, float partialTick);
    protected abstract void method_47399(class_6382 output);
    @Override public void method_37020(class_6382 output) { method_47399(output); }
    public void method_37021(class_6382 output) { }

    public void method_47400(class_7919 tooltip) { this.tooltip = tooltip; }
    public class_7919 method_51254() { return tooltip; }
    public class_2561 method_25369() { return message; }
    public void method_25355(class_2561 message) { this.message = message; }
    public boolean method_49606() { return field_22762; }

    public void method_25354(class_1144 sounds) { sounds.method_4873(class_1109.method_47978(class_3417.field_15015, 1.0F)); }
    public void method_25348(double x, double y) { }
    public void method_25357(double x, double y) { }
    protected void method_25349(double x, double y, double dx, double dy) { }
    protected boolean method_25351(int button) { return button == 0; }
    protected boolean method_25361(double mx, double my) {
        return field_22763 && field_22764 && mx >= x && my >= y && mx < x + field_22758 && my < y + field_22759;
    }

    @Override public boolean method_25402(double mx, double my, int button) {
        if (!field_22763 || !field_22764 || !method_25351(button) || !method_25361(mx, my)) return false;
        method_25354(class_310.method_1551().method_1483());
        method_25348(mx, my);
        return true;
    }
    @Override public boolean method_25406(double mx, double my, int button) {
        if (!method_25351(button)) return false;
        method_25357(mx, my);
        return true;
    }
    @Override public boolean method_25403(double mx, double my, int button, double dx, double dy) {
        if (!method_25351(button)) return false;
        method_25349(mx, my, dx, dy);
        return true;
    }
    @Override public boolean method_25405(double mx, double my) { return method_25361(mx, my); }
    @Override public void method_25365(boolean f) { focused = f; }
    @Override public boolean method_25370() { return focused; }

    @Override public int method_46426() { return x; }
    @Override public int method_46427() { return y; }
    @Override public int method_25368() { return field_22758; }
    @Override public int method_25364() { return field_22759; }
    @Override public void method_46421(int x) { this.x = x; }
    @Override public void method_46419(int y) { this.y = y; }
}
