// Stand-in for SmartBrainLib's ExtendedBehaviour.
package net.tslat.smartbrainlib.api.core.behaviour;

public class ExtendedBehaviour<T> {
}
