// Stand-in for SmartBrainLib's HurtBySensor: remembers the last damage source and the living entity that dealt it.
package net.tslat.smartbrainlib.api.core.sensor.vanilla;

import java.util.List;
import net.minecraft.class_1282;
import net.minecraft.class_1309;
import net.minecraft.class_3218;
import net.minecraft.class_4140;
import net.tslat.smartbrainlib.api.core.sensor.ExtendedSensor;
import net.tslat.smartbrainlib.util.BrainUtils;

public class HurtBySensor<E extends class_1309> extends ExtendedSensor<E> {
    @Override
    public List<class_4140<?>> memoriesUsed() { return List.of(class_4140.field_18451, class_4140.field_18452); }

    @Override
    protected void doTick(class_3218 level, E entity) {
        class_1282 source = entity.method_6081();
        BrainUtils.setMemory(entity, class_4140.field_18451, source);
        // No configurable damage-source predicate here, unlike SmartBrainLib's HurtBySensor, which
        // is a predicate sensor.
        BrainUtils.setMemory(entity, class_4140.field_18452, source != null && source.method_5529() instanceof class_1309 attacker && attacker.method_5805() ? attacker : null);
    }
}
