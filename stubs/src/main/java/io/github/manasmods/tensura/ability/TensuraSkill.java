// Stand-in for Tensura's TensuraSkill: a ManasSkill with magicule/aura costs that can be toggled.
package io.github.manasmods.tensura.ability;

import io.github.manasmods.manascore.skill.api.ManasSkill;
import io.github.manasmods.manascore.skill.api.ManasSkillInstance;
import net.minecraft.class_1309;

public class TensuraSkill extends ManasSkill {
    protected final double magiculeCost;
    protected final double auraCost;

    public TensuraSkill() { this(0, 0); }

    public TensuraSkill(double magiculeCost, double auraCost) {
        this.magiculeCost = magiculeCost;
        this.auraCost = auraCost;
    }

    /** The skills this mod grants switched on are toggle skills in Tensura. */
    @Override
    public boolean canBeToggled(ManasSkillInstance instance, class_1309 entity) { return true; }

    public double getMagiculeCost(class_1309 entity, ManasSkillInstance instance, int mode) {
        return instance.getOrCreateTag().method_10577("NoMagiculeCost") ? 0 : this.magiculeCost;
    }

    public double getAuraCost(class_1309 entity, ManasSkillInstance instance, int mode) {
        return this.auraCost;
    }
}
