// Stand-in for Minecraft's network.chat.MutableComponent (class_5250), plus the en_us translation table.
package net.minecraft;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.function.UnaryOperator;

public class class_5250 implements class_2561 {
    private static Map<String, String> lang;

    private final String literal, key;
    private final Object[] args;
    private final List<class_2561> siblings = new ArrayList<>();
    private class_2583 style = class_2583.field_24360;

    class_5250(String literal, String key, Object[] args) { this.literal = literal; this.key = key; this.args = args; }

    /** The translation key, or null for literal text. */
    public String getKey() { return key; }

    @Override public class_2583 getStyle() { return style; }
    /**
     * Read-only here, while the game returns its own mutable sibling list.
     */
    @Override public List<class_2561> getSiblings() { return Collections.unmodifiableList(siblings); }

    /** Own content then the siblings, translated. */
    @Override public String getString() {
        StringBuilder b = new StringBuilder(literal != null ? literal : format(translate(key), args));
        for (class_2561 s : siblings) b.append(s.getString());
        return b.toString();
    }

    public class_5250 method_10862(class_2583 s) { style = s; return this; }
    public class_5250 method_27696(class_2583 s) { return method_10862(s.applyTo(style)); }
    public class_5250 method_27694(UnaryOperator<class_2583> op) { return method_10862(op.apply(style)); }
    public class_5250 method_27692(class_124 f) { return method_10862(style.method_27706(f)); }
    public class_5250 method_27695(class_124... fs) { for (class_124 f : fs) method_27692(f); return this; }
    public class_5250 method_54663(int rgb) { return method_10862(style.withColor(rgb)); }
    public class_5250 method_10852(class_2561 sibling) { siblings.add(sibling); return this; }
    public class_5250 method_27693(String text) { return method_10852(class_2561.method_43470(text)); }

    /** The en_us text for {@code key}, or the key itself when there is none. */
    public static synchronized String translate(String key) {
        if (lang == null) {
            lang = new HashMap<>();
            // Reads just this one file, once; the game merges the language files of every loaded
            // resource pack for the chosen language.
            try (InputStream in = class_5250.class.getClassLoader().getResourceAsStream("assets/beyond_gacha_c/lang/en_us.json")) {
                if (in != null)
                    for (Map.Entry<String, JsonElement> e : JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject().entrySet())
                        lang.put(e.getKey(), e.getValue().getAsString());
            } catch (Exception e) { System.err.println("[lang] could not read en_us.json: " + e); }
        }
        return lang.getOrDefault(key, key);
    }

    /** Fills %s / %n$s / %% with the arguments (texts by their string); a bad template stays as it is. */
    static String format(String template, Object[] args) {
        StringBuilder out = new StringBuilder();
        int next = 0;
        for (int i = 0; i < template.length(); i++) {
            char c = template.charAt(i);
            // A lone trailing percent sign is kept as it is here; the game rejects it and shows
            // the whole template untouched.
            if (c != '%' || i + 1 >= template.length()) { out.append(c); continue; }
            int j = i + 1, explicit = -1;
            while (j < template.length() && Character.isDigit(template.charAt(j))) j++;
            if (j > i + 1 && j + 1 < template.length() && template.charAt(j) == '$') { explicit = Integer.parseInt(template.substring(i + 1, j)) - 1; j++; }
            else j = i + 1;
            char t = template.charAt(j);
            if (t == '%' && explicit < 0) { out.append('%'); i = j; continue; }
            if (t != 's') return template;
            int index = explicit >= 0 ? explicit : next++;
            if (index < 0 || index >= args.length) return template;
            Object a = args[index];
            out.append(a instanceof class_2561 text ? text.getString() : String.valueOf(a));
            i = j;
        }
        return out.toString();
    }

    @Override public String toString() {
        return (literal != null ? "literal{" + literal + "}" : "translation{" + key + "}") + (style.isEmpty() ? "" : style)
                + (siblings.isEmpty() ? "" : siblings);
    }
    @Override public boolean equals(Object o) {
        return o instanceof class_5250 c && Objects.equals(c.literal, literal) && Objects.equals(c.key, key)
                && java.util.Arrays.equals(c.args, args) && c.style.equals(style) && c.siblings.equals(siblings);
    }
    @Override public int hashCode() { return Objects.hash(literal, key, style, siblings); }
}
