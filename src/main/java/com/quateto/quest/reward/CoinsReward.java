/*
 * Adds the configured number of coins to a player's PlayerGachaInfo and confirms it in chat; other
 * entities are ignored. MessageReward reads getAmount to fill the $coins placeholder.
 */
package com.quateto.quest.reward;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.quateto.database.playerInfo.PlayerGachaInfo;
import com.quateto.database.playerInfo.PlayerInfoStorage;
import com.quateto.quest.Quest;

import lombok.Getter;

import net.minecraft.class_1309;
import net.minecraft.class_2561;
import net.minecraft.class_3222;

public class CoinsReward extends QuestReward {
    /**
     * "amount" is required here, unlike the optional amount of the item and character rewards.
     */
    public static final MapCodec<CoinsReward> CODEC = RecordCodecBuilder.mapCodec(inst -> inst.group(
            Codec.INT.fieldOf("amount").forGetter(r -> r.amount)
    ).apply(inst, CoinsReward::new));

    @Getter
    private final int amount;

    public CoinsReward(int amount) { this.amount = amount; }

    @Override public String getType() { return "coins"; }

    @Override
    public void award(Quest quest, class_1309 entity) {
        if (entity instanceof class_3222 player) {
            PlayerGachaInfo data = PlayerInfoStorage.getOrLoad(player.method_5667());
            // The coins go into the object returned by PlayerInfoStorage.getOrLoad for this
            // player.
            data.addCoinsAmount(amount);
            player.method_43496(class_2561.method_43470("§aReceived Reward: " + amount + " Coins"));
        }
    }
}
