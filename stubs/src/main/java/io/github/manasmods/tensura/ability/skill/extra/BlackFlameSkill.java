// Stand-in for Tensura's BlackFlameSkill (with its learning config).
package io.github.manasmods.tensura.ability.skill.extra;

import io.github.manasmods.tensura.ability.skill.Skill;

public class BlackFlameSkill extends Skill {
    public static final Config BASE_CONFIG = new Config();

    public BlackFlameSkill() { super(SkillType.EXTRA); }

    public static class Config {
        public final LearningConfig Learning = new LearningConfig();
    }

    public static class LearningConfig {
        public int learningPointRequirement = 100;
    }
}
