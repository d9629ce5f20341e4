/*
 * Base for tasks that are either done or not: progress per task id is 0 or 1, and processTask
 * gives updateTasksOfType a lambda that marks matching tasks done. A null target matches any event
 * id, while a non-null target must equal the reported id. createCodec builds the shared id/target
 * map codec for subclasses from their two-argument constructor.
 */
package com.quateto.quest.task.base;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.function.BiFunction;

import net.minecraft.class_1309;
import net.minecraft.class_2960;

public abstract class BinaryQuestTask extends QuestTask {
    protected final class_2960 target;

    public BinaryQuestTask(String id, class_2960 target) {
        super(id);
        this.target = target;
    }

    protected static void processTask(class_1309 player, String type, class_2960 targetId) {
        updateTasksOfType(player, type, (active, task) -> {
            if (!(task instanceof BinaryQuestTask binaryTask))
                return false;
            if (binaryTask.target != null && !binaryTask.target.equals(targetId))
                return false;
            // Already done: returning false keeps this task from counting as an update, so it
            // alone causes no save or sync.
            if (active.getProgress(task.getTaskId()) == 1)
                return false;
            active.setProgress(task.getTaskId(), 1);
            return true;
        });
    }

    @Override
    public boolean isComplete(int progress) {
        return progress == 1;
    }

    protected static <T extends BinaryQuestTask> MapCodec<T> createCodec(
            BiFunction<String, class_2960, T> factory) {
        return RecordCodecBuilder.mapCodec(inst -> inst.group(
                Codec.STRING.fieldOf("id").forGetter(t -> t.id),
                class_2960.field_25139.fieldOf("target").forGetter(t -> t.target)
        ).apply(inst, factory));
    }


}
