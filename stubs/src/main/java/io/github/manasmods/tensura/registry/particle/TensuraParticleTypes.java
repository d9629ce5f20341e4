// Stand-in for Tensura's TensuraParticleTypes.
package io.github.manasmods.tensura.registry.particle;

public class TensuraParticleTypes {
}
