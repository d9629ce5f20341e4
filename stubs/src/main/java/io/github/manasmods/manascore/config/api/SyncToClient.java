// Stand-in for ManasCore's @SyncToClient marker (config synced from server to clients).
package io.github.manasmods.manascore.config.api;

import java.lang.annotation.*;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface SyncToClient {
}
