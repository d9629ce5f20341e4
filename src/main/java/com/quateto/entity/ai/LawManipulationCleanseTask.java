/*
 * Uses LAW_MANIPULATION when any effect in method_6026() is tagged AFFECTED_BY_LAW_MANIPULATION,
 * then waits a 4800-tick cooldown. The whole cast happens inside start, where the skill is
 * activated and released in the same step.
 */
package com.quateto.entity.ai;

import com.mojang.datafixers.util.Pair;

import io.github.manasmods.tensura.data.TensuraTags;
import io.github.manasmods.tensura.registry.skill.ExtraSkills;

import java.util.List;

import net.minecraft.class_1309;
import net.minecraft.class_3218;
import net.minecraft.class_4140;
import net.minecraft.class_4141;

public class LawManipulationCleanseTask<E extends class_1309> extends SkillUseTask<E> {
    public LawManipulationCleanseTask() {
        super(false);
        cooldownFor(entity -> 4800);
        this.skillToBeUsed = ExtraSkills.LAW_MANIPULATION.get();
    }

    @Override
    protected boolean method_18919(class_3218 level, E owner) {
        // The tag scan comes first, so the inherited start checks run only when such an effect is
        // present.
        return owner.method_6026().stream().anyMatch(mobEffectInstance -> mobEffectInstance.method_5579().method_40220(TensuraTags.MobEffects.AFFECTED_BY_LAW_MANIPULATION)) && super.method_18919(level, owner);
    }

    @Override
    protected List<Pair<class_4140<?>, class_4141>> getMemoryRequirements() {
        return List.of();
    }

    @Override
    protected void start(E entity) {
        // The release is skipped when activation reports failure.
        if (this.skillActivate(entity)) this.skillRelease(entity);
    }
}
