/*
 * Quest task whose JSON carries only an id and the goal amount; trigger writes progress itself
 * through updateTasksOfType instead of going through processTask.
 */
package com.quateto.quest.task.subordinate;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.quateto.entity.GachaCharacterEntity;
import com.quateto.quest.task.base.IntegerQuestTask;
import com.quateto.quest.task.base.QuestTask;

/**
 * Progress follows a companion's current EP, capped at the goal.
 */
public class SubordinateEpTask extends IntegerQuestTask {
    public static final MapCodec<SubordinateEpTask> CODEC =
            RecordCodecBuilder.mapCodec(inst -> inst.group(
                    Codec.STRING.fieldOf("id").forGetter(t -> t.id),
                    Codec.INT.fieldOf("amount").forGetter(t -> t.amount)
            ).apply(inst, SubordinateEpTask::new));

    public SubordinateEpTask(String id, int amount) {
        super(id, amount, null);
    }

    @Override
    public String getType() { return "subordinate_ep"; }

    /**
     * With a goal of 500, an EP of 320 sets progress to 320 and a later EP of 100 lowers it to
     * 100. An EP of 800 then sets it to 500, after which the goal check returns false, so no later
     * EP value changes it.
     */
    public static void trigger(GachaCharacterEntity subordinate, int amount) {
        QuestTask.updateTasksOfType(subordinate, "subordinate_ep", (active, task) -> {
            int goal = ((IntegerQuestTask) task).getAmount();
            if (active.getProgress(task.getTaskId()) >= goal)
                return false;
            active.setProgress(task.getTaskId(), Math.min(amount, goal));
            return true;
        });
    }
}
