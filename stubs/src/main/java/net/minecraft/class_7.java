// Stand-in for Minecraft's world.level.pathfinder.PathType (class_7).
package net.minecraft;

public enum class_7 {
    field_7, field_12, field_22; // OPEN, WALKABLE, BLOCKED
}
