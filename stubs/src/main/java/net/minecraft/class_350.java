// Stand-in for Minecraft's client.gui.components.AbstractSelectionList (class_350): scrolling list of entries with selection.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/**
 * Lays out equal-height rows from the top, shifted by the header height and by a scroll amount
 * kept between 0 and method_25331; focusing an entry also selects it. Example: with row height 20,
 * no header and scroll 30, row 2 starts at y + 4 - 30 + 40 = y + 14.
 */
public abstract class class_350<E extends class_350.class_351<E>> extends class_9017 {
    protected final class_310 field_22740;
    protected final int field_22741;
    private final List<E> entries = new ArrayList<>();
    private double scrollAmount;
    private boolean renderHeader;
    protected int field_22748;
    private E selected;

    public class_350(class_310 mc, int width, int height, int y, int itemHeight) {
        super(0, y, width, height, class_2561.method_43473());
        this.field_22740 = mc;
        this.field_22741 = itemHeight;
    }

    @Override public List<E> method_25396() { return entries; }
    public int method_25340() { return entries.size(); }
    public E method_25334() { return selected; }
    public void method_25313(E e) { selected = e; }
    public E method_48200() { return entries.isEmpty() ? null : entries.get(0); }
    @SuppressWarnings("unchecked")
    public E method_25336() { return (E) focusedChild; }
    public int method_25321(E e) { entries.add(e); return entries.size() - 1; }
    public void method_25315(boolean render, int headerHeight) { renderHeader = render; field_22748 = render ? headerHeight : 0; }

    @Override public void method_25395(class_364 f) {
        super.method_25395(f);
        int i = entries.indexOf(f);
        if (i >= 0) method_25313(entries.get(i));
    }

    public int method_25322() { return 220; }
    public int method_25342() { return method_46426() + field_22758 / 2 - method_25322() / 2 + 2; }
    protected int method_25337(int index) { return method_46427() + 4 - (int) scrollAmount + index * field_22741 + field_22748; }
    protected int method_25329() { return method_46426() + field_22758 / 2 + method_25322() / 2 + 6; }
    public double method_25341() { return scrollAmount; }
    public int method_25331() { return Math.max(0, entries.size() * field_22741 + field_22748 - (field_22759 - 4)); }
    public void method_25307(double amount) { scrollAmount = Math.max(0, Math.min(amount, method_25331())); }

    public E method_25308(double x, double y) {
        int half = method_25322() / 2, mid = method_46426() + field_22758 / 2;
        int m = (int) Math.floor(y - method_46427()) - field_22748 + (int) scrollAmount - 4;
        int n = m / field_22741;
        return x >= mid - half && x <= mid + half && n >= 0 && m >= 0 && n < entries.size() ? entries.get(n) : null;
    }

    /**
     * A press only reaches the entry under the pointer: there is no scrollbar dragging or header
     * click as in the real list.
     */
    @Override public boolean method_25402(double x, double y, int button) {
        if (button != 0 || !method_25405(x, y)) return false;
        E e = method_25308(x, y);
        if (e != null && e.method_25402(x, y, button)) {
            method_25395(e);
            method_25398(true);
            return true;
        }
        return false;
    }

    @Override public boolean method_25401(double x, double y, double sx, double sy) {
        method_25307(scrollAmount - sy * field_22741 / 2.0);
        return true;
    }

    @Override protected void method_48579(class_332 g, int mx, int my, float pt) {
        method_57715(g);
        int bottom = method_46427() + field_22759;
        g.method_44379(method_46426(), method_46427(), method_46426() + field_22758, bottom);
        E hovered = method_25405(mx, my) ? method_25308(mx, my) : null;
        for (int i = 0; i < entries.size(); i++) {
            int top = method_25337(i);
            if (top + field_22741 < method_46427() || top > bottom) continue;
            E e = entries.get(i);
            int left = method_25342(), w = method_25322(), h = field_22741 - 4;
            if (e == selected) method_44398(g, top, w, h, method_25370() ? -1 : -8355712, -16777216);
            e.method_25343(g, i, top, left, w, h, mx, my, e == hovered, pt);
        }
        g.method_44380();
        method_57713(g);
    }

    /**
     * The selection highlight and both background hooks draw nothing here, whereas the real list
     * fills the selection box.
     */
    protected void method_44398(class_332 g, int top, int width, int height, int outer, int inner) { }
    protected void method_57715(class_332 g) { }
    protected void method_57713(class_332 g) { }

    public abstract static class class_351<E extends class_351<E>> implements class_364 {
        private boolean focused;
        public abstract void method_25343(class_332 g, int index, int top, int left, int width, int height, int mouseX, int mouseY, boolean hovering, float partialTick);
        @Override public void method_25365(boolean f) { focused = f; }
        @Override public boolean method_25370() { return focused; }
    }
}
