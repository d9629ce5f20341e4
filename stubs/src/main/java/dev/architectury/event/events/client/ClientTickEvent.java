// Stand-in for Architectury's ClientTickEvent.
package dev.architectury.event.events.client;

public class ClientTickEvent {
    public static class Client { }
}
