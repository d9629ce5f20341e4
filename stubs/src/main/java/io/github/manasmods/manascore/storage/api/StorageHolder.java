// Stand-in for ManasCore's StorageHolder.
package io.github.manasmods.manascore.storage.api;

public class StorageHolder {
}
