/*
 * Keeps, per entity, the list of quests it has completed, stored as id strings. subscribe hooks a
 * ManasCore entity-storage registration that attaches this storage only to class_1321 entities and
 * fills CAPABILITY, so subscribe must run before getFrom looks it up. getFrom accepts any
 * class_1309, but only class_1321 entities were given the storage. save writes the list under
 * "completed_quests", and load reads it back.
 */
package com.quateto.capability;

import com.quateto.BeyondGachaC;

import io.github.manasmods.manascore.storage.api.Storage;
import io.github.manasmods.manascore.storage.api.StorageEvents;
import io.github.manasmods.manascore.storage.api.StorageHolder;
import io.github.manasmods.manascore.storage.api.StorageKey;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import net.minecraft.class_1309;
import net.minecraft.class_1321;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_2519;
import net.minecraft.class_2960;

public class CompanionQuestCapability extends Storage {
    private static final class_2960 ID = BeyondGachaC.rl("companion_quest");
    public static StorageKey<CompanionQuestCapability> CAPABILITY;

    protected CompanionQuestCapability(StorageHolder holder) {
        super(holder);
    }

    public static void subscribe() {
        StorageEvents.REGISTER_ENTITY_STORAGE.register(storageRegistry -> {
            CAPABILITY = storageRegistry.register(ID, CompanionQuestCapability.class, entity -> entity instanceof class_1321, CompanionQuestCapability::new);
        });
    }

    public static Optional<CompanionQuestCapability> getFrom(class_1309 player) {
        return player.manasCore$getStorageOptional(CAPABILITY);
    }

    /**
     * Duplicates are allowed: setCompleted does not check, so marking the same id twice stores two
     * equal strings, which hasCompleted still reports as completed.
     */
    private final List<String> completedQuests = new ArrayList<>();

    public boolean hasCompleted(class_2960 id) {
        return completedQuests.contains(id.toString());
    }

    public void setCompleted(class_2960 id) {
        completedQuests.add(id.toString());
    }

    @Override
    public void save(class_2487 tag) {
        class_2499 list = new class_2499();
        for (String quest : completedQuests) {
            list.add(class_2519.method_23256(quest));
        }
        tag.method_10566("completed_quests", list);
    }

    @Override
    public void load(class_2487 tag) {
        // Elements are cast to class_2519 below. An absent or empty list returns early and leaves
        // the current entries untouched.
        class_2499 list = tag.method_10554("completed_quests", 8);
        if (list.isEmpty()) return;
        for (Object obj : list) {
            // Appends to existing entries instead of clearing them first.
            completedQuests.add(((class_2519) obj).method_10714());
        }
    }
}
