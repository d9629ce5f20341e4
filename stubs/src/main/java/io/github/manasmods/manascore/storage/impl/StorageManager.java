// Stand-in for ManasCore's StorageManager: attaches registered storages to entities, ticks them, and saves/loads them with the entity NBT.
package io.github.manasmods.manascore.storage.impl;

import io.github.manasmods.manascore.skill.impl.SkillStorage;
import io.github.manasmods.manascore.storage.api.Storage;
import io.github.manasmods.manascore.storage.api.StorageEvents;
import io.github.manasmods.manascore.storage.api.StorageHolder;
import io.github.manasmods.manascore.storage.api.StorageKey;
import java.util.*;
import java.util.function.Function;
import java.util.function.Predicate;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_2487;
import net.minecraft.class_2960;

public final class StorageManager {
    /** Sub-compound of the entity NBT holding one compound per storage id. */
    public static final String NBT_KEY = "ManasCoreStorage";

    private record Registration<S extends Storage>(StorageKey<S> key, Predicate<class_1297> attachTo, Function<StorageHolder, S> factory) { }
    private static final Map<class_2960, Registration<?>> REGISTRATIONS = new LinkedHashMap<>();
    private static final Map<class_1297, Map<class_2960, Storage>> STORAGES = new WeakHashMap<>();
    private static boolean initialized;

    private StorageManager() { }

    /** Registers the built-in skill storage and fires REGISTER_ENTITY_STORAGE once (also done on first use). */
    public static synchronized void init() {
        if (initialized) return;
        initialized = true;
        REGISTRATIONS.put(SkillStorage.getKey().id(), new Registration<>(SkillStorage.getKey(), e -> e instanceof class_1309, SkillStorage::new));
        StorageEvents.REGISTER_ENTITY_STORAGE.invoker().register(StorageManager::register);
    }

    private static <S extends Storage> StorageKey<S> register(class_2960 id, Class<S> type, Predicate<class_1297> attachTo, Function<StorageHolder, S> factory) {
        StorageKey<S> key = new StorageKey<>(id, type);
        REGISTRATIONS.put(id, new Registration<>(key, attachTo, factory));
        return key;
    }

    /** The entity's storages by id, created on first access for every registration whose check accepts the entity. */
    private static synchronized Map<class_2960, Storage> storagesOf(class_1297 entity) {
        init();
        Map<class_2960, Storage> map = STORAGES.get(entity);
        if (map == null) {
            map = new LinkedHashMap<>();
            STORAGES.put(entity, map);
            for (Registration<?> r : REGISTRATIONS.values())
                if (r.attachTo().test(entity)) map.put(r.key().id(), r.factory().apply(entity));
        }
        return map;
    }

    /** The entity's storage for the key, or null when it has none (or the key is null). */
    public static <T extends Storage> T getStorage(class_1297 entity, StorageKey<T> key) {
        if (entity == null || key == null) return null;
        Storage storage = storagesOf(entity).get(key.id());
        return key.type().isInstance(storage) ? key.type().cast(storage) : null;
    }

    /** Runs each storage's tick; call once per entity tick. */
    public static void tick(class_1297 entity) {
        for (Storage storage : List.copyOf(storagesOf(entity).values())) storage.tick();
    }

    /** Writes every storage of the entity into entityTag under NBT_KEY. */
    public static void save(class_1297 entity, class_2487 entityTag) {
        class_2487 all = new class_2487();
        storagesOf(entity).forEach((id, storage) -> {
            class_2487 data = new class_2487();
            storage.save(data);
            all.method_10566(id.toString(), data);
        });
        entityTag.method_10566(NBT_KEY, all);
    }

    /** Loads the storages saved under NBT_KEY into fresh storages of the entity. */
    public static synchronized void load(class_1297 entity, class_2487 entityTag) {
        if (!entityTag.method_10545(NBT_KEY)) return;
        STORAGES.remove(entity);
        class_2487 all = entityTag.method_10562(NBT_KEY);
        storagesOf(entity).forEach((id, storage) -> {
            if (all.method_10545(id.toString())) storage.load(all.method_10562(id.toString()));
        });
    }
}
