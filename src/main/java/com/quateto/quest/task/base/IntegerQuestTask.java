/*
 * Base for counted tasks: progress per task id climbs toward amount, and the task is complete once
 * it reaches it. processTask picks a player's tasks of one type by target, where a null target
 * matches all, and adds the reported amount, capped at the task's amount. createCodec gives
 * subclasses an id/amount/target map codec built from their three-argument constructor.
 */
package com.quateto.quest.task.base;

import com.mojang.datafixers.util.Function3;
import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.class_1309;
import net.minecraft.class_2960;

public abstract class IntegerQuestTask extends QuestTask {
    protected final int amount;
    protected final class_2960 target;

    public IntegerQuestTask(String id, int amount, class_2960 target) {
        super(id);
        this.amount = amount;
        this.target = target;
    }

    protected static void processTask(class_1309 player, String type, int amount, class_2960 targetId) {
        updateTasksOfType(player, type, (active, task) -> {
            if (!(task instanceof IntegerQuestTask intTask))
                return false;
            if (intTask.target != null && !intTask.target.equals(targetId))
                return false;
            int current = active.getProgress(task.getTaskId());
            // A full task reports no change, so a finished count never triggers a save on its own.
            if (current >= intTask.amount)
                return false;
            // Capped so progress never exceeds amount: current 8, event 5 and amount 10 store 10,
            // not 13.
            int newProgress = Math.min(current + amount, intTask.amount);
            active.setProgress(task.getTaskId(), newProgress);
            return true;
        });
    }

    @Override
    public boolean isComplete(int progress) {
        return progress >= amount;
    }

    public int getAmount() {
        return amount;
    }

    protected static <T extends IntegerQuestTask> MapCodec<T> createCodec(
            Function3<String, Integer, class_2960, T> factory) {
        return RecordCodecBuilder.mapCodec(inst -> inst.group(
                Codec.STRING.fieldOf("id").forGetter(t -> t.id),
                Codec.INT.fieldOf("amount").forGetter(t -> t.amount),
                class_2960.field_25139.fieldOf("target").forGetter(t -> t.target)
        ).apply(inst, factory));
    }
}
