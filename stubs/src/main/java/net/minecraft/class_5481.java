// Stand-in for Minecraft's util.FormattedCharSequence (class_5481): a styled run of characters ready to draw.
package net.minecraft;

public interface class_5481 {
    /** The characters, without formatting. */
    String getString();

    default class_2583 getStyle() { return class_2583.field_24360; }

    static class_5481 method_30747(String text, class_2583 style) {
        return new class_5481() {
            public String getString() { return text; }
            public class_2583 getStyle() { return style; }
            public String toString() { return text; }
        };
    }
}
