// Stand-in for SmartBrainLib's ExtendedBehaviour: memory requirements, start checks, run time, cooldown, start callback, start/tick/stop hooks.
package net.tslat.smartbrainlib.api.core.behaviour;

import com.mojang.datafixers.util.Pair;
import java.util.List;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Predicate;
import net.minecraft.class_1309;
import net.minecraft.class_3218;
import net.minecraft.class_4097;
import net.minecraft.class_4140;
import net.minecraft.class_4141;
import net.tslat.smartbrainlib.api.core.SmartBrain;

public abstract class ExtendedBehaviour<E extends class_1309> extends class_4097<E> {
    protected Function<E, Integer> runtimeProvider = entity -> 60;
    protected Function<E, Integer> cooldownProvider = entity -> 0;
    protected Predicate<E> startCondition = entity -> true;
    protected Predicate<E> stopCondition = entity -> false;
    protected Consumer<E> taskStartCallback = entity -> { };
    protected long cooldownFinishedAt = 0;
    private long endTimestamp;

    public ExtendedBehaviour<E> runFor(Function<E, Integer> timeProvider) {
        this.runtimeProvider = timeProvider;
        return this;
    }

    public ExtendedBehaviour<E> cooldownFor(Function<E, Integer> timeProvider) {
        this.cooldownProvider = timeProvider;
        return this;
    }

    public ExtendedBehaviour<E> startCondition(Predicate<E> predicate) {
        this.startCondition = predicate;
        return this;
    }

    public ExtendedBehaviour<E> whenStarting(Consumer<E> callback) {
        this.taskStartCallback = callback;
        return this;
    }

    public ExtendedBehaviour<E> stopIf(Predicate<E> predicate) {
        this.stopCondition = predicate;
        return this;
    }

    protected abstract List<Pair<class_4140<?>, class_4141>> getMemoryRequirements();

    @Override
    public boolean hasRequiredMemories(E entity) {
        return SmartBrain.memoriesMatch(entity, getMemoryRequirements());
    }

    @Override
    public boolean tryStart(class_3218 level, E entity, long gameTime) {
        if (this.cooldownFinishedAt > gameTime || !this.startCondition.test(entity)) return false;
        if (!super.tryStart(level, entity, gameTime)) return false;
        this.endTimestamp = gameTime + this.runtimeProvider.apply(entity);
        return true;
    }

    @Override
    public void tickOrStop(class_3218 level, E entity, long gameTime) {
        if (!timedOut(gameTime) && !this.stopCondition.test(entity) && method_18927(level, entity, gameTime)) tick(level, entity, gameTime);
        else doStop(level, entity, gameTime);
    }

    @Override
    public void doStop(class_3218 level, E entity, long gameTime) {
        this.cooldownFinishedAt = gameTime + this.cooldownProvider.apply(entity);
        super.doStop(level, entity, gameTime);
    }

    @Override
    protected boolean timedOut(long gameTime) { return gameTime > this.endTimestamp; }

    @Override
    protected boolean method_18919(class_3218 level, E entity) { return checkExtraStartConditions(level, entity); }

    protected boolean checkExtraStartConditions(class_3218 level, E entity) { return true; }

    @Override
    protected boolean method_18927(class_3218 level, E entity, long gameTime) { return shouldKeepRunning(entity); }

    protected boolean shouldKeepRunning(E entity) { return false; }

    @Override
    protected final void start(class_3218 level, E entity, long gameTime) {
        this.taskStartCallback.accept(entity);
        start(entity);
    }

    @Override
    protected final void tick(class_3218 level, E entity, long gameTime) { tick(entity); }

    @Override
    protected final void stop(class_3218 level, E entity, long gameTime) { stop(entity); }

    protected void start(E entity) { }

    protected void tick(E entity) { }

    protected void stop(E entity) { }
}
