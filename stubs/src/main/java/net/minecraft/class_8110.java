// Stand-in for Minecraft's world.damagesource.DamageType (class_8110): message id and exhaustion.
package net.minecraft;

public record class_8110(String msgId, float exhaustion) {
}
