// Stand-in for Minecraft's client.gui.components.EditBox (class_342): a text field that takes typed characters when focused.
package net.minecraft;

import java.util.function.BiFunction;

/**
 * A one-line text field with no selection: typing inserts at the cursor and stops at the length
 * limit. Only the text is drawn, without the border and background that the real EditBox draws.
 */
public class class_342 extends class_339 implements class_4068 {
    private final class_327 font;
    private String value = "";
    private int maxLength = 32;
    private int cursor;
    private BiFunction<String, Integer, class_5481> formatter = (s, i) -> class_5481.method_30747(s, class_2583.field_24360);

    public class_342(class_327 font, int x, int y, int width, int height, class_2561 message) {
        super(x, y, width, height, message);
        this.font = font;
    }

    public String method_1882() { return value; }
    public void method_1852(String v) {
        value = v.length() > maxLength ? v.substring(0, maxLength) : v;
        cursor = value.length();
    }
    public void method_1880(int max) { maxLength = max; if (value.length() > max) method_1852(value); }
    public void method_1854(BiFunction<String, Integer, class_5481> f) { formatter = f; }

    private boolean canConsumeInput() { return field_22764 && field_22763 && method_25370(); }

    @Override public boolean method_25400(char c, int mods) {
        if (!canConsumeInput() || c < ' ' || c == 127 || c == '\u00a7') return false;
        if (value.length() < maxLength) { value = value.substring(0, cursor) + c + value.substring(cursor); cursor++; }
        return true;
    }

    /**
     * Only backspace, delete, left, right, home and end are handled, while the real EditBox also
     * handles select-all, copy, cut, paste and word moves.
     */
    @Override public boolean method_25404(int key, int scan, int mods) {
        if (!canConsumeInput()) return false;
        switch (key) {
            case 259 -> { if (cursor > 0) { value = value.substring(0, cursor - 1) + value.substring(cursor); cursor--; } }
            case 261 -> { if (cursor < value.length()) value = value.substring(0, cursor) + value.substring(cursor + 1); }
            case 263 -> cursor = Math.max(0, cursor - 1);
            case 262 -> cursor = Math.min(value.length(), cursor + 1);
            case 268 -> cursor = 0;
            case 269 -> cursor = value.length();
            default -> { return false; }
        }
        return true;
    }

    @Override public void method_25348(double mx, double my) {
        cursor = Math.max(0, Math.min(value.length(), (int) ((mx - method_46426() - 4) / class_327.CHAR_WIDTH)));
    }

    @Override protected void method_48579(class_332 g, int mx, int my, float pt) {
        g.method_51430(font, formatter.apply(value, 0), method_46426() + 4, method_46427() + (field_22759 - 8) / 2, 0xE0E0E0, true);
    }

    @Override protected void method_47399(class_6382 output) { }
}
