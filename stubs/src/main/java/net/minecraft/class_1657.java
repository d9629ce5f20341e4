// Stand-in for Minecraft's world.entity.player.Player (class_1657): name, inventory (equipment slots map onto it) and the messages it was sent.
package net.minecraft;

import java.util.*;

public class class_1657 extends class_1309 {
    /** A message shown to the player: in chat, or on the action bar (overlay). */
    public record Message(class_2561 text, boolean overlay) { }
    private final String name;
    private final class_1661 inventory = new class_1661(this);
    private final List<Message> messages = new ArrayList<>();

    public class_1657(class_1937 level, UUID uuid, String name) {
        super(class_1299.field_6097, level);
        this.uuid = uuid;
        this.name = name;
    }

    public static class_5132.class_5133 method_26956() { // createAttributes
        return method_26827().method_26868(class_5134.field_23721, 1.0).method_26868(class_5134.field_23719, 0.1).method_26867(class_5134.field_23723)
                .method_26867(class_5134.field_47759).method_26867(class_5134.field_51577);
    }
    public class_1661 method_31548() { return inventory; }
    /** Ticks the player, then every inventory stack (the item's inventoryTick), as the game does. */
    @Override public void method_5773() {
        super.method_5773();
        for (class_2371<class_1799> stacks : List.of(inventory.field_7547, inventory.field_7548, inventory.field_7544)) // main, armour, offhand, as Inventory.tick
            for (int i = 0; i < stacks.size(); i++) stacks.get(i).method_7917(method_37908(), this, i, i == inventory.field_7545);
        if (!method_37908().field_9236) // as Player.aiStep: dropped items within reach are touched
            for (class_1542 drop : method_37908().method_8390(class_1542.class, method_5829().method_1009(1.0, 0.5, 1.0), class_1297::method_5805)) drop.method_5694(this);
    }
    @Override public class_2561 method_5477() { return class_2561.method_43470(name); }
    @Override public String method_5820() { return name; }
    @Override public boolean method_31747() { return true; }
    @Override public boolean method_31746() { return false; }

    public void method_7353(class_2561 message, boolean actionBar) { messages.add(new Message(message, actionBar)); }
    @Override public void method_43496(class_2561 message) { messages.add(new Message(message, false)); }
    /** The messages received since the last call. */
    public List<Message> takeMessages() { List<Message> out = List.copyOf(messages); messages.clear(); return out; }

    public boolean method_7270(class_1799 stack) { return inventory.method_7394(stack); }
    /** Drops the stack in front of the player as an item entity. */
    public class_1542 method_7328(class_1799 stack, boolean retainOwnership) {
        if (stack.method_7960()) return null;
        class_1542 item = new class_1542(method_37908(), method_23317(), method_23320() - 0.3, method_23321(), stack);
        item.method_6982(40);
        if (retainOwnership) item.method_48349(this);
        // Straight along the look, without the random spread Minecraft adds.
        item.method_18799(method_5720().method_1021(0.3));
        method_37908().method_8649(item);
        return item;
    }

    @Override public class_1799 method_6118(class_1304 slot) {
        return switch (slot) {
            case field_6173 -> inventory.method_7391();
            case field_6171 -> inventory.field_7544.get(0);
            default -> inventory.field_7548.get(slot.method_5927());
        };
    }
    @Override public void method_5673(class_1304 slot, class_1799 stack) {
        switch (slot) {
            case field_6173 -> inventory.field_7547.set(inventory.field_7545, stack);
            case field_6171 -> inventory.field_7544.set(0, stack);
            default -> inventory.field_7548.set(slot.method_5927(), stack);
        }
    }
    /** On death the inventory drops (Player.dropEquipment). */
    @Override protected void method_16078() {
        // Always drops everything; the keepInventory rule and curse of vanishing that Minecraft
        // checks are ignored.
        for (int i = 0; i < inventory.method_5439(); i++) {
            class_1799 s = inventory.method_5438(i);
            if (!s.method_7960()) { method_7328(s, false); inventory.method_5447(i, class_1799.field_8037); }
        }
    }
    @Override public String toString() { return "Player[" + name + "/" + method_5628() + "]"; }
}
