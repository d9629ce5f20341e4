// Stand-in for Architectury's TickEvent.
package dev.architectury.event.events.common;

public class TickEvent {
    public static class ServerLevelTick { }
}
