// Stand-in for Tensura's Skill: a TensuraSkill with a skill type.
package io.github.manasmods.tensura.ability.skill;

import io.github.manasmods.tensura.ability.TensuraSkill;
import net.minecraft.class_124;
import net.minecraft.class_5250;

public class Skill extends TensuraSkill {
    private final SkillType type;

    public Skill(SkillType type) { this.type = type; }

    public SkillType getType() { return this.type; }

    /** The skill name in its type's colour. */
    public class_5250 getColoredName() { return getName().method_27692(this.type.color); }

    public enum SkillType {
        INTRINSIC(class_124.field_1080), COMMON(class_124.field_1060), EXTRA(class_124.field_1075), UNIQUE(class_124.field_1065),
        ULTIMATE(class_124.field_1061), RESISTANCE(class_124.field_1080);

        public final class_124 color;

        SkillType(class_124 color) { this.color = color; }
    }
}
