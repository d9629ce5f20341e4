/*
 * Recall task with no target; trigger hands null to processTask for the companion being recalled.
 */
package com.quateto.quest.task.subordinate.binary;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.quateto.entity.GachaCharacterEntity;
import com.quateto.quest.task.base.BinaryQuestTask;
import com.quateto.quest.task.base.QuestTask;

/**
 * Completes the first time a companion is recalled; the codec stores only the id.
 */
public class SubordinateRecallTask extends BinaryQuestTask {
    /**
     * The xmap turns the "id" string into a new task and maps back through getTaskId, so nothing
     * beyond the id survives encoding.
     */
    public static final MapCodec<SubordinateRecallTask> CODEC =
            Codec.STRING.fieldOf("id").xmap(SubordinateRecallTask::new, QuestTask::getTaskId);

    public SubordinateRecallTask(String id) {
        super(id, null);
    }

    @Override
    public String getType() { return "subordinate_recall"; }

    public static void trigger(GachaCharacterEntity subordinate) {
        processTask(subordinate, "subordinate_recall", null);
    }
}
