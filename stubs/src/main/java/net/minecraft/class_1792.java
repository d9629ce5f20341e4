// Stand-in for Minecraft's world.item.Item (class_1792): an item kind with its default data components and hooks.
package net.minecraft;

import java.util.*;

public class class_1792 implements class_7695, class_1935 {
    private final Map<class_9331<?>, Object> components;

    public class_1792(class_1792.class_1793 properties) { this.components = new LinkedHashMap<>(properties.components); }

    /** Default components every new stack of this item starts with. */
    public Map<class_9331<?>, Object> components() { return Collections.unmodifiableMap(components); }
    public class_1792 method_8389() { return this; }
    public int method_7882() { return (Integer) components.getOrDefault(class_9334.field_50071, 64); }
    public class_2960 arch$registryName() { return class_7923.field_41178.method_10221(this); }
    public String method_7876() {
        class_2960 id = arch$registryName();
        return id == null ? "item.unregistered" : "item." + id.toString().replace(':', '.').replace('/', '.');
    }
    public class_2561 method_7864(class_1799 stack) { return class_2561.method_43471(method_7876()); }
    public void method_7860(class_1799 stack) { }
    public void method_7851(class_1799 stack, class_1792.class_9635 context, List<class_2561> tooltip, class_1836 flag) { }
    public void method_7888(class_1799 stack, class_1937 level, class_1297 entity, int slot, boolean selected) { }
    /**
     * Always passes, whereas Minecraft's starts eating items with food properties.
     */
    public class_1271<class_1799> method_7836(class_1937 level, class_1657 player, class_1268 hand) {
        return class_1271.method_22430(player.method_5998(hand));
    }
    /**
     * Always 0, whereas Minecraft returns the eating time for food.
     */
    public int method_7881(class_1799 stack, class_1309 user) { return 0; }
    public Optional<class_5632> method_32346(class_1799 stack) { return Optional.empty(); }
    @Override public String toString() { class_2960 id = arch$registryName(); return id == null ? super.toString() : id.toString(); }

    public static class class_1793 {
        final Map<class_9331<?>, Object> components = new LinkedHashMap<>();
        /**
         * Only stack size and modifiers are set, whereas Minecraft also defaults lore,
         * enchantments, repair cost and rarity.
         */
        public class_1793() {
            components.put(class_9334.field_50071, 64);
            components.put(class_9334.field_49636, class_9285.field_49326);
        }
        public class_1792.class_1793 method_57348(class_9285 modifiers) { components.put(class_9334.field_49636, modifiers); return this; }
        public class_1792.class_1793 method_7889(int maxStackSize) { components.put(class_9334.field_50071, maxStackSize); return this; }
    }

    public static interface class_9635 {
        class_1792.class_9635 field_51353 = new class_9635() { };
    }
}
