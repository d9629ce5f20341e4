// Stand-in for Tensura's GuardianSkill.
package io.github.manasmods.tensura.ability.skill.unique;

public class GuardianSkill {
}
