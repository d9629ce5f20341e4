package com.quateto.quest.task.subordinate.binary;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.quateto.entity.GachaCharacterEntity;
import com.quateto.quest.task.base.BinaryQuestTask;
import com.quateto.quest.task.base.QuestTask;

/**
 * Completes the first time a companion becomes a true demon lord; the codec stores only the id.
 */
public class SubordinateTdlTask extends BinaryQuestTask {
    /**
     * Stores only the id, so two tasks with the same id encode identically.
     */
    public static final MapCodec<SubordinateTdlTask> CODEC =
            Codec.STRING.fieldOf("id").xmap(SubordinateTdlTask::new, QuestTask::getTaskId);

    public SubordinateTdlTask(String id) {
        super(id, null);
    }

    @Override
    public String getType() { return "subordinate_tdl"; }

    public static void trigger(GachaCharacterEntity subordinate) {
        // Passes no id to match, just as the constructor leaves the target null.
        processTask(subordinate, "subordinate_tdl", null);
    }
}
