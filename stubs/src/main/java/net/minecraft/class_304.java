// Stand-in for Minecraft's client.KeyMapping (class_304): a named key with a queue of presses consumed by consumeClick.
package net.minecraft;

public class class_304 implements Comparable<class_304> {
    private final String name, category;
    private final class_3675.class_307 type;
    private final int keyCode;
    private int clickCount;

    public class_304(String name, class_3675.class_307 type, int keyCode, String category) {
        this.name = name; this.type = type; this.keyCode = keyCode; this.category = category;
    }

    public String method_1431() { return name; }
    public String method_1423() { return category; }
    public int keyCode() { return keyCode; }

    /** One press of the key, as the keyboard handler records it. */
    public void press() { clickCount++; }

    public boolean method_1436() {
        if (clickCount == 0) return false;
        clickCount--;
        return true;
    }

    /**
     * Raw string order here; Minecraft uses a set category order.
     */
    @Override public int compareTo(class_304 o) {
        int c = category.compareTo(o.category);
        return c != 0 ? c : name.compareTo(o.name);
    }
}
