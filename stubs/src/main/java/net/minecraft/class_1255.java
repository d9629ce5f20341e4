// Stand-in for Minecraft's util.thread.BlockableEventLoop (class_1255): runs tasks on its own thread, queueing those from others.
package net.minecraft;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executor;

public class class_1255 implements Executor {
    private final Queue<Runnable> pending = new ConcurrentLinkedQueue<>();
    private volatile Thread thread = Thread.currentThread();

    /** Makes {@code t} the loop's thread (by default the one that made the loop). */
    public void setRunningThread(Thread t) { thread = t; }
    public boolean isSameThread() { return Thread.currentThread() == thread; }

    /** Runs now on the loop's thread, otherwise queues for {@link #runAllTasks()}. */
    @Override public void execute(Runnable task) {
        if (isSameThread()) task.run(); else pending.add(task);
    }

    public void runAllTasks() { for (Runnable r; (r = pending.poll()) != null; ) r.run(); }
}
