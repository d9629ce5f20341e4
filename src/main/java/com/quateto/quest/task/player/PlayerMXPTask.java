/*
 * Task of type "player_mxp" with no target, whose progress is set to a reported value, capped at
 * its amount.
 */
package com.quateto.quest.task.player;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.quateto.quest.task.base.IntegerQuestTask;
import com.quateto.quest.task.base.QuestTask;

import net.minecraft.class_3222;

public class PlayerMXPTask extends IntegerQuestTask {
    public static final MapCodec<PlayerMXPTask> CODEC =
            RecordCodecBuilder.mapCodec(inst -> inst.group(
                    Codec.STRING.fieldOf("id").forGetter(t -> t.id),
                    Codec.INT.fieldOf("amount").forGetter(t -> t.amount)
            ).apply(inst, PlayerMXPTask::new));

    public PlayerMXPTask(String id, int amount) {
        super(id, amount, null);
    }

    @Override
    public String getType() {
        return "player_mxp";
    }

    public static void trigger(class_3222 player, int amount) {
        QuestTask.updateTasksOfType(player, "player_mxp", (active, task) -> {
            // Any task of this type that is not a PlayerMXPTask is left alone, which also guards
            // the cast.
            if (!(task instanceof PlayerMXPTask mxpTask))
                return false;
            int currentProgress = active.getProgress(task.getTaskId());
            if (currentProgress >= mxpTask.getAmount())
                return false;
            // As with player_ep, the report replaces progress instead of adding to it: with amount
            // 100, a report of 40 stores 40 and a report of 150 stores 100.
            int newProgress = Math.min(amount, mxpTask.getAmount());
            // An unchanged value returns false, so repeated equal reports cause no save or sync.
            if (newProgress == currentProgress)
                return false;
            active.setProgress(task.getTaskId(), newProgress);
            return true;
        });
    }

}
