// Stand-in for Tensura's BlackLightningSkill (with its blast config).
package io.github.manasmods.tensura.ability.skill.extra;

import io.github.manasmods.tensura.ability.skill.Skill;

public class BlackLightningSkill extends Skill {
    public static final Config CONFIG = new Config();

    public BlackLightningSkill() { super(SkillType.EXTRA); }

    public static class Config {
        public float blastLightningDamage = 50.0F;
        public float blastMagicDamage = 30.0F;
        public float blastRange = 30.0F;
    }
}
