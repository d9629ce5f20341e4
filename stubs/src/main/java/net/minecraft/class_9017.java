// Stand-in for Minecraft's client.gui.components.AbstractContainerWidget (class_9017): a widget holding focus and drag state for its children.
package net.minecraft;

public abstract class class_9017 extends class_339 implements class_4069 {
    protected class_364 focusedChild;
    private boolean dragging;

    public class_9017(int x, int y, int width, int height, class_2561 message) { super(x, y, width, height, message); }

    @Override public boolean method_25397() { return dragging; }
    @Override public void method_25398(boolean d) { dragging = d; }
    @Override public class_364 method_25399() { return focusedChild; }
    @Override public void method_25395(class_364 f) {
        if (focusedChild != null) focusedChild.method_25365(false);
        if (f != null) f.method_25365(true);
        focusedChild = f;
    }
}
