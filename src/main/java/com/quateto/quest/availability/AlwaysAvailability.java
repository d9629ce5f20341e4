/*
 * Marks a quest as available at all times: isAvailable returns true whatever the player data, day
 * or quest id, and the codec reads no fields.
 */
package com.quateto.quest.availability;

import com.mojang.serialization.MapCodec;
import com.quateto.quest.runtime.PlayerQuestData;

import net.minecraft.class_2960;

public class AlwaysAvailability extends QuestAvailability {
    /**
     * A unit codec has no fields, so every decode hands back this one prebuilt instance and
     * encoding writes nothing beyond the dispatch type.
     */
    public static final MapCodec<AlwaysAvailability> CODEC = MapCodec.unit(new AlwaysAvailability());

    @Override public String getType() { return "always"; }

    @Override
    public boolean isAvailable(PlayerQuestData data, int currentDay, class_2960 questId) {
        return true;
    }
}
