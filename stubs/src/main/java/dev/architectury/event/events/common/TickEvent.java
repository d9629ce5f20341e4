// Stand-in for Architectury's TickEvent: server and server-level tick events the host fires.
package dev.architectury.event.events.common;

import dev.architectury.event.Event;
import dev.architectury.event.EventFactory;
import net.minecraft.class_3218;
import net.minecraft.server.MinecraftServer;

public interface TickEvent<T> {
    Event<Server> SERVER_PRE = EventFactory.createLoop();
    Event<Server> SERVER_POST = EventFactory.createLoop();
    Event<ServerLevelTick> SERVER_LEVEL_PRE = EventFactory.createLoop();
    Event<ServerLevelTick> SERVER_LEVEL_POST = EventFactory.createLoop();

    void tick(T instance);

    @FunctionalInterface
    interface Server extends TickEvent<MinecraftServer> { }

    @FunctionalInterface
    interface ServerLevelTick extends TickEvent<class_3218> { }
}
