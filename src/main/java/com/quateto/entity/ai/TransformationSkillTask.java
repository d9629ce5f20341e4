/*
 * Keeps a transformation skill running for up to 72000 ticks while the mob has the field_22355
 * memory. It ends after more than 100 checks in a row without that memory. On stop it activates
 * and then releases the skill, and starts this behaviour's cooldown from the skill's cooldown.
 */
package com.quateto.entity.ai;

import com.quateto.BeyondGachaC;

import io.github.manasmods.manascore.skill.api.ManasSkill;
import io.github.manasmods.manascore.skill.api.SkillAPI;

import net.minecraft.class_1308;
import net.minecraft.class_4140;
import net.tslat.smartbrainlib.util.BrainUtils;

public class TransformationSkillTask<E extends class_1308> extends SkillBuffTask<E>
{
    protected int checksWithoutTarget = 0;

    public TransformationSkillTask(ManasSkill skill, int mode, boolean requireSlotted)
    {
        super(skill, mode, requireSlotted);
        skillToBeUsed = skill;
        this.mode = mode;
        runFor(entity -> 72000);
    }

    @Override
    protected boolean shouldKeepRunning(E entity)
    {
        // The counter resets whenever the memory is present, so only misses in a row count; the
        // 101st consecutive miss stops the task.
        checksWithoutTarget = !BrainUtils.hasMemory(entity, class_4140.field_22355) ? checksWithoutTarget + 1 : 0;
        return checksWithoutTarget <= 100;
    }

    @Override
    protected void start(E entity)
    {
        BeyondGachaC.LOGGER.info("[BGC] I TRIED TO WORK");
        super.start(entity);
        // Reset after super.start so that each new run begins with a fresh count.
        checksWithoutTarget = 0;
    }

    @Override
    protected void stop(E entity)
    {
        // Release only follows a successful activation, so a failed activation leaves nothing
        // held.
        if (skillActivate(entity))
        {
            skillRelease(entity);
        }
        // Cooldown seconds become ticks at 20 per second: a 30-second cooldown at game time 500
        // ends at 1100.
        SkillAPI.getSkillsFrom(entity).getSkill(skillToBeUsed)
            .ifPresent(skill ->
                this.cooldownFinishedAt = entity.method_37908().method_8510() + skill.getCoolDown(mode) * 20L);
    }
}
