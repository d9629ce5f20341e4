/*
 * Base for quest rewards. The codec dispatches on a "type" string, using getType when encoding and
 * QuestRegistries.getReward when decoding, so each subtype's type must match its registry key.
 */
package com.quateto.quest.reward;

import com.mojang.serialization.Codec;
import com.quateto.quest.Quest;
import com.quateto.quest.QuestRegistries;

import net.minecraft.class_1309;

public abstract class QuestReward {
    public static final Codec<QuestReward> CODEC = Codec.STRING
            .dispatch("type", QuestReward::getType, QuestRegistries::getReward);

    public abstract String getType();
    public abstract void award(Quest quest, class_1309 entity);
}
