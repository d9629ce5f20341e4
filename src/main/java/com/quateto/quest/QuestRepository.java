/*
 * Loads quest definitions from JSON resources under the quests directory into a static map and
 * serves lookups by quest id. Each reload clears the map and decodes every file with Quest.CODEC.
 * The map is then read through getQuests and get, for example when SyncQuestsS2CPacket.send
 * resolves active quests.
 */
package com.quateto.quest;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.mojang.serialization.JsonOps;
import com.quateto.BeyondGachaC;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_2960;
import net.minecraft.class_3300;
import net.minecraft.class_3695;
import net.minecraft.class_4309;

public class QuestRepository extends class_4309 {

    private static final Gson GSON = new GsonBuilder()
            .setPrettyPrinting()
            .disableHtmlEscaping()
            .create();

    /**
     * Keyed by the id written inside each quest's JSON, not by the resource location of its file.
     */
    private static final Map<class_2960, Quest> QUESTS = new HashMap<>();

    public QuestRepository() {
        super(GSON, "quests");
    }

    protected void apply(Map<class_2960, JsonElement> object,
                         class_3300 resourceManager,
                         class_3695 profilerFiller) {

        QUESTS.clear();

        // Failures are logged under the file's resource location, and an exception does not stop
        // the other files. Because the key is q.id(), two files declaring the same id leave a
        // single quest and a lower count in the log.
        object.forEach((id, json) -> {
            try {
                Quest.CODEC
                        .parse(JsonOps.INSTANCE, json)
                        .resultOrPartial(err ->
                                BeyondGachaC.LOGGER.error(
                                        "Failed to load quest {}: {}",
                                        id,
                                        err
                                )
                        )
                        .ifPresent(q -> QUESTS.put(q.id(), q));

            } catch (Exception e) {
                BeyondGachaC.LOGGER.error(
                        "CRITICAL ERROR loading quest {}: ",
                        id,
                        e
                );
            }
        });

        BeyondGachaC.LOGGER.info("Loaded {} quests", QUESTS.size());
    }

    @Override
    protected void method_18788(Map<class_2960, JsonElement> object, class_3300 resourceManager, class_3695 profilerFiller) {
        apply(object, resourceManager, profilerFiller);
    }

    public static Map<class_2960, Quest> getQuests() {
        return QUESTS;
    }

    public static Quest get(class_2960 id) {
        // Returns null for an unknown id, so callers must check, as SyncQuestsS2CPacket.send does.
        return QUESTS.get(id);
    }
}
