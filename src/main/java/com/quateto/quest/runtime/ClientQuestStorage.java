/*
 * Client-side copy of the last quest sync. update swaps in the player's quest data, the quest
 * definitions re-keyed by id, and the sync's timestamp and day. The static getters then return
 * these values until the next update.
 */
package com.quateto.quest.runtime;

import com.quateto.quest.Quest;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.class_2960;

public class ClientQuestStorage {
    private static PlayerQuestData clientData = new PlayerQuestData();
    private static Map<class_2960, Quest> activeQuestsDefinitions = new HashMap<>();
    private static long updatedAt = 0;
    private static int currentDay;

    public static void update(PlayerQuestData data, List<Quest> activeQuestsDefinitions, long updatedAt, int currentDay) {
        ClientQuestStorage.clientData = data;
        ClientQuestStorage.activeQuestsDefinitions = new HashMap<>();
        // Definitions go into a fresh map keyed by id; if two share an id, the later one wins.
        activeQuestsDefinitions.forEach(q -> ClientQuestStorage.activeQuestsDefinitions.put(q.id(), q));
        ClientQuestStorage.updatedAt = updatedAt;
        ClientQuestStorage.currentDay = currentDay;
    }

    public static PlayerQuestData getData() { return clientData; }
    public static long getUpdatedAt() { return updatedAt; }
    public static int getCurrentDay() { return currentDay; }
    public static Map<class_2960, Quest> getActiveQuestsDefinitions() { return activeQuestsDefinitions; }

    public static List<ActiveQuest> getActiveQuests() {
        if (clientData == null) return Collections.emptyList();
        // List.copyOf returns an unmodifiable snapshot, so callers cannot change the stored active
        // quest map through it.
        return List.copyOf(clientData.getActiveQuests().values());
    }
}
