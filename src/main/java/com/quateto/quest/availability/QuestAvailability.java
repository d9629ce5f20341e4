/*
 * Base for quest availability rules. The codec dispatches on a "type" string: encoding writes the
 * value of getType, and decoding passes that string to QuestRegistries.getAvailability to pick the
 * subtype codec.
 */
package com.quateto.quest.availability;

import com.mojang.serialization.Codec;
import com.quateto.quest.QuestRegistries;
import com.quateto.quest.runtime.PlayerQuestData;

import net.minecraft.class_2960;

public abstract class QuestAvailability {
    public static final Codec<QuestAvailability> CODEC = Codec.STRING
            .dispatch("type", QuestAvailability::getType, QuestRegistries::getAvailability);

    /**
     * Must match the key this subtype is looked up under in QuestRegistries, or decoded data will
     * not round-trip.
     */
    public abstract String getType();

    public abstract boolean isAvailable(PlayerQuestData playerData, int currentDay, class_2960 questId);
}
