/*
 * Skill-unlock task with an optional target, counting one per reported skill id through
 * processTask.
 */
package com.quateto.quest.task.subordinate;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.quateto.entity.GachaCharacterEntity;
import com.quateto.quest.task.base.IntegerQuestTask;

import java.util.Optional;

import net.minecraft.class_2960;

/**
 * Counts skills a companion unlocks; with a target only that skill id counts.
 */
public class SubordinateSkillTask extends IntegerQuestTask {
    /**
     * The target is optional in JSON: a missing field decodes to a null target, and a null target
     * is encoded by leaving the field out, through Optional.ofNullable.
     */
    public static final MapCodec<SubordinateSkillTask> CODEC =
            RecordCodecBuilder.mapCodec(inst -> inst.group(
                    Codec.STRING.fieldOf("id").forGetter(t -> t.id),
                    Codec.INT.fieldOf("amount").forGetter(t -> t.amount),
                    class_2960.field_25139.optionalFieldOf("target").forGetter(t -> Optional.ofNullable(t.target))
            ).apply(inst, (id, amount, target) -> new SubordinateSkillTask(id, amount, target.orElse(null))));

    public SubordinateSkillTask(String id, int amount, class_2960 target) {
        super(id, amount, target);
    }

    @Override
    public String getType() { return "subordinate_skill"; }

    public static void trigger(GachaCharacterEntity subordinate, class_2960 skillId) {
        // Every call counts one, with the unlocked skill id passed as the target for processTask
        // to compare.
        processTask(subordinate, "subordinate_skill", 1, skillId);
    }
}
