// Stand-in for Minecraft's network.chat.Style (class_2583): immutable colour, italic/obfuscated flags and font of a text.
package net.minecraft;

import java.util.Objects;

public final class class_2583 {
    public static final class_2583 field_24360 = new class_2583(null, null, null, null);

    private final Integer color;
    private final Boolean italic, obfuscated;
    private final class_2960 font;

    private class_2583(Integer color, Boolean italic, Boolean obfuscated, class_2960 font) {
        this.color = color; this.italic = italic; this.obfuscated = obfuscated; this.font = font;
    }

    /** RGB colour, or null when unset. */
    public Integer getColor() { return color; }
    public boolean isItalic() { return Boolean.TRUE.equals(italic); }
    public boolean isObfuscated() { return Boolean.TRUE.equals(obfuscated); }
    /** Font id, or null for the default font. */
    public class_2960 getFont() { return font; }
    public boolean isEmpty() { return equals(field_24360); }

    public class_2583 withColor(Integer rgb) { return new class_2583(rgb, italic, obfuscated, font); }
    public class_2583 method_10977(class_124 f) { return withColor(f == null ? null : f.method_532()); }
    public class_2583 method_10978(Boolean v) { return new class_2583(color, v, obfuscated, font); }
    public class_2583 method_36141(Boolean v) { return new class_2583(color, italic, v, font); }
    public class_2583 method_27704(class_2960 f) { return new class_2583(color, italic, obfuscated, f); }

    /** This style with a formatting applied: a colour replaces the colour, ITALIC sets the flag. */
    public class_2583 method_27706(class_124 f) {
        return f.isColor() ? withColor(f.method_532()) : f == class_124.field_1056 ? method_10978(true) : this;
    }

    /** This style with the parts it leaves unset taken from {@code parent}. */
    public class_2583 applyTo(class_2583 parent) {
        return new class_2583(color != null ? color : parent.color, italic != null ? italic : parent.italic,
                obfuscated != null ? obfuscated : parent.obfuscated, font != null ? font : parent.font);
    }

    @Override public boolean equals(Object o) {
        return o instanceof class_2583 s && Objects.equals(color, s.color) && Objects.equals(italic, s.italic)
                && Objects.equals(obfuscated, s.obfuscated) && Objects.equals(font, s.font);
    }
    @Override public int hashCode() { return Objects.hash(color, italic, obfuscated, font); }
    @Override public String toString() {
        return "Style{" + (color != null ? String.format("color=#%06X ", color) : "") + (italic != null ? "italic=" + italic + " " : "")
                + (obfuscated != null ? "obfuscated=" + obfuscated + " " : "") + (font != null ? "font=" + font : "") + "}";
    }
}
