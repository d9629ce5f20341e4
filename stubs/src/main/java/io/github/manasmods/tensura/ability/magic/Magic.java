// Stand-in for Tensura's Magic: a TensuraSkill cast over a casting time.
package io.github.manasmods.tensura.ability.magic;

import io.github.manasmods.manascore.skill.api.ManasSkillInstance;
import io.github.manasmods.tensura.ability.TensuraSkill;
import net.minecraft.class_1309;

public class Magic extends TensuraSkill {
    private final int castingTime;

    public Magic(int castingTime, double magiculeCost) {
        super(magiculeCost, 0);
        this.castingTime = castingTime;
    }

    public int getCastingTime(ManasSkillInstance instance, class_1309 entity) { return this.castingTime; }
}
