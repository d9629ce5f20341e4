// Stand-in for Tensura's TensuraParticleHelper (particles are plain: nothing is spawned).
package io.github.manasmods.tensura.particle;

import net.minecraft.class_1937;
import net.minecraft.class_2394;

public final class TensuraParticleHelper {
    private TensuraParticleHelper() { }

    public static void spawnServerParticles(class_1937 level, class_2394 particle, double x, double y, double z,
                                            int count, double xOffset, double yOffset, double zOffset, double speed, boolean force) {
    }

    public static void spawnServerParticles(class_1937 level, class_2394 particle, double x, double y, double z) {
        spawnServerParticles(level, particle, x, y, z, 1, 0, 0, 0, 0, false);
    }
}
