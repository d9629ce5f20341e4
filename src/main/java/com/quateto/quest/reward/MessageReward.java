/*
 * Sends a configured chat message to a player and replaces the $coins and $souls placeholders with
 * the amounts of the first CoinsReward and SoulsReward in the same quest. Non-player entities get
 * nothing.
 */
package com.quateto.quest.reward;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.quateto.quest.Quest;

import java.util.Optional;

import lombok.Getter;

import net.minecraft.class_1309;
import net.minecraft.class_2561;
import net.minecraft.class_3222;

public class MessageReward extends QuestReward {
    public static final MapCodec<MessageReward> CODEC = RecordCodecBuilder.mapCodec(inst -> inst.group(
            Codec.STRING.fieldOf("message").forGetter(r -> r.message)
    ).apply(inst, MessageReward::new));

    @Getter
    private final String message;

    public MessageReward(String message) { this.message = message; }

    @Override
    public String getType() {
        return "message";
    }

    @Override
    public void award(Quest quest, class_1309 entity) {
        if (entity instanceof class_3222 player) {
            String message = this.message;
            // With a null quest the message is sent as written, so the placeholders stay literal.
            if(quest != null) {
                // Only the first CoinsReward counts, and 0 is used when the quest has none. For
                // example, "You got $coins coins" with CoinsReward(50) becomes "You got 50 coins".
                // Every occurrence of the placeholder is replaced.
                Optional<QuestReward> coinReward = quest.rewards().stream().filter(questReward -> questReward instanceof CoinsReward).findFirst();
                var coins = coinReward.map(questReward -> ((CoinsReward) questReward).getAmount()).orElse(0);
                message = message.replace("$coins", coins + "");
                Optional<QuestReward> soulReward = quest.rewards().stream().filter(questReward -> questReward instanceof SoulsReward).findFirst();
                var souls = soulReward.map(questReward -> ((SoulsReward) questReward).getAmount()).orElse(0);
                message = message.replace("$souls", souls + "");
            }
            player.method_43496(class_2561.method_43470(message));
        }
    }
}
