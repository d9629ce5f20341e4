// Stand-in for Minecraft's client.gui.GuiGraphics (class_332): draws nothing, records each text and image (screen position after the pose).
package net.minecraft;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import org.joml.Vector3f;

public class class_332 {
    public record Text(String text, int x, int y) { }
    public record Image(String id, int x, int y, int width, int height) { }

    public final List<Text> texts = new ArrayList<>();
    public final List<Image> images = new ArrayList<>();
    private final class_4587 pose = new class_4587();
    private final Deque<int[]> scissors = new ArrayDeque<>();
    private final class_4597.class_4598 buffers = new class_4597.class_4598();
    private final int width, height;

    public class_332(int guiWidth, int guiHeight) { this.width = guiWidth; this.height = guiHeight; }
    public class_332() { this(class_310.method_1551().guiWidth, class_310.method_1551().guiHeight); }

    /** Plain text of a component or character sequence (obfuscated text shows as stars). */
    public static String plain(Object o) {
        if (o == null) return "";
        if (o instanceof class_5348 t) return t.getString();
        if (o instanceof class_5481 s) return s.getStyle().isObfuscated() ? "*".repeat(s.getString().length()) : s.getString();
        return o.toString();
    }

    public class_4587 method_51448() { return pose; }
    public class_4597.class_4598 method_51450() { return buffers; }
    public int method_51421() { return width; }
    public int method_51443() { return height; }
    public void method_51452() { }
    public void method_51741(Runnable r) { r.run(); }

    public void method_44379(int x1, int y1, int x2, int y2) {
        int[] r = {x1, y1, x2, y2};
        int[] top = scissors.peek();
        if (top != null) r = new int[]{Math.max(x1, top[0]), Math.max(y1, top[1]), Math.min(x2, top[2]), Math.min(y2, top[3])};
        scissors.push(r);
    }
    /**
     * Popping an empty stack does nothing here, whereas Minecraft throws a scissor stack
     * underflow.
     */
    public void method_44380() { scissors.poll(); }
    public boolean containsPointInScissor(int x, int y) {
        int[] r = scissors.peek();
        return r == null || (x >= r[0] && x < r[2] && y >= r[1] && y < r[3]);
    }

    private int[] box(float x1, float y1, float x2, float y2) {
        Vector3f a = pose.method_23760().method_23761().transformPosition(new Vector3f(x1, y1, 0));
        Vector3f b = pose.method_23760().method_23761().transformPosition(new Vector3f(x2, y2, 0));
        int[] r = {Math.round(Math.min(a.x, b.x)), Math.round(Math.min(a.y, b.y)), Math.round(Math.max(a.x, b.x)), Math.round(Math.max(a.y, b.y))};
        int[] s = scissors.peek();
        return s == null || (r[0] < s[2] && r[2] > s[0] && r[1] < s[3] && r[3] > s[1]) ? r : null;
    }

    private int text(class_327 font, String s, int x, int y) {
        int w = font.method_1727(s);
        int[] b = box(x, y, x + Math.max(w, 1), y + font.field_2000);
        if (b != null && !s.isEmpty()) texts.add(new Text(s, b[0], b[1]));
        return x + w;
    }
    private void image(String id, int x, int y, int w, int h) {
        int[] b = box(x, y, x + w, y + h);
        if (b != null) images.add(new Image(id, b[0], b[1], b[2] - b[0], b[3] - b[1]));
    }

    /**
     * Colour and shadow arguments are ignored; only the text and its transformed position are
     * recorded.
     */
    public int method_51439(class_327 f, class_2561 t, int x, int y, int color, boolean shadow) { return text(f, plain(t), x, y); }
    public int method_27535(class_327 f, class_2561 t, int x, int y, int color) { return text(f, plain(t), x, y); }
    public void method_27534(class_327 f, class_2561 t, int x, int y, int color) { String s = plain(t); text(f, s, x - f.method_1727(s) / 2, y); }
    /**
     * A null string returns x in this stub, whereas Minecraft returns 0 for it.
     */
    public int method_51433(class_327 f, String s, int x, int y, int color, boolean shadow) { return text(f, s == null ? "" : s, x, y); }
    public int method_51430(class_327 f, class_5481 s, int x, int y, int color, boolean shadow) { return text(f, plain(s), x, y); }

    public void method_51438(class_327 f, class_2561 t, int x, int y) { method_51434(f, List.of(t), x, y); }
    public void method_51434(class_327 f, List<class_2561> lines, int x, int y) {
        pose.method_22903();
        pose.method_46416(0, 0, 400);
        // The tooltip stays at x+12, y-12, without Minecraft's shift back inside the screen at the
        // right or bottom edge.
        int ty = y - 12;
        for (int i = 0; i < lines.size(); i++) { text(f, plain(lines.get(i)), x + 12, ty); ty += 10 + (i == 0 ? 2 : 0); }
        pose.method_22909();
    }

    public void method_25290(class_2960 tex, int x, int y, float u, float v, int w, int h, int tw, int th) { image(String.valueOf(tex), x, y, w, h); }
    public void method_25293(class_2960 tex, int x, int y, int w, int h, float u, float v, int rw, int rh, int tw, int th) { image(String.valueOf(tex), x, y, w, h); }
    public void method_25302(class_2960 tex, int x, int y, int u, int v, int w, int h) { image(String.valueOf(tex), x, y, w, h); }
    /**
     * An empty stack is still recorded, whereas Minecraft draws nothing for it.
     */
    public void method_51427(class_1799 stack, int x, int y) { image("item:" + stack, x, y, 16, 16); }
    public void method_25294(int x1, int y1, int x2, int y2, int color) { }
}
