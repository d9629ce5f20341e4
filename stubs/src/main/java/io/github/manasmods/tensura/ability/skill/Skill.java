// Stand-in for Tensura's Skill.
package io.github.manasmods.tensura.ability.skill;

public class Skill {
    public static class SkillType { }
}
