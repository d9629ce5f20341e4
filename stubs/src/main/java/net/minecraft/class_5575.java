// Stand-in for Minecraft's world.level.entity.EntityTypeTest (class_5575).
package net.minecraft;

public interface class_5575 {
}
