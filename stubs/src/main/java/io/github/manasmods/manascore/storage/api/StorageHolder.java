// Stand-in for ManasCore's StorageHolder, the interface ManasCore mixes into Entity; storages live in StorageManager.
package io.github.manasmods.manascore.storage.api;

import io.github.manasmods.manascore.storage.impl.StorageManager;
import java.util.Optional;
import net.minecraft.class_1297;

public interface StorageHolder {
    /** The entity holding the storages (Entity implements this interface).*/
    default class_1297 manasCore$getEntity() { return (class_1297) this; }

    default <T extends Storage> T manasCore$getStorage(StorageKey<T> key) { return StorageManager.getStorage(manasCore$getEntity(), key); }

    default <T extends Storage> Optional<T> manasCore$getStorageOptional(StorageKey<T> key) { return Optional.ofNullable(manasCore$getStorage(key)); }
}
