// Stand-in for Minecraft's world.inventory.Slot (class_1735): one slot of a container inside a menu.
package net.minecraft;

public class class_1735 {
    public final class_1263 field_7871;
    private final int index;

    public class_1735(class_1263 container, int index, int x, int y) { this.field_7871 = container; this.index = index; }

    public class_1799 method_7677() { return field_7871.method_5438(index); }
    /**
     * Unlike Minecraft, the container is not marked changed.
     */
    public void method_7673(class_1799 stack) { field_7871.method_5447(index, stack); }
    public int method_7675() { return field_7871.method_5444(); }
    public int method_7676(class_1799 stack) { return Math.min(method_7675(), stack.method_7914()); }
}
