/*
 * One-shot task of type "player_join", serialized as only its id with a null target, so any join
 * marks it done.
 */
package com.quateto.quest.task.player;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.quateto.quest.task.base.BinaryQuestTask;
import com.quateto.quest.task.base.QuestTask;

import net.minecraft.class_3222;

public class PlayerJoinTask extends BinaryQuestTask {
    public static final MapCodec<PlayerJoinTask> CODEC =
            Codec.STRING.fieldOf("id")
                    .xmap(PlayerJoinTask::new, QuestTask::getTaskId);

    public PlayerJoinTask(String id) {
        super(id, null);
    }

    @Override
    public String getType() {
        return "player_join";
    }

    /**
     * A null event id still matches, because the task's own target is null.
     */
    public static void trigger(class_3222 player) {
        processTask(player, "player_join", null);
    }

}
