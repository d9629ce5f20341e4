// Stand-in for Minecraft's util.random.WeightedRandomList (class_6012): a list of entries.
package net.minecraft;

import java.util.List;

public class class_6012<E> {
    protected final List<E> items;
    protected class_6012(List<E> items) { this.items = List.copyOf(items); }
}
