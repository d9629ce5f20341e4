/*
 * Reconstruction task with no target, counted through processTask with a null target.
 */
package com.quateto.quest.task.subordinate.binary;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.quateto.entity.GachaCharacterEntity;
import com.quateto.quest.task.base.BinaryQuestTask;
import com.quateto.quest.task.base.QuestTask;

/**
 * Completes the first time a companion is reconstructed; the codec stores only the id.
 */
public class SubordinateReconstructTask extends BinaryQuestTask {
    /**
     * Decoding reads the "id" string into a new task and encoding writes getTaskId, so a task
     * round-trips as its id alone.
     */
    public static final MapCodec<SubordinateReconstructTask> CODEC =
            Codec.STRING.fieldOf("id").xmap(SubordinateReconstructTask::new, QuestTask::getTaskId);

    public SubordinateReconstructTask(String id) {
        super(id, null);
    }

    @Override
    public String getType() { return "subordinate_reconstruct"; }

    public static void trigger(GachaCharacterEntity subordinate) {
        processTask(subordinate, "subordinate_reconstruct", null);
    }
}
