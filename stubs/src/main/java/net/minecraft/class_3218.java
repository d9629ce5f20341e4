// Stand-in for Minecraft's server.level.ServerLevel (class_3218): a server level with its saved data storage.
package net.minecraft;

import net.minecraft.server.MinecraftServer;
import java.nio.file.Path;
import java.util.*;

public class class_3218 extends class_1937 implements class_5281 {
    private final MinecraftServer server;
    private final class_26 dataStorage;

    /** A level of the server whose saved data lives in dataFolder. */
    public class_3218(MinecraftServer server, Path dataFolder) {
        super(false);
        this.server = server;
        // Null registries here; Minecraft gives saved data the server's registries.
        this.dataStorage = new class_26(dataFolder, null);
    }

    @Override public MinecraftServer method_8503() { return server; }
    public class_3218 method_8410() { return this; }
    public class_26 method_17983() { return dataStorage; }
    public class_1297 method_14190(UUID uuid) { return getEntity(uuid); }
    public Iterable<class_1297> method_27909() { return List.copyOf(getEntities()); }
    @Override public List<class_3222> method_18456() {
        return getEntities().stream().filter(e -> e instanceof class_3222).map(e -> (class_3222) e).toList();
    }
}
