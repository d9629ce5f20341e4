// Stand-in for Architectury's LifecycleEvent.
package dev.architectury.event.events.common;

public class LifecycleEvent {
}
