// Stand-in for ManasCore's SyncToClient.
package io.github.manasmods.manascore.config.api;

public @interface SyncToClient {
}
