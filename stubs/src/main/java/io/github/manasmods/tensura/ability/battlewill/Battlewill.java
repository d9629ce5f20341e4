// Stand-in for Tensura's battlewill arts: TensuraSkills paid with aura.
package io.github.manasmods.tensura.ability.battlewill;

import io.github.manasmods.tensura.ability.TensuraSkill;

public class Battlewill extends TensuraSkill {
    public Battlewill(double auraCost) { super(0, auraCost); }
}
