// Stand-in for Tensura's MagicFlameTransformSkill.
package io.github.manasmods.tensura.ability.skill.extra;

public class MagicFlameTransformSkill {
}
