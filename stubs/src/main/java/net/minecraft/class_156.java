// Stand-in for Minecraft's Util (class_156): make, clock, and an OS whose "open in browser" prints and records the link.
package net.minecraft;

import java.net.URI;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

public class class_156 {
    public static <T> T method_654(T object, Consumer<? super T> init) { init.accept(object); return object; }

    public static class_156.class_158 method_668() { return class_158.HOST; }

    /** Monotonic milliseconds. */
    public static long method_658() { return System.nanoTime() / 1_000_000L; }

    public enum class_158 {
        HOST;
        /** Links "opened" so far (nothing is launched). */
        public static final List<String> OPENED = new CopyOnWriteArrayList<>();

        public void method_673(URI uri) { method_670(uri.toString()); }
        public void method_670(String url) { OPENED.add(url); System.out.println("[open-url] " + url); }
    }
}
