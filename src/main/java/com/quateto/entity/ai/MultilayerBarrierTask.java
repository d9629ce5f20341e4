/*
 * Casts MULTILAYER_BARRIER while the entity's MULTILAYER_BARRIER attribute is below 1, activating
 * and releasing the skill within a single start, then waits 1200 ticks. requireSlotted is passed
 * unchanged to the inherited skill task.
 */
package com.quateto.entity.ai;

import com.mojang.datafixers.util.Pair;

import io.github.manasmods.tensura.registry.attribute.TensuraAttributes;
import io.github.manasmods.tensura.registry.skill.ExtraSkills;

import java.util.List;

import net.minecraft.class_1309;
import net.minecraft.class_3218;
import net.minecraft.class_4140;
import net.minecraft.class_4141;

public class MultilayerBarrierTask<E extends class_1309> extends SkillUseTask<E> {

    public MultilayerBarrierTask(boolean requireSlotted) {
        super(requireSlotted);
        cooldownFor((e) -> 1200);
        this.skillToBeUsed = ExtraSkills.MULTILAYER_BARRIER.get();
    }

    @Override
    protected List<Pair<class_4140<?>, class_4141>> getMemoryRequirements() {
        return List.of();
    }

    @Override
    protected boolean method_18919(class_3218 level, E owner) {
        // An attribute value of 0.5 still allows a cast, while 1 or more blocks it. The inherited
        // checks run only after the attribute test passes.
        return owner.method_45325(TensuraAttributes.MULTILAYER_BARRIER) < 1 && super.method_18919(level, owner);
    }

    @Override
    protected void start(E entity) {
        this.skillActivate(entity);
        this.skillRelease(entity);
    }
}
