// Stand-in for Tensura's TensuraStorages: registers the existence/ability/spirit storages with ManasCore and looks them up.
package io.github.manasmods.tensura.storage;

import io.github.manasmods.manascore.storage.api.Storage;
import io.github.manasmods.manascore.storage.api.StorageEvents;
import io.github.manasmods.manascore.storage.api.StorageHolder;
import io.github.manasmods.manascore.storage.api.StorageKey;
import io.github.manasmods.manascore.storage.impl.StorageManager;
import io.github.manasmods.tensura.storage.ability.AbilityStorage;
import io.github.manasmods.tensura.storage.ability.IAbility;
import io.github.manasmods.tensura.storage.ep.ExistenceStorage;
import io.github.manasmods.tensura.storage.ep.IExistence;
import io.github.manasmods.tensura.storage.spirit.ISpiritWielder;
import io.github.manasmods.tensura.storage.spirit.SpiritStorage;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.function.Function;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_2960;

public final class TensuraStorages {
    private static StorageKey<ExistenceStorage> existenceKey;
    private static StorageKey<AbilityStorage> abilityKey;
    private static StorageKey<SpiritStorage> spiritKey;
    /** Used only if ManasCore attached its storages before Tensura registered (then nothing is saved). */
    private static final Map<class_1297, Map<Class<?>, Storage>> UNSAVED = new WeakHashMap<>();

    static {
        StorageEvents.REGISTER_ENTITY_STORAGE.register(registry -> {
            existenceKey = registry.register(class_2960.method_60655("tensura", "existence"), ExistenceStorage.class, e -> e instanceof class_1309, ExistenceStorage::new);
            abilityKey = registry.register(class_2960.method_60655("tensura", "ability"), AbilityStorage.class, e -> e instanceof class_1309, AbilityStorage::new);
            spiritKey = registry.register(class_2960.method_60655("tensura", "spirit"), SpiritStorage.class, e -> e instanceof class_1309, SpiritStorage::new);
        });
    }

    private TensuraStorages() { }

    /** Registers the storages; must run before ManasCore's StorageManager is first used. */
    public static void init() { }

    public static IExistence getExistenceFrom(class_1297 entity) { return get(entity, existenceKey, ExistenceStorage.class, ExistenceStorage::new); }
    public static IAbility getAbilityFrom(class_1297 entity) { return get(entity, abilityKey, AbilityStorage.class, AbilityStorage::new); }
    public static ISpiritWielder getSpiritFrom(class_1297 entity) { return get(entity, spiritKey, SpiritStorage.class, SpiritStorage::new); }

    private static synchronized <S extends Storage> S get(class_1297 entity, StorageKey<S> key, Class<S> type, Function<StorageHolder, S> factory) {
        S storage = StorageManager.getStorage(entity, key);
        if (storage != null) return storage;
        StorageHolder holder = new StorageHolder() { @Override public class_1297 manasCore$getEntity() { return entity; } };
        return type.cast(UNSAVED.computeIfAbsent(entity, e -> new java.util.HashMap<>()).computeIfAbsent(type, t -> factory.apply(holder)));
    }
}
