// Stand-in for SmartBrainLib's BrainUtils.
package net.tslat.smartbrainlib.util;

public interface BrainUtils {
}
