// Stand-in for Tensura's MagicFlameTransformSkill.
package io.github.manasmods.tensura.ability.skill.extra;

import io.github.manasmods.tensura.ability.magic.Element;
import io.github.manasmods.tensura.ability.skill.MagicElementalTransformSkill;

public class MagicFlameTransformSkill extends MagicElementalTransformSkill {
    public MagicFlameTransformSkill() { super(Element.FLAME); }
}
