// Stand-in for Minecraft's client.gui.components.Button (class_4185) with its Builder, OnPress and CreateNarration.
package net.minecraft;

import java.util.function.Supplier;

public class class_4185 extends class_4264 {
    public static final class_7841 field_40754 = Supplier::get;
    protected final class_4241 onPress;
    protected final class_7841 createNarration;

    protected class_4185(int x, int y, int width, int height, class_2561 message, class_4241 onPress, class_7841 createNarration) {
        super(x, y, width, height, message);
        this.onPress = onPress;
        this.createNarration = createNarration;
    }

    public static class_7840 method_46430(class_2561 message, class_4241 onPress) { return new class_7840(message, onPress); }

    @Override public void method_25306() { onPress.onPress(this); }

    @FunctionalInterface
    public interface class_4241 { void onPress(class_4185 button); }

    @FunctionalInterface
    public interface class_7841 { class_5250 createNarrationMessage(Supplier<class_5250> defaultNarration); }

    public static class class_7840 {
        private final class_2561 message;
        private final class_4241 onPress;
        private class_7919 tooltip;
        private int x, y, width = 150, height = 20;
        private class_7841 createNarration = field_40754;

        public class_7840(class_2561 message, class_4241 onPress) { this.message = message; this.onPress = onPress; }
        public class_7840 method_46433(int x, int y) { this.x = x; this.y = y; return this; }
        public class_7840 method_46432(int w) { this.width = w; return this; }
        public class_7840 method_46437(int w, int h) { this.width = w; this.height = h; return this; }
        public class_7840 method_46434(int x, int y, int w, int h) { return method_46433(x, y).method_46437(w, h); }
        public class_7840 method_46436(class_7919 tooltip) { this.tooltip = tooltip; return this; }
        public class_7840 method_46435(class_7841 n) { this.createNarration = n; return this; }
        public class_4185 method_46431() {
            class_4185 b = new class_4185(x, y, width, height, message, onPress, createNarration);
            b.method_47400(tooltip);
            return b;
        }
    }
}
