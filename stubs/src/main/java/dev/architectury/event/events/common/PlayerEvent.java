// Stand-in for Architectury's PlayerEvent: player join/quit and item pick-up events the host fires.
package dev.architectury.event.events.common;

import dev.architectury.event.Event;
import dev.architectury.event.EventFactory;
import net.minecraft.class_1542;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_3222;

public interface PlayerEvent {
    Event<PlayerJoin> PLAYER_JOIN = EventFactory.createLoop();
    Event<PlayerQuit> PLAYER_QUIT = EventFactory.createLoop();
    Event<PickupItem> PICKUP_ITEM_POST = EventFactory.createLoop();

    @FunctionalInterface
    interface PlayerJoin { void join(class_3222 player); }

    @FunctionalInterface
    interface PlayerQuit { void quit(class_3222 player); }

    @FunctionalInterface
    interface PickupItem { void pickup(class_1657 player, class_1542 entity, class_1799 stack); }
}
