// Stand-in for Architectury's EntityEvent: living death/hurt events; the first interrupting listener wins.
package dev.architectury.event.events.common;

import dev.architectury.event.Event;
import dev.architectury.event.EventFactory;
import dev.architectury.event.EventResult;
import net.minecraft.class_1282;
import net.minecraft.class_1309;

public interface EntityEvent {
    Event<LivingDeath> LIVING_DEATH = EventFactory.createEventResult();
    Event<LivingHurt> LIVING_HURT = EventFactory.createEventResult();

    @FunctionalInterface
    interface LivingDeath { EventResult die(class_1309 entity, class_1282 source); }

    @FunctionalInterface
    interface LivingHurt { EventResult hurt(class_1309 entity, class_1282 source, float amount); }
}
