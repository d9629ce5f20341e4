// Stand-in for Architectury's PlayerEvent.
package dev.architectury.event.events.common;

public class PlayerEvent {
}
