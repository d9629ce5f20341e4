// Stand-in for ManasCore's StorageEvents.
package io.github.manasmods.manascore.storage.api;

public class StorageEvents {
}
