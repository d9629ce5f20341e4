// Stand-in for ManasCore's StorageManager.
package io.github.manasmods.manascore.storage.impl;

public class StorageManager {
}
