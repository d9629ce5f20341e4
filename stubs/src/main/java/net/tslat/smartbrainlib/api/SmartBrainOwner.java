// Stand-in for SmartBrainLib's SmartBrainOwner.
package net.tslat.smartbrainlib.api;

public interface SmartBrainOwner<T> {
}
