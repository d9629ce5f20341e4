// Stand-in for Tensura's UniqueSkills.
package io.github.manasmods.tensura.registry.skill;

public class UniqueSkills {
}
