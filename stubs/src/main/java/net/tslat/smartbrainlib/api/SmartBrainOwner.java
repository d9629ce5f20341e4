// Stand-in for SmartBrainLib's SmartBrainOwner: the entity lists its sensors, task groups and schedule; tickBrain runs them.
package net.tslat.smartbrainlib.api;

import java.util.List;
import java.util.Map;
import net.minecraft.class_1309;
import net.minecraft.class_3218;
import net.minecraft.class_4168;
import net.tslat.smartbrainlib.api.core.BrainActivityGroup;
import net.tslat.smartbrainlib.api.core.SmartBrain;
import net.tslat.smartbrainlib.api.core.schedule.SmartBrainSchedule;
import net.tslat.smartbrainlib.api.core.sensor.ExtendedSensor;

public interface SmartBrainOwner<T extends class_1309 & SmartBrainOwner<T>> {
    List<? extends ExtendedSensor<? extends T>> getSensors();

    default BrainActivityGroup<? extends T> getCoreTasks() { return BrainActivityGroup.empty(); }
    default BrainActivityGroup<? extends T> getIdleTasks() { return BrainActivityGroup.empty(); }
    default BrainActivityGroup<? extends T> getFightTasks() { return BrainActivityGroup.empty(); }
    default Map<class_4168, BrainActivityGroup<? extends T>> getAdditionalTasks() { return Map.of(); }
    default SmartBrainSchedule getSchedule() { return null; }

    /** Runs one brain tick (server side only). */
    default void tickBrain(T entity) {
        // Skips non-server levels and brains that are not a SmartBrain, where SmartBrainLib casts
        // both and throws on a mismatch.
        if (entity.method_37908() instanceof class_3218 level) SmartBrain.of(entity).tick(level, entity);
    }
}
