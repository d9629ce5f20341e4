/*
 * Casts a given Magic skill when method_6032() is below half of method_6063(), holds it for the
 * skill's casting time plus 5 ticks, and releases it on stop, followed by a 2400-tick cooldown.
 * The skill must be a Magic, because start casts it to read the casting time.
 */
package com.quateto.entity.ai;

import com.mojang.datafixers.util.Pair;

import io.github.manasmods.manascore.skill.api.ManasSkill;
import io.github.manasmods.tensura.ability.SkillUtils;
import io.github.manasmods.tensura.ability.magic.Magic;

import java.util.List;

import net.minecraft.class_1309;
import net.minecraft.class_3218;
import net.minecraft.class_4140;
import net.minecraft.class_4141;

public class RecoveryMagicTask<E extends class_1309> extends SkillUseTask<E> {
    public RecoveryMagicTask(ManasSkill skill) {
        super(false);
        cooldownFor((e) -> 2400);
        this.skillToBeUsed = skill;
    }

    @Override
    protected boolean method_18919(class_3218 level, E owner) {
        // Only this comparison decides whether to start; super.method_18919 is not consulted.
        return (owner.method_6032() < 0.5*owner.method_6063());
    }

    @Override
    protected List<Pair<class_4140<?>, class_4141>> getMemoryRequirements() {
        return List.of();
    }

    private int tickCount = 0;
    private int holdTicks = 0;

    @Override
    protected boolean shouldKeepRunning(E entity) {
        // tickCount goes up on every check. With a casting time of 20, holdTicks is 25, so the run
        // ends after 25 checks unless the skill stops being used first.
        return this.tickCount++ < this.holdTicks && this.isUsingSkill(entity);
    }

    @Override
    protected void start(E entity) {
        this.skillActivate(entity);
        this.tickCount=0;
        var skill = SkillUtils.getSkillOrNull(entity, this.skillToBeUsed);
        assert skill != null;
        this.holdTicks = ((Magic) skill.getSkill()).getCastingTime(skill, entity)+5;
    }

    @Override
    protected void stop(E entity) {
        this.skillRelease(entity);
    }
}
