// Stand-in for SmartBrainLib's BrainActivityGroup: the behaviours run for one activity.
package net.tslat.smartbrainlib.api.core;

import com.mojang.datafixers.util.Pair;
import it.unimi.dsi.fastutil.objects.ObjectArrayList;
import java.util.List;
import net.minecraft.class_1309;
import net.minecraft.class_4097;
import net.minecraft.class_4140;
import net.minecraft.class_4141;
import net.minecraft.class_4168;

public class BrainActivityGroup<T extends class_1309> {
    private final class_4168 activity;
    private int priorityStart;
    private final List<class_4097<?>> behaviours = new ObjectArrayList<>();
    private final List<Pair<class_4140<?>, class_4141>> activityStartMemoryConditions = new ObjectArrayList<>();
    private final List<class_4140<?>> wipeMemoriesWhenFinished = new ObjectArrayList<>();

    /** A null activity stands for the core, idle or fight group. */
    public BrainActivityGroup(class_4168 activity) {
        this.activity = activity;
    }

    public BrainActivityGroup<T> priority(int priorityStart) {
        this.priorityStart = priorityStart;
        return this;
    }

    public BrainActivityGroup<T> behaviours(class_4097<?>... behaviours) {
        this.behaviours.addAll(List.of(behaviours));
        return this;
    }

    public BrainActivityGroup<T> onlyStartWithMemoryStatus(class_4140<?> memory, class_4141 status) {
        this.activityStartMemoryConditions.add(Pair.of(memory, status));
        return this;
    }

    public BrainActivityGroup<T> wipeMemoriesWhenFinished(class_4140<?>... memories) {
        this.wipeMemoriesWhenFinished.addAll(List.of(memories));
        return this;
    }

    public class_4168 getActivity() { return this.activity; }
    public int getPriorityStart() { return this.priorityStart; }
    public List<class_4097<?>> getBehaviours() { return this.behaviours; }
    public List<Pair<class_4140<?>, class_4141>> getActivityStartMemoryConditions() { return this.activityStartMemoryConditions; }
    public List<class_4140<?>> getWipeMemoriesWhenFinished() { return this.wipeMemoriesWhenFinished; }

    public static <T extends class_1309> BrainActivityGroup<T> empty() {
        return new BrainActivityGroup<>(null);
    }

    public static <T extends class_1309> BrainActivityGroup<T> coreTasks(class_4097<?>... behaviours) {
        // Activity stays null here, where SmartBrainLib's coreTasks uses CORE.
        return new BrainActivityGroup<T>(null).priority(0).behaviours(behaviours);
    }

    public static <T extends class_1309> BrainActivityGroup<T> idleTasks(class_4097<?>... behaviours) {
        // Null activity, where SmartBrainLib's idleTasks uses IDLE.
        return new BrainActivityGroup<T>(null).priority(10).behaviours(behaviours);
    }

    public static <T extends class_1309> BrainActivityGroup<T> fightTasks(class_4097<?>... behaviours) {
        // Null activity and no memory rules, whereas SmartBrainLib's fightTasks uses FIGHT and
        // requires, then wipes, the attack target memory.
        return new BrainActivityGroup<T>(null).priority(10).behaviours(behaviours);
    }
}
