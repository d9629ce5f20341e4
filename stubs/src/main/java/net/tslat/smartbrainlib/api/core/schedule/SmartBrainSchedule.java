// Stand-in for SmartBrainLib's SmartBrainSchedule.
package net.tslat.smartbrainlib.api.core.schedule;

public class SmartBrainSchedule {
}
