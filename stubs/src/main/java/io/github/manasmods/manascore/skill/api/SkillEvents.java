// Stand-in for ManasCore's SkillEvents: skill unlock, toggle and damage pre-calculation events; the first interrupting listener wins.
package io.github.manasmods.manascore.skill.api;

import dev.architectury.event.Event;
import dev.architectury.event.EventFactory;
import dev.architectury.event.EventResult;
import io.github.manasmods.manascore.network.api.util.Changeable;
import net.minecraft.class_1282;
import net.minecraft.class_1309;
import net.minecraft.class_5250;

public interface SkillEvents {
    Event<UnlockSkillEvent> UNLOCK_SKILL = EventFactory.createEventResult();
    Event<SkillToggleEvent> TOGGLE_SKILL = EventFactory.createEventResult();
    /** Fired by LivingEntity.hurt before damage is applied, with the hurt entity's skills; the amount may be changed. */
    Event<SkillDamageCalculation> SKILL_DAMAGE_PRE_CALCULATION = EventFactory.createEventResult();

    @FunctionalInterface
    interface UnlockSkillEvent { EventResult unlockSkill(ManasSkillInstance instance, class_1309 owner, Changeable<class_5250> unlockMessage); }

    @FunctionalInterface
    interface SkillToggleEvent { EventResult toggleSkill(Changeable<ManasSkillInstance> instance, class_1309 owner); }

    @FunctionalInterface
    interface SkillDamageCalculation { EventResult calculate(Skills storage, class_1309 entity, class_1282 source, Changeable<Float> amount); }
}
