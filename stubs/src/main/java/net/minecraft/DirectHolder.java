// Stand-in helper (no Minecraft counterpart): a class_6880 Holder over a value, with a name, an optional key and tags.
package net.minecraft;

import java.util.*;

public class DirectHolder<T> implements class_6880<T> {
    private final String name;
    private final T value;
    private final class_5321<T> key;
    private final Set<Object> tags = new HashSet<>();

    public DirectHolder(String name, T value, class_5321<T> key) { this.name = name; this.value = value; this.key = key; }

    public T comp_349() { return value; }
    public String name() { return name; }
    public DirectHolder<T> tag(Object tagKey) { tags.add(tagKey); return this; }
    @Override public boolean method_40225(class_5321 k) { return key != null && key.equals(k); }
    @Override public Optional method_40230() { return Optional.ofNullable(key); }
    @Override public boolean method_40220(class_6862 tag) { return tags.contains(tag); }
    @Override public String toString() { return "Holder[" + name + "]"; }
}
