// Stand-in for Minecraft's core.NonNullList (class_2371): a list that refuses nulls, optionally fixed-size with a fill value.
package net.minecraft;

import java.util.*;

public class class_2371<E> extends AbstractList<E> {
    private final List<E> list;
    private final E fill;

    protected class_2371(List<E> list, E fill) { this.list = list; this.fill = fill; }

    public static <E> class_2371<E> method_10211() { return new class_2371<>(new ArrayList<>(), null); }
    public static <E> class_2371<E> method_10213(int size, E fill) {
        return new class_2371<>(Arrays.asList(Collections.nCopies(size, Objects.requireNonNull(fill)).toArray((E[]) new Object[0])), fill);
    }

    public E get(int i) { return list.get(i); }
    public E set(int i, E e) { return list.set(i, Objects.requireNonNull(e)); }
    public void add(int i, E e) { list.add(i, Objects.requireNonNull(e)); }
    public E remove(int i) { return list.remove(i); }
    public int size() { return list.size(); }
    public void clear() { if (fill == null) list.clear(); else Collections.fill(list, fill); }
}
