// Stand-in for Minecraft's world.entity.SpawnGroupData (class_1315).
package net.minecraft;

public interface class_1315 {
}
