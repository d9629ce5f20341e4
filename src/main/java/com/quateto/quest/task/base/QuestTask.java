/*
 * Root of all quest tasks and the update path they share. CODEC reads a task's "type" string and
 * uses the codec QuestRegistries returns for it, writing the type back from getType.
 * updateTasksOfType finds the owning player and runs a caller-supplied update over the tasks of
 * one type in each active, unfinished quest. It then awards and records each quest whose tasks are
 * all complete, and saves and syncs storage only when some update returned true.
 */
package com.quateto.quest.task.base;

import com.mojang.serialization.Codec;
import com.quateto.capability.CompanionQuestCapability;
import com.quateto.network.packets.s2c.SyncQuestsS2CPacket;
import com.quateto.quest.Quest;
import com.quateto.quest.QuestRegistries;
import com.quateto.quest.QuestRepository;
import com.quateto.quest.runtime.ActiveQuest;
import com.quateto.quest.runtime.QuestStorage;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiFunction;

import net.minecraft.class_1309;
import net.minecraft.class_1321;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

public abstract class QuestTask {
    public static final Codec<QuestTask> CODEC = Codec.STRING.dispatch(
            "type",
            QuestTask::getType,
            QuestRegistries::getTask
    );
    protected final String id;

    public QuestTask(String id) {
        this.id = id;
    }

    public String getTaskId() {
        return id;
    }

    public abstract String getType();

    protected static void updateTasksOfType(
            class_1309 updater,
            String type,
            BiFunction<ActiveQuest, QuestTask, Boolean> update
    ) {
        // Получаем владельца
        class_3222 player;
        // An updater that is a class_3222 is used directly, a class_1321 counts for its
        // method_35057 result if that is a class_3222, and anything else returns with no effect.
        if (updater instanceof class_3222 serverPlayer) player = serverPlayer;
        else if (updater instanceof class_1321 tamable &&
                tamable.method_35057() instanceof class_3222 owner) player = owner;
        else return;

        var data = QuestStorage.getOrLoad(player.method_5667());
        boolean changed = false;
        List<class_2960> completedNow = new ArrayList<>();

        for (var active : data.getActiveQuests().values()) {
            var quest = QuestRepository.get(active.getQuestId());
            if (quest == null)
                continue;

            // A quest already marked completed is skipped even if it is still in the active map.
            if (data.isCompleted(updater.method_37908(), quest.id()))
                continue;

            // For "subordinate_ep" updates, a quest that the updater's CompanionQuestCapability
            // has already completed is skipped.
            if (type.equals("subordinate_ep") && CompanionQuestCapability.getFrom(updater).isPresent()
                    && CompanionQuestCapability.getFrom(updater).get().hasCompleted(quest.id()))
                continue;

            boolean questUpdated = false;
            for (var task : quest.tasks()) {
                if (!task.getType().equals(type))
                    continue;
                // The |= makes every matching task get updated instead of stopping at the first
                // true.
                questUpdated |= update.apply(active, task);
            }

            if (questUpdated) {
                changed = true;

                if (checkQuestCompletion(quest, active)) {
                    completedNow.add(quest.id());
                }
            }
        }
        // Completions are handled after the loop, so completeQuest runs only once iteration over
        // the active quests has ended.
        for (var qId : completedNow) {
            var q = QuestRepository.get(qId);
            if (q != null) {
                if (CompanionQuestCapability.getFrom(updater).isPresent())
                    CompanionQuestCapability.getFrom(updater).get().setCompleted(q.id());
                q.rewards().forEach(r -> r.award(q, updater));
                data.completeQuest(qId, (class_3218) updater.method_37908());

                player.method_43496(class_2561.method_43470("Quest Completed: " + q.name().orElse(qId.method_12832())));
            }
        }
        // Save and sync happen once per call, and only if some task reported a change.
        if (changed) {
            QuestStorage.save(player.method_5667(), data);
            SyncQuestsS2CPacket.send(player, data);
        }
    }

    public abstract boolean isComplete(int progress);

    /**
     * A quest is complete only when every task, of any type, reports isComplete for its stored
     * progress.
     */
    private static boolean checkQuestCompletion(Quest quest, ActiveQuest active) {
        for (var task : quest.tasks()) {
            if (!task.isComplete(active.getProgress(task.getTaskId()))) {
                return false;
            }
        }
        return true;
    }

}
