// Stand-in for Minecraft's world.entity.monster.Enemy (class_1569).
package net.minecraft;

public interface class_1569 {
}
