// Stand-in for Tensura's MagicElementalTransformSkill: toggled extra skill that turns magic into an element.
package io.github.manasmods.tensura.ability.skill;

import io.github.manasmods.manascore.skill.api.ManasSkill;
import io.github.manasmods.manascore.skill.api.ManasSkillInstance;
import io.github.manasmods.tensura.ability.SkillUtils;
import io.github.manasmods.tensura.ability.magic.Element;
import io.github.manasmods.tensura.registry.skill.ExtraSkills;
import net.minecraft.class_1309;

public class MagicElementalTransformSkill extends Skill {
    private final Element element;

    public MagicElementalTransformSkill(Element element) {
        super(SkillType.EXTRA);
        this.element = element;
    }

    public Element getElement() { return this.element; }

    @Override
    public boolean canBeToggled(ManasSkillInstance instance, class_1309 entity) { return true; }

    /** True while the entity has the transform skill of that element toggled on. */
    public static boolean hasMagicTransformEffect(class_1309 entity, Element element) {
        ManasSkill skill = switch (element) {
            case FLAME -> ExtraSkills.MAGIC_FLAME_TRANSFORM.get();
            case WATER -> ExtraSkills.MAGIC_WATER_TRANSFORM.get();
            case EARTH -> ExtraSkills.MAGIC_EARTH_TRANSFORM.get();
            default -> null;
        };
        ManasSkillInstance instance = skill == null ? null : SkillUtils.getSkillOrNull(entity, skill);
        return instance != null && instance.isToggled();
    }
}
