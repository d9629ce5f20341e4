// Stand-in for Tensura's CommonSkills.
package io.github.manasmods.tensura.registry.skill;

public class CommonSkills {
}
