// Stand-in for Tensura's ExtraSkills.
package io.github.manasmods.tensura.registry.skill;

public class ExtraSkills {
}
