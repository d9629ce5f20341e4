// Stand-in for Tensura's IntrinsicSkills.
package io.github.manasmods.tensura.registry.skill;

public class IntrinsicSkills {
}
