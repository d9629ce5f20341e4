/*
 * Feeds each hit a companion lands into processTask, with the damage as the amount.
 */
package com.quateto.quest.task.subordinate;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.quateto.entity.GachaCharacterEntity;
import com.quateto.quest.task.base.IntegerQuestTask;

/**
 * No target: progress is the total damage a companion deals.
 */
public class SubordinateHitTask extends IntegerQuestTask {
    public static final MapCodec<SubordinateHitTask> CODEC =
            RecordCodecBuilder.mapCodec(inst -> inst.group(
                    Codec.STRING.fieldOf("id").forGetter(t -> t.id),
                    Codec.INT.fieldOf("amount").forGetter(t -> t.amount)
            ).apply(inst, SubordinateHitTask::new));

    /**
     * The codec has no target field, and the target passed up is always null.
     */
    public SubordinateHitTask(String id, int amount) {
        super(id, amount, null);
    }

    @Override
    public String getType() { return "subordinate_hit"; }

    public static void trigger(GachaCharacterEntity subordinate, float damage) {
        // The cast truncates toward zero, so 7.9 damage counts as 7 and any hit below 1.0 counts
        // as 0.
        processTask(subordinate, "subordinate_hit", (int) damage, null);
    }
}
