// Stand-in for Minecraft's client.gui.components.events.ContainerEventHandler (class_4069): routes input to children.
package net.minecraft;

import java.util.List;
import java.util.Optional;

/**
 * Sends pointer events to the first child under the cursor and sends keys and typed characters to
 * the focused child. A left press on a child focuses it and starts a drag that the next left
 * release ends.
 */
public interface class_4069 extends class_364 {
    List<? extends class_364> method_25396();
    class_364 method_25399();
    void method_25395(class_364 focused);
    boolean method_25397();
    void method_25398(boolean dragging);

    default Optional<class_364> method_19355(double x, double y) {
        for (class_364 c : method_25396()) if (c.method_25405(x, y)) return Optional.of(c);
        return Optional.empty();
    }
    @Override default boolean method_25402(double x, double y, int button) {
        for (class_364 c : List.copyOf(method_25396())) {
            if (c.method_25402(x, y, button)) {
                method_25395(c);
                if (button == 0) method_25398(true);
                return true;
            }
        }
        return false;
    }
    @Override default boolean method_25406(double x, double y, int button) {
        if (button == 0 && method_25397()) {
            method_25398(false);
            if (method_25399() != null) return method_25399().method_25406(x, y, button);
        }
        return method_19355(x, y).filter(c -> c.method_25406(x, y, button)).isPresent();
    }
    @Override default boolean method_25403(double x, double y, int button, double dx, double dy) {
        return method_25399() != null && method_25397() && button == 0 && method_25399().method_25403(x, y, button, dx, dy);
    }
    @Override default boolean method_25401(double x, double y, double sx, double sy) {
        return method_19355(x, y).filter(c -> c.method_25401(x, y, sx, sy)).isPresent();
    }
    @Override default boolean method_25404(int key, int scan, int mods) {
        return method_25399() != null && method_25399().method_25404(key, scan, mods);
    }
    @Override default boolean method_25400(char c, int mods) {
        return method_25399() != null && method_25399().method_25400(c, mods);
    }
}
