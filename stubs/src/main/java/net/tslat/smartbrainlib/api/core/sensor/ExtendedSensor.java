// Stand-in for SmartBrainLib's ExtendedSensor.
package net.tslat.smartbrainlib.api.core.sensor;

public class ExtendedSensor<T> {
}
