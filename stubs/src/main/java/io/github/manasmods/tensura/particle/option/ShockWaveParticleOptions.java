// Stand-in for Tensura's ShockWaveParticleOptions.
package io.github.manasmods.tensura.particle.option;

public class ShockWaveParticleOptions {
}
