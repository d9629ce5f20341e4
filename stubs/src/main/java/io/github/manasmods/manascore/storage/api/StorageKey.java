// Stand-in for ManasCore's StorageKey: id and class of a registered storage.
package io.github.manasmods.manascore.storage.api;

import net.minecraft.class_2960;

public record StorageKey<T extends Storage>(class_2960 id, Class<T> type) {
}
