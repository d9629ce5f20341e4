/*
 * Makes a quest available on exactly one quest day. The day is read from the "day" field and
 * compared for equality with the current day that callers pass into isAvailable.
 */
package com.quateto.quest.availability;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.quateto.quest.runtime.PlayerQuestData;

import net.minecraft.class_2960;

public class DailyAvailability extends QuestAvailability {
    /**
     * Encodes and decodes the single required "day" integer; decoding fails if the field is
     * absent.
     */
    public static final MapCodec<DailyAvailability> CODEC = RecordCodecBuilder.mapCodec(inst -> inst.group(
            Codec.INT.fieldOf("day").forGetter(d -> d.day)
    ).apply(inst, DailyAvailability::new));

    private final int day;

    public DailyAvailability(int day) { this.day = day; }

    @Override public String getType() { return "daily"; }

    @Override
    public boolean isAvailable(PlayerQuestData data, int currentDay, class_2960 questId) {
        // Strict equality: with day 3 the quest is open when currentDay is 3 and closed on 2 or 4.
        return currentDay == this.day;
    }
}
