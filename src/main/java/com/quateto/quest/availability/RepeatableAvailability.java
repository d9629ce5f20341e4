/*
 * Availability rule that carries a "cooldown" value. isAvailable itself returns true on every call
 * and does not read the cooldown; the value is reachable only through getCooldown.
 */
package com.quateto.quest.availability;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.quateto.quest.runtime.PlayerQuestData;

import net.minecraft.class_2960;

public class RepeatableAvailability extends QuestAvailability {
    /**
     * The "cooldown" field is a required long; a document without it fails to decode.
     */
    public static final MapCodec<RepeatableAvailability> CODEC = RecordCodecBuilder.mapCodec(inst -> inst.group(
            Codec.LONG.fieldOf("cooldown").forGetter(d -> d.cooldown)
    ).apply(inst, RepeatableAvailability::new));

    private final long cooldown;

    public RepeatableAvailability(long cooldown) { this.cooldown = cooldown; }
    public long getCooldown() { return cooldown; }

    @Override public String getType() { return "repeatable"; }

    @Override
    public boolean isAvailable(PlayerQuestData data, int currentDay, class_2960 questId) {
        // Neither the player data, the day nor the quest id affects the result here; any cooldown
        // handling has to happen wherever getCooldown is read.
        return true;
    }
}
