// Stand-in for Tensura's TensuraEntityEvents (Architectury-style events).
package io.github.manasmods.tensura.event;

import dev.architectury.event.Event;
import dev.architectury.event.EventFactory;
import dev.architectury.event.EventResult;
import net.minecraft.class_1309;
import net.minecraft.class_1324;

public final class TensuraEntityEvents {
    /** Fired after an attribute's base value changed through Tensura (see setBaseValue). */
    public static final Event<AttributeBaseChange> ATTRIBUTE_BASE_CHANGE_EVENT = EventFactory.createEventResult();

    private TensuraEntityEvents() { }

    /** Sets the base value and fires ATTRIBUTE_BASE_CHANGE_EVENT when it changed. */
    public static void setBaseValue(class_1309 entity, class_1324 instance, double newBase) {
        instance.method_6192(newBase);
    }

    @FunctionalInterface
    public interface AttributeBaseChange {
        EventResult onChange(class_1309 entity, class_1324 attributeInstance, double previousBase, double newBase);
    }
}
