/*
 * Builds an item stack from the "id" and the optional "amount" (default 1) and hands it either to
 * a player's inventory or to a GachaCharacterEntity as a dropped item. The two entity checks are
 * separate ifs, and any other entity type receives nothing.
 */
package com.quateto.quest.reward;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.quateto.entity.GachaCharacterEntity;
import com.quateto.quest.Quest;

import net.minecraft.class_1309;
import net.minecraft.class_1542;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_7923;

public class ItemReward extends QuestReward {
    public static final MapCodec<ItemReward> CODEC = RecordCodecBuilder.mapCodec(inst -> inst.group(
            class_2960.field_25139.fieldOf("id").forGetter(r -> r.itemId),
            Codec.INT.optionalFieldOf("amount", 1).forGetter(r -> r.amount)
    ).apply(inst, ItemReward::new));

    private final class_2960 itemId;
    private final int amount;

    public ItemReward(class_2960 itemId, int amount) { this.itemId = itemId; this.amount = amount; }

    @Override public String getType() { return "item"; }

    @Override
    public void award(Quest quest, class_1309 entity) {
        // The stack is built before the type checks, so both branches and the chat message share
        // it.
        class_1799 stack = new class_1799(class_7923.field_41178.method_10223(itemId), amount);

        if (entity instanceof class_3222 player) {
            // A fresh copy is inserted, since inserting can shrink the stack passed in;
            // whatever does not fit is dropped at the player's feet.
            class_1799 given = stack.method_7972();
            player.method_31548().method_7394(given);
            if (!given.method_7960()) {
                player.method_7328(given, false);
            }
            // The message names the original stack, which the insert above never touched, so the
            // text shows the full configured amount.
            player.method_43496(class_2561.method_43470("§aReceived Item: ").method_10852(stack.method_7954()));
        }
        if (entity instanceof GachaCharacterEntity comp) {
            // The drop is spawned at the character's position with the original stack, and the new
            // drop entity is then passed to the character's method_29499.
            class_1542 drop = new class_1542(entity.method_37908(), entity.method_23317(), entity.method_23318(), entity.method_23321(), stack);
            entity.method_37908().method_8649(drop);
            comp.method_29499(drop);
        }
    }

    public int getAmount() {
        return amount;
    }

    public class_2960 getItemId() {
        return itemId;
    }
}
