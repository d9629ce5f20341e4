/*
 * Grants a fixed number of souls as a quest reward. The codec reads and writes only the "amount"
 * field, and award adds that amount to the entity's PlayerGachaInfo and sends the player a chat
 * confirmation.
 */
package com.quateto.quest.reward;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.quateto.database.playerInfo.PlayerGachaInfo;
import com.quateto.database.playerInfo.PlayerInfoStorage;
import com.quateto.quest.Quest;

import net.minecraft.class_1309;
import net.minecraft.class_2561;
import net.minecraft.class_3222;

public class SoulsReward extends QuestReward {
    public static final MapCodec<SoulsReward> CODEC = RecordCodecBuilder.mapCodec(inst -> inst.group(
            Codec.INT.fieldOf("amount").forGetter(r -> r.amount)
    ).apply(inst, SoulsReward::new));

    private final int amount;

    public int getAmount() {
        return amount;
    }

    public SoulsReward(int amount) {
        this.amount = amount;
    }

    @Override
    public String getType() {
        return "souls";
    }

    @Override
    public void award(Quest quest, class_1309 entity) {
        // Only class_3222 entities have PlayerGachaInfo looked up here; any other entity gets
        // nothing and no message.
        if (entity instanceof class_3222 player) {
            PlayerGachaInfo data = PlayerInfoStorage.getOrLoad(player.method_5667());

            // The amount is passed on as read, because the codec puts no range on it.
            data.addSouls(amount);

            player.method_43496(class_2561.method_43470("§aReceived Reward: " + amount + " Souls"));
        }
    }
}
