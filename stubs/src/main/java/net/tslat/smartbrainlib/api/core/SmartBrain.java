// Stand-in for SmartBrainLib's SmartBrain: a Brain that runs the owner's sensors, core tasks, and the fight, scheduled or idle group.
package net.tslat.smartbrainlib.api.core;

import com.mojang.datafixers.util.Pair;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import net.minecraft.class_1309;
import net.minecraft.class_3218;
import net.minecraft.class_4095;
import net.minecraft.class_4097;
import net.minecraft.class_4140;
import net.minecraft.class_4141;
import net.minecraft.class_4168;
import net.tslat.smartbrainlib.api.SmartBrainOwner;
import net.tslat.smartbrainlib.api.core.behaviour.ExtendedBehaviour;
import net.tslat.smartbrainlib.api.core.schedule.SmartBrainSchedule;
import net.tslat.smartbrainlib.api.core.sensor.ExtendedSensor;
import net.tslat.smartbrainlib.util.BrainUtils;

public class SmartBrain<E extends class_1309> extends class_4095<E> {
    /** Task state for entities whose own brain is not a SmartBrain (memories stay in their brain). */
    private static final Map<class_1309, SmartBrain<?>> DETACHED = new WeakHashMap<>();
    private final E owner;
    private boolean loaded;
    private List<? extends ExtendedSensor<?>> sensors = List.of();
    private BrainActivityGroup<?> core, idle, fight;
    private Map<class_4168, ? extends BrainActivityGroup<?>> additional = Map.of();
    private SmartBrainSchedule schedule;
    private BrainActivityGroup<?> active;

    public SmartBrain(E owner) {
        super(List.of());
        this.owner = owner;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static <E extends class_1309> SmartBrain<E> of(E entity) {
        if (entity.method_18868() instanceof SmartBrain<?> brain) return (SmartBrain<E>) brain;
        synchronized (DETACHED) {
            return (SmartBrain<E>) DETACHED.computeIfAbsent(entity, e -> new SmartBrain(e));
        }
    }

    private void load() {
        this.loaded = true;
        if (!(this.owner instanceof SmartBrainOwner<?> sbo)) return;
        this.sensors = sbo.getSensors();
        this.core = sbo.getCoreTasks();
        this.idle = sbo.getIdleTasks();
        this.fight = sbo.getFightTasks();
        this.additional = sbo.getAdditionalTasks();
        this.schedule = sbo.getSchedule();
    }

    /** The non-core group running now (null before the first tick). */
    public BrainActivityGroup<?> getActiveGroup() { return this.active; }

    /** The activity of the running non-core group: FIGHT, IDLE or the scheduled one. */
    public class_4168 getActiveActivity() {
        if (this.active == null) return null;
        if (this.active == this.fight) return class_4168.field_22396;
        return this.active.getActivity() != null ? this.active.getActivity() : class_4168.field_18595;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public void tick(class_3218 level, E entity) {
        if (!this.loaded) load();
        class_4095<?> memories = entity.method_18868();
        if (memories != null) memories.forgetOutdatedMemories();
        long time = level.method_8510();
        for (ExtendedSensor sensor : this.sensors) sensor.tick(level, entity);
        class_1309 target = BrainUtils.getMemory(entity, class_4140.field_22355);
        // The brain clears a dead attack target itself here; SmartBrainLib's SmartBrain leaves
        // that to behaviours.
        if (target != null && !target.method_5805()) BrainUtils.clearMemory(entity, class_4140.field_22355);
        BrainActivityGroup<?> next = chooseGroup(entity, time);
        if (next != this.active) {
            if (this.active != null) {
                stopAll(this.active, level, entity, time);
                for (class_4140<?> m : this.active.getWipeMemoriesWhenFinished()) BrainUtils.clearMemory(entity, m);
            }
            this.active = next;
            if (memories != null) memories.setActiveActivity(getActiveActivity());
        }
        run(this.core, level, entity, time);
        run(this.active, level, entity, time);
    }

    private BrainActivityGroup<?> chooseGroup(E entity, long time) {
        if (BrainUtils.hasMemory(entity, class_4140.field_22355) && this.fight != null) return this.fight;
        class_4168 scheduled = this.schedule == null ? null : this.schedule.getActivityAt(time);
        BrainActivityGroup<?> group = scheduled == null ? null : this.additional.get(scheduled);
        if (group != null && memoriesMatch(entity, group.getActivityStartMemoryConditions())) return group;
        return this.idle;
    }

    public static boolean memoriesMatch(class_1309 entity, List<Pair<class_4140<?>, class_4141>> conditions) {
        for (Pair<class_4140<?>, class_4141> c : conditions) {
            boolean has = BrainUtils.hasMemory(entity, c.getFirst());
            if (c.getSecond() == class_4141.field_18456 && !has || c.getSecond() == class_4141.field_18457 && has) return false;
        }
        return true;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static void run(BrainActivityGroup<?> group, class_3218 level, class_1309 entity, long time) {
        if (group == null) return;
        for (class_4097 behaviour : List.copyOf(group.getBehaviours())) {
            if (behaviour.getStatus() == class_4097.class_4098.field_18338) behaviour.tickOrStop(level, entity, time);
            else behaviour.tryStart(level, entity, time);
        }
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static void stopAll(BrainActivityGroup<?> group, class_3218 level, class_1309 entity, long time) {
        for (class_4097 behaviour : group.getBehaviours())
            if (behaviour.getStatus() == class_4097.class_4098.field_18338) behaviour.doStop(level, entity, time);
    }
}
