// Stand-in for ManasCore's Storage.
package io.github.manasmods.manascore.storage.api;

public class Storage {
}
