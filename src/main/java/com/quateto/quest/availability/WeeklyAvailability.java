/*
 * Makes a quest available for a seven-day window that starts on a configured quest day. The JSON
 * field is named "day" but is stored as startDay, and the window includes startDay and excludes
 * startDay + 7.
 */
package com.quateto.quest.availability;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.quateto.quest.runtime.PlayerQuestData;

import net.minecraft.class_2960;

public class WeeklyAvailability extends QuestAvailability {
    public static final MapCodec<WeeklyAvailability> CODEC = RecordCodecBuilder.mapCodec(inst -> inst.group(
            Codec.INT.fieldOf("day").forGetter(d -> d.startDay)
    ).apply(inst, WeeklyAvailability::new));

    private final int startDay;

    public WeeklyAvailability(int startDay) { this.startDay = startDay; }

    @Override public String getType() { return "weekly"; }

    @Override
    public boolean isAvailable(PlayerQuestData data, int currentDay, class_2960 questId) {
        // Half-open window: with startDay 8, currentDay 8 through 14 pass, while 7 and 15 fail.
        return currentDay >= this.startDay && currentDay < this.startDay + 7;
    }
}
