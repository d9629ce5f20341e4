// Stand-in host's screen view: renders the open screen into a recording GuiGraphics, lists its widgets, opens screens by class name.
package net.fabricmc.loader;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Constructor;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.jar.JarFile;
import java.util.stream.Stream;
import net.minecraft.*;

final class Screens {
    private Screens() { }

    /** Prints the open screen: class, title, texts and images drawn by one render, then its numbered widgets. */
    static void print(StandInHost host, class_310 client, double mouseX, double mouseY) {
        class_437 s = client.field_1755;
        if (s == null) { host.println("No screen is open"); return; }
        host.println("Screen " + s.getClass().getName() + (s.field_22785 != null && !s.field_22785.getString().isEmpty() ? " \"" + s.field_22785.getString() + "\"" : "") + " (" + s.field_22789 + "x" + s.field_22790 + ")");
        for (String line : Bridge.render(client, s, (int) mouseX, (int) mouseY)) host.println("  " + line);
        List<class_364> widgets = widgets(s);
        if (widgets.isEmpty()) host.println("  no widgets");
        for (int i = 0; i < widgets.size(); i++) host.println("  widget " + (i + 1) + ": " + describe(client, widgets.get(i), (int) mouseX, (int) mouseY));
    }

    /** The screen's children that can be clicked, in the order they were added. */
    static List<class_364> widgets(class_437 s) {
        return new ArrayList<>(s.method_25396());
    }

    static String describe(class_310 client, class_364 w, int mouseX, int mouseY) {
        StringBuilder b = new StringBuilder(kind(w.getClass()));
        if (w instanceof class_339 a) {
            class_2561 msg = a.method_25369();
            b.append(" \"").append(msg == null ? "" : Bridge.seen(msg.getString())).append('"');
            b.append(" at ").append(a.method_46426()).append(' ').append(a.method_46427()).append(" size ").append(a.field_22758).append('x').append(a.field_22759);
            if (!a.field_22763) b.append(" (inactive)");
            if (!a.field_22764) b.append(" (hidden)");
            if (w instanceof class_342 box) b.append(" value \"").append(box.method_1882()).append('"');
            if (msg == null || msg.getString().isEmpty()) b.append(drawnBy(client, a, mouseX, mouseY));
        }
        return b.toString();
    }

    /** Simple class name; Minecraft's own widgets by their Mojang names. */
    private static String kind(Class<?> c) {
        String n = c.getSimpleName().isEmpty() ? c.getName() : c.getSimpleName();
        return switch (n) {
            case "class_4185" -> "Button"; case "class_342" -> "EditBox"; case "class_4264" -> "AbstractButton";
            case "class_339" -> "AbstractWidget"; case "class_350" -> "SelectionList"; default -> n;
        };
    }

    /** What a label-less widget draws by itself (its images and texts), so image buttons can be told apart. */
    private static String drawnBy(class_310 client, class_339 w, int mouseX, int mouseY) {
        class_332 g = new class_332(client.guiWidth, client.guiHeight);
        try {
            w.method_25394(g, mouseX, mouseY, 0f);
        } catch (RuntimeException e) {
            return " (render failed: " + e + ")";
        }
        List<String> parts = new ArrayList<>();
        for (class_332.Text t : g.texts) parts.add("\"" + Bridge.seen(t.text()) + "\"");
        for (class_332.Image i : g.images) parts.add(i.id());
        return parts.isEmpty() ? "" : " draws " + String.join(", ", parts);
    }

    static double[] widgetCenter(class_437 s, int n) {
        List<class_364> ws = widgets(s);
        if (n < 1 || n > ws.size()) throw new IllegalArgumentException("No widget " + n + " (screen has " + ws.size() + ")");
        if (!(ws.get(n - 1) instanceof class_339 a)) throw new IllegalArgumentException("Widget " + n + " has no position; use clickat");
        return new double[] { a.method_46426() + a.field_22758 / 2.0, a.method_46427() + a.field_22759 / 2.0 };
    }

    /** Creates a screen by full or simple class name: no-argument constructor, else one taking the parent screen. */
    static class_437 create(String name, class_437 parent) throws ReflectiveOperationException {
        Class<?> c = find(name);
        if (!class_437.class.isAssignableFrom(c)) throw new IllegalArgumentException(c.getName() + " is not a screen");
        for (Constructor<?> k : c.getDeclaredConstructors()) {
            Class<?>[] p = k.getParameterTypes();
            if (p.length == 0 || p.length == 1 && p[0].isAssignableFrom(class_437.class)) {
                k.setAccessible(true);
                return (class_437) (p.length == 0 ? k.newInstance() : k.newInstance(parent));
            }
        }
        List<String> ks = new ArrayList<>();
        for (Constructor<?> k : c.getDeclaredConstructors()) ks.add(k.toString());
        throw new IllegalArgumentException("No constructor without arguments or with a parent screen in " + c.getName() + ": " + ks);
    }

    private static Class<?> find(String name) throws ClassNotFoundException {
        if (name.contains(".")) return Class.forName(name);
        String suffix = "/" + name + ".class";
        Set<Path> roots = new LinkedHashSet<>();
        for (String cls : Entrypoints.list("client")) roots.add(codeSource(Class.forName(cls)));
        roots.add(codeSource(class_437.class));
        for (String entry : System.getProperty("java.class.path").split(File.pathSeparator)) if (!entry.contains("/.m2/")) roots.add(Path.of(entry));
        List<String> hits = new ArrayList<>();
        for (Path p : roots) {
            if (p == null) continue;
            try {
                if (Files.isDirectory(p)) {
                    try (Stream<Path> walk = Files.walk(p)) {
                        walk.map(f -> p.relativize(f).toString().replace(File.separatorChar, '/')).filter(f -> ("/" + f).endsWith(suffix)).forEach(hits::add);
                    }
                } else if (p.toString().endsWith(".jar") && Files.isRegularFile(p)) {
                    try (JarFile jar = new JarFile(p.toFile())) {
                        jar.stream().map(e -> e.getName()).filter(f -> ("/" + f).endsWith(suffix)).forEach(hits::add);
                    }
                }
            } catch (IOException ignored) { }
        }
        hits.sort((x, y) -> Boolean.compare(!x.startsWith("com/quateto"), !y.startsWith("com/quateto")));
        if (hits.isEmpty()) throw new ClassNotFoundException("No screen class named " + name);
        return Class.forName(hits.get(0).substring(0, hits.get(0).length() - 6).replace('/', '.'));
    }

    private static Path codeSource(Class<?> c) {
        try {
            return Path.of(c.getProtectionDomain().getCodeSource().getLocation().toURI());
        } catch (Exception e) {
            return null;
        }
    }
}
