// Stand-in for Minecraft's core.particles.ParticleOptions (class_2394): particles are not drawn here.
package net.minecraft;

public interface class_2394 {
}
