// Stand-in for Tensura's MagicElementalTransformSkill.
package io.github.manasmods.tensura.ability.skill;

public class MagicElementalTransformSkill {
}
