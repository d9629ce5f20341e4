// Stand-in for Minecraft's client.gui.Font (class_327): every character is 6 px wide, lines are 9 px; word wrapping.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_327 {
    public static final int CHAR_WIDTH = 6;
    public final int field_2000 = 9;

    public int method_1727(String s) { return s == null ? 0 : s.codePointCount(0, s.length()) * CHAR_WIDTH; }
    public int method_27525(class_5348 t) { return method_1727(class_332.plain(t)); }
    public int method_30880(class_5481 s) { return method_1727(class_332.plain(s)); }

    public String method_27523(String s, int maxWidth) {
        int n = Math.max(0, Math.min(s.length(), maxWidth / CHAR_WIDTH));
        return s.substring(0, n);
    }

    /**
     * Wrapped lines get the empty style, so the text's colours and flags are lost, unlike
     * Minecraft's splitter, which keeps each part's style.
     */
    public List<class_5481> method_1728(class_5348 text, int maxWidth) {
        List<class_5481> out = new ArrayList<>();
        int max = Math.max(1, maxWidth / CHAR_WIDTH);
        for (String para : class_332.plain(text).split("\n", -1)) {
            StringBuilder line = new StringBuilder();
            for (String word : para.split(" ", -1)) {
                while (word.length() > max) {
                    if (line.length() > 0) { out.add(seq(line.toString())); line.setLength(0); }
                    out.add(seq(word.substring(0, max)));
                    word = word.substring(max);
                }
                if (line.length() > 0 && line.length() + 1 + word.length() > max) { out.add(seq(line.toString())); line.setLength(0); }
                else if (line.length() > 0) line.append(' ');
                line.append(word);
            }
            out.add(seq(line.toString()));
        }
        return out;
    }

    private static class_5481 seq(String s) { return class_5481.method_30747(s, class_2583.field_24360); }
}
