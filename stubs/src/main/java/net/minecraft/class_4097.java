// Stand-in for Minecraft's world.entity.ai.behavior.Behavior (class_4097): starts when its memory conditions and extra checks hold, runs until timed out or no longer usable.
package net.minecraft;

import java.util.Map;

/**
 * A behaviour starts only when every entry memory condition and method_18919 hold. From then it
 * ticks until its end time passes or method_18927 fails, and then it stops. The default duration
 * is 60 ticks.
 */
public abstract class class_4097<E extends class_1309> implements class_7893<E> {
    protected final Map<class_4140<?>, class_4141> entryCondition;
    private class_4097.class_4098 status = class_4097.class_4098.field_18337;
    private long endTimestamp;
    private final int minDuration, maxDuration;

    public class_4097(Map<class_4140<?>, class_4141> entryCondition, int minDuration, int maxDuration) {
        this.entryCondition = entryCondition; this.minDuration = minDuration; this.maxDuration = maxDuration;
    }
    public class_4097(Map<class_4140<?>, class_4141> entryCondition, int duration) { this(entryCondition, duration, duration); }
    public class_4097(Map<class_4140<?>, class_4141> entryCondition) { this(entryCondition, 60); }
    public class_4097() { this(Map.of()); }

    public class_4097.class_4098 getStatus() { return status; }
    public boolean tryStart(class_3218 level, E entity, long gameTime) {
        if (!hasRequiredMemories(entity) || !method_18919(level, entity)) return false;
        status = class_4097.class_4098.field_18338;
        // The random length is drawn from the entity's random, whereas Behavior draws it from the
        // level's random.
        endTimestamp = gameTime + minDuration + (maxDuration > minDuration ? entity.method_59922().method_43048(maxDuration + 1 - minDuration) : 0);
        start(level, entity, gameTime);
        return true;
    }
    public void tickOrStop(class_3218 level, E entity, long gameTime) {
        if (!timedOut(gameTime) && method_18927(level, entity, gameTime)) tick(level, entity, gameTime);
        else doStop(level, entity, gameTime);
    }
    public void doStop(class_3218 level, E entity, long gameTime) { status = class_4097.class_4098.field_18337; stop(level, entity, gameTime); }
    protected void start(class_3218 level, E entity, long gameTime) { }
    protected void tick(class_3218 level, E entity, long gameTime) { }
    protected void stop(class_3218 level, E entity, long gameTime) { }
    protected boolean method_18927(class_3218 level, E entity, long gameTime) { return false; }
    protected boolean timedOut(long gameTime) { return gameTime > endTimestamp; }
    protected boolean method_18919(class_3218 level, E owner) { return true; }
    public boolean hasRequiredMemories(E entity) {
        class_4095<?> brain = entity.method_18868();
        for (Map.Entry<class_4140<?>, class_4141> e : entryCondition.entrySet()) if (!brain.checkMemory(e.getKey(), e.getValue())) return false;
        return true;
    }

    public static enum class_4098 { field_18337, field_18338 } // STOPPED, RUNNING
}
