// Stand-in for Architectury's EntityEvent.
package dev.architectury.event.events.common;

public class EntityEvent {
}
