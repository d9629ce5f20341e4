/*
 * Adds MXP to a player's PlayerQuestData and then runs the dependent steps in order: the MXP task
 * check, a quest sync to the client, and a chat confirmation.
 */
package com.quateto.quest.reward;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.quateto.network.packets.s2c.SyncQuestsS2CPacket;
import com.quateto.quest.Quest;
import com.quateto.quest.runtime.PlayerQuestData;
import com.quateto.quest.runtime.QuestStorage;
import com.quateto.quest.task.player.PlayerMXPTask;

import lombok.Getter;

import net.minecraft.class_1309;
import net.minecraft.class_2561;
import net.minecraft.class_3222;

public class MxpReward extends QuestReward {
    public static final MapCodec<MxpReward> CODEC = RecordCodecBuilder.mapCodec(inst -> inst.group(
            Codec.INT.fieldOf("amount").forGetter(r -> r.amount)
    ).apply(inst, MxpReward::new));

    @Getter
    private final int amount;

    public MxpReward(int amount) {
        this.amount = amount;
    }

    @Override
    public String getType() {
        return "mxp";
    }

    @Override
    public void award(Quest quest, class_1309 entity) {
        if (entity instanceof class_3222 player) {
            PlayerQuestData data = QuestStorage.getOrLoad(player.method_5667());
            // The total is updated first, so the trigger and the sync both see the new value. For
            // example, 40 plus a reward of 10 triggers PlayerMXPTask with 50.
            data.setMxpValue(data.getMxpValue() + amount);
            PlayerMXPTask.trigger(player, data.getMxpValue());
            // The sync sends the whole PlayerQuestData object after the MXP change.
            SyncQuestsS2CPacket.send(player, data);
            player.method_43496(class_2561.method_43470("§aReceived Reward: " + amount + " MXP"));
        }
    }
}
