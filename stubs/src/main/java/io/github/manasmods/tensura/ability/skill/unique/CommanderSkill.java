// Stand-in for Tensura's CommanderSkill (with its config).
package io.github.manasmods.tensura.ability.skill.unique;

import io.github.manasmods.tensura.ability.skill.Skill;

public class CommanderSkill extends Skill {
    public static final Config CONFIG = new Config();

    public CommanderSkill() { super(SkillType.UNIQUE); }

    public static class Config {
        public double inspireRadius = 15.0;
    }
}
