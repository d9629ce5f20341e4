// Stand-in for Minecraft's world.entity.MobSpawnType (class_3730).
package net.minecraft;

public enum class_3730 {
    field_16459, field_16462, field_16465, field_16471; // NATURAL, COMMAND, SPAWN_EGG, MOB_SUMMONED
}
