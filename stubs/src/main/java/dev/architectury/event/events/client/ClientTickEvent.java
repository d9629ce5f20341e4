// Stand-in for Architectury's ClientTickEvent: listeners run before and after each client tick.
package dev.architectury.event.events.client;

import dev.architectury.event.Event;
import dev.architectury.event.EventFactory;
import net.minecraft.class_310;

@FunctionalInterface
public interface ClientTickEvent<T> {
    Event<Client> CLIENT_PRE = EventFactory.createLoop();
    Event<Client> CLIENT_POST = EventFactory.createLoop();

    void tick(T instance);

    @FunctionalInterface
    interface Client extends ClientTickEvent<class_310> { }
}
