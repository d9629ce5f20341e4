// Stand-in for Tensura's BlackLightningSkill.
package io.github.manasmods.tensura.ability.skill.extra;

public class BlackLightningSkill {
}
