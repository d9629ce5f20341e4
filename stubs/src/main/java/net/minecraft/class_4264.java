// Stand-in for Minecraft's client.gui.components.AbstractButton (class_4264): click or Enter/Space presses it; draws its label.
package net.minecraft;

public abstract class class_4264 extends class_339 {
    public class_4264(int x, int y, int width, int height, class_2561 message) { super(x, y, width, height, message); }

    public abstract void method_25306();

    @Override public void method_25348(double x, double y) { method_25306(); }

    /**
     * Draws only the centred label; the game also draws the button's background sprite behind it.
     */
    @Override protected void method_48579(class_332 g, int mx, int my, float pt) {
        class_2561 m = method_25369();
        if (m != null) g.method_27534(class_310.method_1551().field_1772, m, method_46426() + field_22758 / 2, method_46427() + (field_22759 - 8) / 2, field_22763 ? 0xFFFFFF : 0xA0A0A0);
    }

    @Override protected void method_47399(class_6382 output) { method_37021(output); }

    @Override public boolean method_25404(int key, int scan, int mods) {
        if (!field_22763 || !field_22764 || !method_25370() || (key != 257 && key != 32 && key != 335)) return false;
        method_25354(class_310.method_1551().method_1483());
        method_25306();
        return true;
    }
}
