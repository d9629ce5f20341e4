/*
 * Task of type "player_ep" with no target, whose progress follows a reported value up to its
 * amount.
 */
package com.quateto.quest.task.player;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.quateto.quest.task.base.IntegerQuestTask;
import com.quateto.quest.task.base.QuestTask;

import net.minecraft.class_3222;

public class PlayerEpTask extends IntegerQuestTask {
    /**
     * Only id and amount are serialized, and the target is always null.
     */
    public static final MapCodec<PlayerEpTask> CODEC =
            RecordCodecBuilder.mapCodec(inst -> inst.group(
                    Codec.STRING.fieldOf("id").forGetter(t -> t.id),
                    Codec.INT.fieldOf("amount").forGetter(t -> t.amount)
            ).apply(inst, PlayerEpTask::new));

    public PlayerEpTask(String id, int amount) {
        super(id, amount, null);
    }

    @Override
    public String getType() {
        return "player_ep";
    }
    public static void trigger(class_3222 player, int amount) {
        QuestTask.updateTasksOfType(player, "player_ep", (active, task) -> {
            int current = active.getProgress(task.getTaskId());

            if (current >= ((IntegerQuestTask) task).getAmount())
                return false;

            // The reported amount replaces progress instead of adding to it, capped at the task
            // amount: against amount 50, a report of 30 stores 30 and a report of 70 stores 50.
            int newProgress = Math.min(amount, ((IntegerQuestTask) task).getAmount());

            active.setProgress(task.getTaskId(), newProgress);
            return true;
        });
    }
}
