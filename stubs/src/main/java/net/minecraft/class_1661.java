// Stand-in for Minecraft's world.entity.player.Inventory (class_1661): 36 main slots (0-8 hotbar), 4 armor, 1 offhand, selected slot.
package net.minecraft;

import java.util.List;

public class class_1661 implements class_1263, class_1275 {
    public final class_2371<class_1799> field_7547 = class_2371.method_10213(36, class_1799.field_8037); // items
    public final class_2371<class_1799> field_7548 = class_2371.method_10213(4, class_1799.field_8037); // armor
    public final class_2371<class_1799> field_7544 = class_2371.method_10213(1, class_1799.field_8037); // offhand
    private final List<class_2371<class_1799>> compartments = List.of(field_7547, field_7548, field_7544);
    public int field_7545; // selected
    public final class_1657 field_7546; // player

    public class_1661(class_1657 player) { this.field_7546 = player; }

    public class_1799 method_7391() { return field_7545 >= 0 && field_7545 < 9 ? field_7547.get(field_7545) : class_1799.field_8037; } // getSelected
    public int method_7390() { for (int i = 0; i < field_7547.size(); i++) if (field_7547.get(i).method_7960()) return i; return -1; } // getFreeSlot

    /** Adds as much of the stack as fits (merging into equal stacks first); the stack shrinks by what went in. True when all fitted. */
    public boolean method_7394(class_1799 stack) {
        if (stack.method_7960()) return false;
        // Merges into main slots from slot 0 up and never into the offhand, whereas Minecraft
        // first tries the selected slot and then the offhand.
        for (int i = 0; i < field_7547.size() && !stack.method_7960(); i++) {
            class_1799 slot = field_7547.get(i);
            if (slot.method_7960() || !class_1799.method_31577(slot, stack)) continue;
            int move = Math.min(stack.method_7947(), Math.min(slot.method_7914(), method_5444()) - slot.method_7947());
            if (move > 0) { slot.method_7933(move); stack.method_7934(move); }
        }
        while (!stack.method_7960()) {
            int free = method_7390();
            if (free < 0) return false;
            int move = Math.min(stack.method_7947(), Math.min(stack.method_7914(), method_5444()));
            field_7547.set(free, stack.method_46651(move));
            stack.method_7934(move);
        }
        return true;
    }

    public int method_5439() { return field_7547.size() + field_7548.size() + field_7544.size(); }
    public class_1799 method_5438(int slot) {
        for (class_2371<class_1799> c : compartments) { if (slot < c.size()) return c.get(slot); slot -= c.size(); }
        return class_1799.field_8037;
    }
    public void method_5447(int slot, class_1799 stack) {
        for (class_2371<class_1799> c : compartments) { if (slot < c.size()) { c.set(slot, stack); return; } slot -= c.size(); }
    }
    public boolean method_7379(class_1799 stack) { // contains
        for (class_2371<class_1799> c : compartments) for (class_1799 s : c) if (!s.method_7960() && class_1799.method_31577(s, stack)) return true;
        return false;
    }
    public void method_5448() { for (class_2371<class_1799> c : compartments) c.clear(); } // clearContent
    public class_2561 method_5477() { return class_2561.method_43471("container.inventory"); }
}
