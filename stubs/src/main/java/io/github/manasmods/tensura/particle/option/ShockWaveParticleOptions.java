// Stand-in for Tensura's ShockWaveParticleOptions.
package io.github.manasmods.tensura.particle.option;

import net.minecraft.class_2394;

public record ShockWaveParticleOptions(float red, float green, float blue, float alpha, float size, float growth, boolean horizontal) implements class_2394 {
}
