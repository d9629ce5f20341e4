// Stand-in for Minecraft's server.MinecraftServer: world folder, overworld, player list, commands, tick count (tasks queue in class_4093).
package net.minecraft.server;

import java.nio.file.Path;
import java.util.*;
import net.minecraft.*;

public class MinecraftServer extends class_4093 implements class_2165, AutoCloseable {
    private final Path worldFolder;
    private final class_3218 overworld;
    private final class_3324 playerList = new class_3324(this);
    private final class_2170 commands = new class_2170();
    private final List<class_2561> log = new ArrayList<>();
    private int tickCount;

    /** A server on the world folder; the overworld keeps its saved data in world/data. */
    public MinecraftServer(Path worldFolder) {
        this.worldFolder = worldFolder.toAbsolutePath().normalize();
        this.overworld = new class_3218(this, this.worldFolder.resolve("data"));
    }

    public class_3218 method_30002() { return overworld; }
    /**
     * Only the overworld, while Minecraft returns every loaded dimension.
     */
    public Iterable<class_3218> method_3738() { return List.of(overworld); }
    public class_3324 method_3760() { return playerList; }
    public class_2170 method_3734() { return commands; }
    public Path method_27050(class_5218 resource) { return worldFolder.resolve(resource.method_27423()).normalize(); }
    public int method_3780() { return tickCount; }
    /** Runs the tasks other threads handed to execute(Runnable). */
    public void runQueuedTasks() { runAllTasks(); }

    /** One server tick: queued tasks, then the levels. */
    public void tick() {
        runQueuedTasks();
        tickCount++;
        overworld.tick();
    }

    /** Writes the dirty saved data of every level. */
    public void saveAll() { overworld.method_17983().method_125(); }

    @Override public void method_43496(class_2561 message) { log.add(message); }
    /** Messages the server itself received (its console). */
    public List<class_2561> getLog() { return Collections.unmodifiableList(log); }

    @Override public void close() { saveAll(); }
}
