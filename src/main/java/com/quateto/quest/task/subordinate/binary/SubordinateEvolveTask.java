/*
 * Evolution task that takes no target; each trigger passes null to processTask.
 */
package com.quateto.quest.task.subordinate.binary;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.quateto.entity.GachaCharacterEntity;
import com.quateto.quest.task.base.BinaryQuestTask;
import com.quateto.quest.task.base.QuestTask;

/**
 * Completes the first time a companion evolves; the codec stores only the id.
 */
public class SubordinateEvolveTask extends BinaryQuestTask {
    /**
     * Decoding builds the task from the "id" string alone, and encoding writes getTaskId back, so
     * id is the only field a round trip keeps.
     */
    public static final MapCodec<SubordinateEvolveTask> CODEC =
            Codec.STRING.fieldOf("id").xmap(SubordinateEvolveTask::new, QuestTask::getTaskId);

    public SubordinateEvolveTask(String id) {
        super(id, null);
    }

    @Override
    public String getType() { return "subordinate_evolve"; }

    public static void trigger(GachaCharacterEntity subordinate) {
        processTask(subordinate, "subordinate_evolve", null);
    }
}
