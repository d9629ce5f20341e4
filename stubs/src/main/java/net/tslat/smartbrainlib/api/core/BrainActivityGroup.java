// Stand-in for SmartBrainLib's BrainActivityGroup.
package net.tslat.smartbrainlib.api.core;

public class BrainActivityGroup<T> {
}
