// Stand-in for Tensura's BlackFlameSkill.
package io.github.manasmods.tensura.ability.skill.extra;

public class BlackFlameSkill {
}
