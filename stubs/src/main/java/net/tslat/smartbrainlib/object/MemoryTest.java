// Stand-in for SmartBrainLib's MemoryTest.
package net.tslat.smartbrainlib.object;

public class MemoryTest {
}
