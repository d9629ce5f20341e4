// Stand-in for ManasCore's EntityEvents: target change event; the first interrupting listener wins.
package io.github.manasmods.manascore.skill.api;

import dev.architectury.event.Event;
import dev.architectury.event.EventFactory;
import dev.architectury.event.EventResult;
import io.github.manasmods.manascore.network.api.util.Changeable;
import net.minecraft.class_1309;

public interface EntityEvents {
    Event<LivingChangeTarget> LIVING_CHANGE_TARGET = EventFactory.createEventResult();

    @FunctionalInterface
    interface LivingChangeTarget { EventResult changeTarget(class_1309 entity, Changeable<class_1309> changeableTarget); }
}
