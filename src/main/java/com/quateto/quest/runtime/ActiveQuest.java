/*
 * Holds one running quest's progress counters, keyed by task id. CODEC serialises it as "questId"
 * plus a "progress" map, and PlayerQuestData keeps one instance per active quest.
 */
package com.quateto.quest.runtime;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_2960;

public class ActiveQuest {
    private final class_2960 questId;
    private final Map<String, Integer> taskProgress;

    public static final Codec<ActiveQuest> CODEC = RecordCodecBuilder.create(inst -> inst.group(
            class_2960.field_25139.fieldOf("questId").forGetter(ActiveQuest::getQuestId),
            Codec.unboundedMap(Codec.STRING, Codec.INT).fieldOf("progress").forGetter(ActiveQuest::getTaskProgress)
    ).apply(inst, ActiveQuest::new));

    public ActiveQuest(class_2960 questId, Map<String, Integer> taskProgress) {
        this.questId = questId;
        // Any map passed in, including one decoded by CODEC, is copied into a HashMap that this
        // object owns, so later put calls always have a mutable map to write to.
        this.taskProgress = new HashMap<>(taskProgress);
    }

    public ActiveQuest(class_2960 questId) {
        this(questId, new HashMap<>());
    }

    public class_2960 getQuestId() {
        return questId;
    }

    /**
     * This returns the live map, so a caller's edits change the quest and the next encode.
     */
    public Map<String, Integer> getTaskProgress() {
        return taskProgress;
    }

    public int getProgress(String taskId) {
        return taskProgress.getOrDefault(taskId, 0);
    }

    public void setProgress(String taskId, int value) {
        taskProgress.put(taskId, value);
    }

    /**
     * A task never seen counts as 0: addProgress("kill", 2) on an empty map stores 2, and a second
     * call stores 4.
     */
    public void addProgress(String taskId, int amount) {
        taskProgress.put(taskId, getProgress(taskId) + amount);
    }
}
