// Stand-in for Minecraft's client.gui.screens.inventory.AbstractContainerScreen (class_465): a screen over a menu, centred.
package net.minecraft;

public abstract class class_465<T extends class_1703> extends class_437 {
    protected final T field_2797;
    protected int field_2792 = 176;
    protected int field_2779 = 166;
    public int field_2776;
    public int field_2800;

    protected class_465(T menu, class_1661 inventory, class_2561 title) {
        super(title);
        this.field_2797 = menu;
    }

    @Override protected void method_25426() {
        field_2776 = (field_22789 - field_2792) / 2;
        field_2800 = (field_22790 - field_2779) / 2;
    }

    /**
     * Draws no slots, items, labels or carried item, all of which the game's container screen
     * draws.
     */
    @Override public void method_25394(class_332 g, int mx, int my, float pt) {
        super.method_25394(g, mx, my, pt);
        method_2380(g, mx, my);
    }

    @Override public void method_25420(class_332 g, int mx, int my, float pt) {
        super.method_25420(g, mx, my, pt);
        method_2389(g, pt, mx, my);
    }

    protected abstract void method_2389(class_332 g, float partialTick, int mouseX, int mouseY);
    protected void method_2380(class_332 g, int mouseX, int mouseY) { }
    public T method_17577() { return field_2797; }
}
