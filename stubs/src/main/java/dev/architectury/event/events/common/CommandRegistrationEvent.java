// Stand-in for Architectury's CommandRegistrationEvent.
package dev.architectury.event.events.common;

public class CommandRegistrationEvent {
}
