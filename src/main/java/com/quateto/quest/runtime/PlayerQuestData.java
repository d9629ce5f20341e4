/*
 * Tracks one player's quest state: completed ids, completion stamps for repeatable quests, active
 * quests with their progress, and an MXP value with its last reset stamp. updateAvailability
 * drives it. It first clears MXP quests when the world's reset point has moved, then starts,
 * restarts or stops each quest in QuestRepository according to its availability rule.
 * completeQuest stamps repeatable quests with the level's method_8510 value, and isCompleted and
 * repeatableQuestReset compare that stamp plus the cooldown against the current value.
 */
package com.quateto.quest.runtime;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.quateto.quest.Quest;
import com.quateto.quest.QuestRepository;
import com.quateto.quest.availability.RepeatableAvailability;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.class_1937;
import net.minecraft.class_2960;
import net.minecraft.class_3218;

public class PlayerQuestData {
    private final Set<class_2960> completedQuests;
    private final Map<class_2960, Long> repeatableCompletionTimes;
    private final Map<class_2960, ActiveQuest> activeQuests;
    private int mxpValue;
    private long mxpResetTime;

    /**
     * "mxp_reset_time" is optional with a default of 0, so data saved without it still decodes;
     * the other four fields are required.
     */
    public static final Codec<PlayerQuestData> CODEC = RecordCodecBuilder.create(inst -> inst.group(
            class_2960.field_25139.listOf().fieldOf("completed").forGetter(d -> new ArrayList<>(d.completedQuests)),
            Codec.unboundedMap(class_2960.field_25139, Codec.LONG).fieldOf("repeatable_timers").forGetter(d -> d.repeatableCompletionTimes),
            ActiveQuest.CODEC.listOf().fieldOf("active").forGetter(d -> new ArrayList<>(d.activeQuests.values())),
            Codec.INT.fieldOf("mxp").forGetter(d -> d.mxpValue),
            Codec.LONG.optionalFieldOf("mxp_reset_time", 0L).forGetter(d -> d.mxpResetTime)
    ).apply(inst, (completed, repeatable, active, mxp, mxpResetTime) -> new PlayerQuestData(completed, repeatable, active, mxp, mxpResetTime)));

    public PlayerQuestData() {
        this(new ArrayList<>(), new HashMap<>(), new ArrayList<>(), 0, 0L);
    }

    public PlayerQuestData(List<class_2960> completed, Map<class_2960, Long> repeatable, List<ActiveQuest> active, int mxpValue, long mxpResetTime) {
        this.completedQuests = new HashSet<>(completed);
        this.repeatableCompletionTimes = new HashMap<>(repeatable);
        this.activeQuests = new HashMap<>();
        this.mxpValue = mxpValue;
        this.mxpResetTime = mxpResetTime;

        // Initialize the map
        active.forEach(q -> activeQuests.put(q.getQuestId(), q));
    }

    public Map<class_2960, ActiveQuest> getActiveQuests() {
        return activeQuests;
    }

    public boolean isCompleted(class_1937 level, class_2960 id) {
        if (!completedQuests.contains(id)) return false;

        Quest q = QuestRepository.get(id);
        if (q != null && q.availability() instanceof RepeatableAvailability ra) {
            // Example: a quest stamped at 1000 with cooldown 500 counts as completed up to 1500
            // and as not completed from 1501. A repeatable quest with no stamp uses 0.
            return getCompletionTime(id) + ra.getCooldown() >= level.method_8510();
        }
        return true; // One-time quest and is completed
    }

    public void repeatableQuestReset(class_1937 level, class_2960 id) {
        Quest q = QuestRepository.get(id);
        if (q != null && q.availability() instanceof RepeatableAvailability ra) {
            // This test is the strict opposite of the one in isCompleted, so the restart happens
            // exactly when isCompleted turns false. startQuest replaces the ActiveQuest, which
            // empties its progress.
            if (getCompletionTime(id) + ra.getCooldown() < level.method_8510() && completedQuests.contains(q.id())) {
                completedQuests.remove(q.id());
                startQuest(q.id());
            }
        }
    }

    public int getMxpValue() {
        return mxpValue;
    }

    public void setMxpValue(int mxpValue) {
        this.mxpValue = mxpValue;
    }

    public long getMxpResetTime() {
        return mxpResetTime;
    }

    public void setMxpResetTime(long mxpResetTime) {
        this.mxpResetTime = mxpResetTime;
    }

    /**
     * Helper to update visibility of all quests.
     */
    public void updateAvailability(class_1937 level, int currentDay) {
        // MXP Check
        updateMXPQuests(level);

        QuestRepository.getQuests().forEach((id, quest) -> {
            // If a quest is available but not active, it starts with empty progress. If it is
            // already active, only repeatable quests are checked for a cooldown restart. If it is
            // unavailable, it is dropped from the active map along with its progress, while its
            // completion record stays.
            if (quest.availability().isAvailable(this, currentDay, id)) {
                if (!activeQuests.containsKey(id)) {
                    startQuest(id);
                } else if (quest.availability() instanceof RepeatableAvailability) {
                    repeatableQuestReset(level, id);
                }
            } else {
                stopQuest(id);
            }
        });
    }

    public void updateMXPQuests(class_1937 level) {
        // Only a class_3218 level can reach the world's QuestTimeData here, so other levels skip
        // the MXP check.
        if(!(level instanceof class_3218)) {
            return;
        }
        QuestTimeData data = QuestTimeData.get(level.method_8503().method_30002());
        // Once the world's reset point passes this player's stamp, every completed and active id
        // whose path contains "mxp" is cleared and mxpValue is set to 0. The stamp then catches
        // up, so each new point triggers this only once.
        if(this.mxpResetTime < data.getMxpShouldResetAfter()) {
            completedQuests.removeIf(r -> r.method_12832().contains("mxp"));
            activeQuests.keySet().removeIf(r -> r.method_12832().contains("mxp"));
            this.mxpValue = 0;

            this.mxpResetTime = data.getMxpShouldResetAfter();
        }
    }

    public long getCompletionTime(class_2960 id) {
        return repeatableCompletionTimes.getOrDefault(id, 0L);
    }

    public void startQuest(class_2960 id) {
        activeQuests.put(id, new ActiveQuest(id));
    }

    public void stopQuest(class_2960 id) {
        activeQuests.remove(id);
    }

    public void completeQuest(class_2960 id, class_3218 level) {
        // Only an active quest can be completed. The active entry stays in place, so
        // updateAvailability does not start it again.
        if (activeQuests.get(id) != null) {
            Quest q = QuestRepository.get(id);
            if (q != null && q.availability() instanceof RepeatableAvailability) {
                repeatableCompletionTimes.put(id, level.method_8510());
            }
            completedQuests.add(id);
        }
    }
}
