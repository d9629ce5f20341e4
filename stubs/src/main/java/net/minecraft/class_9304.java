// Stand-in for Minecraft's world.item.enchantment.ItemEnchantments (class_9304): enchantment levels of a stack.
package net.minecraft;

import java.util.*;

public final class class_9304 {
    public static final class_9304 field_49385 = new class_9304(Map.of());
    private final Map<class_6880<class_1887>, Integer> levels;

    private class_9304(Map<class_6880<class_1887>, Integer> levels) { this.levels = Collections.unmodifiableMap(new LinkedHashMap<>(levels)); }

    public int method_57541() { return levels.size(); }
    public int method_57536(class_6880<class_1887> enchantment) { return levels.getOrDefault(enchantment, 0); }
    public Set<class_6880<class_1887>> method_57534() { return levels.keySet(); }
    /** Copy with the enchantment raised to at least this level. */
    public class_9304 upgrade(class_6880<class_1887> enchantment, int level) {
        Map<class_6880<class_1887>, Integer> copy = new LinkedHashMap<>(levels);
        // Any level is merged as given here, unlike Minecraft's ItemEnchantments.Mutable.upgrade,
        // which ignores levels below 1 and caps at 255.
        copy.merge(enchantment, level, Math::max);
        return new class_9304(copy);
    }
    @Override public boolean equals(Object o) { return o instanceof class_9304 e && e.levels.equals(levels); }
    @Override public int hashCode() { return levels.hashCode(); }
}
