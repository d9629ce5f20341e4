// Stand-in for Tensura's Alignment (plus its air-consumption check).
package io.github.manasmods.tensura.storage;

import net.minecraft.class_1309;

public enum Alignment {
    HUMAN, MAJIN, MONSTER, SPIRIT;

    /** Whether suffocating effects drain this entity's air (everything living breathes here). */
    public static boolean shouldConsumeAir(class_1309 entity) {
        return entity != null && entity.method_5805();
    }
}
