// Stand-in for ManasCore's ManasCoreAttributes: the critical attack chance attribute (percent).
package io.github.manasmods.manascore.attribute.api;

import net.minecraft.class_1320;
import net.minecraft.class_1329;
import net.minecraft.class_5134;
import net.minecraft.class_6880;

public final class ManasCoreAttributes {
    public static final class_6880<class_1320> CRITICAL_ATTACK_CHANCE = class_5134.register("manascore:critical_attack_chance",
            new class_1329("manascore.attribute.critical_attack_chance", 0.0, 0.0, 100.0));

    private ManasCoreAttributes() { }
}
