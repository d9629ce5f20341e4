// Stand-in for ManasCore's StorageEvents: storage types are registered when StorageManager first attaches storages.
package io.github.manasmods.manascore.storage.api;

import dev.architectury.event.Event;
import dev.architectury.event.EventFactory;
import java.util.function.Function;
import java.util.function.Predicate;
import net.minecraft.class_1297;
import net.minecraft.class_2960;

public interface StorageEvents {
    Event<RegisterStorage> REGISTER_ENTITY_STORAGE = EventFactory.createLoop();

    @FunctionalInterface
    interface RegisterStorage { void register(StorageRegistry registry); }

    interface StorageRegistry {
        <S extends Storage> StorageKey<S> register(class_2960 id, Class<S> type, Predicate<class_1297> attachTo, Function<StorageHolder, S> factory);
    }
}
