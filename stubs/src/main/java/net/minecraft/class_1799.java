// Stand-in for Minecraft's world.item.ItemStack (class_1799): an item with a count and its data components.
package net.minecraft;

import java.util.*;

public final class class_1799 implements class_9322 {
    public static final class_1799 field_8037 = new class_1799((Void) null);
    private final class_1792 item;
    private int count;
    private final Map<class_9331<?>, Object> components;

    private class_1799(Void empty) { this.item = null; this.components = new LinkedHashMap<>(); }
    public class_1799(class_1935 item) { this(item, 1); }
    public class_1799(class_1935 item, int count) { this(item, count, Map.of()); }

    private class_1799(class_1935 item, int count, Map<class_9331<?>, Object> patch) {
        this.item = item == null ? null : item.method_8389();
        this.count = count;
        this.components = new LinkedHashMap<>(this.item == null ? Map.of() : this.item.components());
        this.components.putAll(patch);
        if (this.item != null) this.item.method_7860(this);
    }

    public class_1792 method_7909() { return method_7960() ? class_1802.field_8162 : item; }
    public boolean method_7960() { return this == field_8037 || item == null || item == class_1802.field_8162 || count <= 0; }
    public boolean method_31574(class_1792 other) { return method_7909() == other; }
    public boolean method_31573(class_6862<class_1792> tag) { return class_1802.isInTag(method_7909(), tag); }
    public int method_7947() { return method_7960() ? 0 : count; }
    public void method_7939(int count) { this.count = count; }
    public void method_7933(int amount) { method_7939(count + amount); }
    public void method_7934(int amount) { method_7933(-amount); }
    public int method_7914() { return method_57825(class_9334.field_50071, 1); }
    public class_1799 method_7972() { return method_7960() ? field_8037 : new class_1799(item, count, components); }
    public class_1799 method_46651(int count) { class_1799 copy = method_7972(); if (!copy.method_7960()) copy.method_7939(count); return copy; }

    @SuppressWarnings("unchecked")
    public <T> T method_57824(class_9331<? extends T> type) { return (T) components.get(type); }
    @SuppressWarnings("unchecked")
    public <T> T method_57379(class_9331<? super T> type, T value) {
        return (T) (value == null ? components.remove(type) : components.put(type, value));
    }
    @SuppressWarnings("unchecked")
    public <T> T method_57381(class_9331<? extends T> type) { return (T) components.remove(type); }
    /** The components of this stack (defaults of the item plus changes). */
    public Map<class_9331<?>, Object> components() { return Collections.unmodifiableMap(components); }

    public class_9304 method_58657() { return method_57825(class_9334.field_49633, class_9304.field_49385); }
    public void method_7978(class_6880<class_1887> enchantment, int level) {
        method_57379(class_9334.field_49633, method_58657().upgrade(enchantment, level));
    }

    public class_2561 method_7964() {
        class_2561 custom = method_57824(class_9334.field_49631);
        return custom != null ? custom : method_7909().method_7864(this);
    }
    public class_2561 method_7954() {
        // Unlike Minecraft, there is no rarity colour, no italics for a custom name and no hover
        // tooltip.
        return class_2561.method_43470("[").method_10852(method_7964()).method_10852(class_2561.method_43470("]"));
    }
    public Optional<class_5632> method_32347() { return method_7909().method_32346(this); }
    /** Name line, then the lines the item adds. */
    public List<class_2561> method_7950(class_1792.class_9635 context, class_1657 player, class_1836 flag) {
        // Minecraft also lists enchantments, lore, attribute modifiers and more.
        List<class_2561> lines = new ArrayList<>();
        lines.add(method_7964());
        method_7909().method_7851(this, context, lines, flag);
        return lines;
    }
    public void method_7917(class_1937 level, class_1297 entity, int slot, boolean selected) {
        if (!method_7960()) item.method_7888(this, level, entity, slot, selected);
    }

    public static boolean method_7973(class_1799 a, class_1799 b) {
        return a == b || a.method_7947() == b.method_7947() && method_31577(a, b);
    }
    public static boolean method_31577(class_1799 a, class_1799 b) {
        if (a.method_7909() != b.method_7909()) return false;
        return a.method_7960() && b.method_7960() || a.components.equals(b.components);
    }
    @Override public String toString() { return method_7947() + " " + method_7909(); }
}
