// Stand-in for ManasCore's StorageKey.
package io.github.manasmods.manascore.storage.api;

public class StorageKey<T> {
}
