// Stand-in for Minecraft's server.MinecraftServer: world folder, overworld, player list, commands, tick count, task queue.
package net.minecraft.server;

import java.nio.file.Path;
import java.util.*;
import java.util.concurrent.ConcurrentLinkedQueue;
import net.minecraft.*;

public class MinecraftServer extends class_4093 implements class_2165, AutoCloseable {
    private final Path worldFolder;
    private final class_3218 overworld;
    private final class_3324 playerList = new class_3324(this);
    private final class_2170 commands = new class_2170();
    private final Queue<Runnable> tasks = new ConcurrentLinkedQueue<>();
    private final List<class_2561> log = new ArrayList<>();
    private Thread serverThread = Thread.currentThread();
    private int tickCount;

    /** A server on the world folder; the overworld keeps its saved data in world/data. */
    public MinecraftServer(Path worldFolder) {
        this.worldFolder = worldFolder.toAbsolutePath().normalize();
        this.overworld = new class_3218(this, this.worldFolder.resolve("data"));
    }

    public class_3218 method_30002() { return overworld; }
    public Iterable<class_3218> method_3738() { return List.of(overworld); }
    public class_3324 method_3760() { return playerList; }
    public class_2170 method_3734() { return commands; }
    public Path method_27050(class_5218 resource) { return worldFolder.resolve(resource.method_27423()).normalize(); }
    public int method_3780() { return tickCount; }
    public boolean method_18854() { return Thread.currentThread() == serverThread; }

    /** Runs the task now on the server thread, otherwise queues it for the next tick. */
    @Override public void execute(Runnable task) {
        if (method_18854()) task.run(); else tasks.add(task);
    }
    public void runQueuedTasks() {
        for (Runnable r; (r = tasks.poll()) != null; ) r.run();
    }

    /** One server tick: queued tasks, then the levels. */
    public void tick() {
        serverThread = Thread.currentThread();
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
