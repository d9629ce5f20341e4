// Stand-in for Minecraft's world.DifficultyInstance (class_1266).
package net.minecraft;

public class class_1266 {
}
