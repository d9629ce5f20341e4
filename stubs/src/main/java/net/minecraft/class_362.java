// Stand-in for Minecraft's client.gui.components.events.AbstractContainerEventHandler (class_362): focus and drag state.
package net.minecraft;

/**
 * Holds the focused child and the drag flag; changing focus unfocuses the old child first.
 */
public abstract class class_362 implements class_4069 {
    protected class_364 focusedChild;
    private boolean dragging;

    @Override public boolean method_25397() { return dragging; }
    @Override public void method_25398(boolean d) { dragging = d; }
    @Override public class_364 method_25399() { return focusedChild; }
    @Override public void method_25395(class_364 f) {
        if (focusedChild == f) return;
        if (focusedChild != null) focusedChild.method_25365(false);
        if (f != null) f.method_25365(true);
        focusedChild = f;
    }
}
