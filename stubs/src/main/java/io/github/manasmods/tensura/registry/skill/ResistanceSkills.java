// Stand-in for Tensura's ResistanceSkills.
package io.github.manasmods.tensura.registry.skill;

public class ResistanceSkills {
}
