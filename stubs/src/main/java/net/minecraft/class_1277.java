// Stand-in for Minecraft's world.SimpleContainer (class_1277): a fixed number of item slots.
package net.minecraft;

public class class_1277 implements class_1263 {
    private final class_2371<class_1799> items;

    public class_1277(int size) { this.items = class_2371.method_10213(size, class_1799.field_8037); }

    public class_2371<class_1799> method_54454() { return items; }
    public int method_5439() { return items.size(); }
    public class_1799 method_5438(int slot) { return slot >= 0 && slot < items.size() ? items.get(slot) : class_1799.field_8037; }
    /**
     * Stores the stack as given: unlike Minecraft's SimpleContainer, which cuts the count down to
     * the container's stack limit and then calls setChanged, this stub does neither.
     */
    public void method_5447(int slot, class_1799 stack) { items.set(slot, stack); }
    public boolean method_5442() { return items.stream().allMatch(class_1799::method_7960); }

    /** Merges into matching stacks, then fills empty slots; returns what did not fit. */
    public class_1799 method_5491(class_1799 stack) {
        if (stack.method_7960()) return class_1799.field_8037;
        class_1799 rest = stack.method_7972();
        for (class_1799 s : items) {
            if (rest.method_7960()) break;
            if (!s.method_7960() && class_1799.method_31577(s, rest)) {
                int move = Math.min(rest.method_7947(), Math.min(method_5444(), s.method_7914()) - s.method_7947());
                if (move > 0) { s.method_7933(move); rest.method_7934(move); }
            }
        }
        for (int i = 0; i < items.size() && !rest.method_7960(); i++) {
            if (items.get(i).method_7960()) { items.set(i, rest.method_7972()); rest.method_7939(0); }
        }
        return rest.method_7960() ? class_1799.field_8037 : rest;
    }
}
