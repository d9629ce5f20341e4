// Stand-in for Tensura's CommanderSkill.
package io.github.manasmods.tensura.ability.skill.unique;

public class CommanderSkill {
}
