/*
 * Keeps the FORMHIDE skill active in mode 0, for up to 6000 ticks, while the owner carries
 * class_1294.field_5905 or PRESENCE_CONCEALMENT. start activates the skill and stop releases it
 * through SkillUseTask helpers.
 */
package com.quateto.entity.ai;

import com.mojang.datafixers.util.Pair;

import io.github.manasmods.tensura.registry.battlewill.UtilityArts;
import io.github.manasmods.tensura.registry.effect.TensuraMobEffects;

import java.util.List;

import net.minecraft.class_1294;
import net.minecraft.class_1309;
import net.minecraft.class_3218;
import net.minecraft.class_4140;
import net.minecraft.class_4141;
import net.minecraft.class_6025;

public class FormhideInvisibilityTask<E extends class_1309 & class_6025> extends SkillUseTask<E> {
    public FormhideInvisibilityTask() {
        super(false);
        this.runFor((livingEntity) -> 6000);
        this.skillToBeUsed = UtilityArts.FORMHIDE.get();
        this.mode = 0;
    }

    @Override
    protected List<Pair<class_4140<?>, class_4141>> getMemoryRequirements() {
        // There are no memory requirements, so only the owner's effects and the SkillUseTask
        // checks gate starting.
        return List.of();
    }

    @Override
    protected boolean shouldKeepRunning(E entity) {
        // The run ends as soon as both effects are gone or the skill stops being used.
        return this.ownerIsInvisible(entity) && isUsingSkill(entity);
    }


    @Override
    protected boolean method_18919(class_3218 level, E entity) {
        return this.ownerIsInvisible(entity) && super.method_18919(level, entity);
    }

    private boolean ownerIsInvisible(E entity) {
        class_1309 owner = entity.method_35057();
        // A missing owner counts as not invisible, so the task neither starts nor continues.
        if (owner == null) return false;

        return owner.method_6059(class_1294.field_5905) || owner.method_6059(TensuraMobEffects.PRESENCE_CONCEALMENT);
    }

    @Override
    protected void start(E entity){
        this.skillActivate(entity);
    }

    @Override
    protected void stop(E entity) {
        this.skillRelease(entity);
    }
}
