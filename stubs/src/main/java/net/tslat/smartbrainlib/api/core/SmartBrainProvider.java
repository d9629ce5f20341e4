// Stand-in for SmartBrainLib's SmartBrainProvider.
package net.tslat.smartbrainlib.api.core;

public class SmartBrainProvider {
}
