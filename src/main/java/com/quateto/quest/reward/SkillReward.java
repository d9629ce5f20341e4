/*
 * Teaches a skill, looked up by id in SkillRegistry.SKILLS, to the rewarded entity. An id that is
 * not registered does nothing. A UNIQUE skill is refused for a GachaCharacterEntity, and if that
 * character's method_35057() is a class_1657, that one gets a styled refusal message. Every other
 * combination goes to SkillHelper.learnSkill.
 */
package com.quateto.quest.reward;

import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.quateto.entity.GachaCharacterEntity;
import com.quateto.quest.Quest;

import io.github.manasmods.manascore.skill.impl.SkillRegistry;
import io.github.manasmods.tensura.ability.SkillHelper;
import io.github.manasmods.tensura.ability.skill.Skill;

import net.minecraft.class_124;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_2561;
import net.minecraft.class_2583;
import net.minecraft.class_2960;

public class SkillReward extends QuestReward {
    public static final MapCodec<SkillReward> CODEC = RecordCodecBuilder.mapCodec(inst -> inst.group(
            class_2960.field_25139.fieldOf("id").forGetter(r -> r.skillId)
    ).apply(inst, SkillReward::new));

    private final class_2960 skillId;

    public SkillReward(class_2960 skillId) { this.skillId = skillId; }

    @Override public String getType() { return "skill"; }

    public class_2960 getSkillId() { return skillId;}

    @Override
    public void award(Quest quest, class_1309 entity) {
        if(SkillRegistry.SKILLS.get(skillId) != null) {
            // The refusal needs all three: the entry is a Skill, its type is UNIQUE, and the
            // entity is a GachaCharacterEntity. A unique skill given to a player therefore falls
            // through to learnSkill.
            if(SkillRegistry.SKILLS.get(skillId) instanceof Skill skill && (skill.getType() == Skill.SkillType.UNIQUE && entity instanceof GachaCharacterEntity gc)) {
                class_1657 player = null;
                if(gc.method_35057() instanceof class_1657 pl) {
                    player = pl;
                }
                // When method_35057() is not a class_1657, the skill is still withheld but no
                // message is sent.
                if (player != null) {
                    player.method_43496(class_2561.method_43470("").method_10852(entity.method_5477()).method_10852(class_2561.method_43470("'s soul doesn't match the unique skill ")).method_10852(skill.getColoredName()).method_10852(class_2561.method_43470(", so it can not be obtained")).method_10862(class_2583.field_24360.method_10977(class_124.field_1061)));
                }
            } else {
                // This branch also covers registered entries that are not a Skill instance, since
                // the instanceof check above fails for them.
                SkillHelper.learnSkill(entity, SkillRegistry.SKILLS.get(skillId));
            }
        }
    }
}
