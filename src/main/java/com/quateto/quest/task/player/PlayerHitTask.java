/*
 * Counted task of type "player_hit" with no target, whose progress grows by the damage reported,
 * up to its amount.
 */
package com.quateto.quest.task.player;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.quateto.quest.task.base.IntegerQuestTask;

import net.minecraft.class_3222;

public class PlayerHitTask extends IntegerQuestTask {
    public static final MapCodec<PlayerHitTask> CODEC =
            RecordCodecBuilder.mapCodec(inst -> inst.group(
                    Codec.STRING.fieldOf("id").forGetter(t -> t.id),
                    Codec.INT.fieldOf("amount").forGetter(t -> t.amount)
            ).apply(inst, PlayerHitTask::new));

    public PlayerHitTask(String id, int amount) {
        super(id, amount, null);
    }

    @Override
    public String getType() {
        return "player_hit";
    }

    /**
     * The cast drops the fraction, so 4.9 damage adds 4, while a hit under 1 adds 0 yet still
     * counts as an update and leads to a save.
     */
    public static void trigger(class_3222 player, float damage) {
        processTask(player, "player_hit", (int) damage, null);
    }

}
