/*
 * Holds a breath skill on the current target while it stays within a set distance. Starting needs
 * a target memory, no field_22475 memory, a passing method_5985().method_6369 check and a cached
 * flag saying the entity owns one of the listed skills. start presses the first listed skill the
 * entity owns. tick feeds onHeld a count of in-range ticks, and stop releases the skill with that
 * count. A run lasts up to 600 ticks.
 */
package com.quateto.entity.ai;

import com.mojang.datafixers.util.Pair;

import io.github.manasmods.manascore.skill.api.ManasSkill;
import io.github.manasmods.manascore.skill.api.ManasSkillInstance;
import io.github.manasmods.tensura.ability.SkillUtils;

import java.util.Iterator;
import java.util.List;

import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_3218;
import net.minecraft.class_4140;
import net.minecraft.class_4141;
import net.tslat.smartbrainlib.api.core.behaviour.ExtendedBehaviour;
import net.tslat.smartbrainlib.object.MemoryTest;
import net.tslat.smartbrainlib.util.BrainUtils;

import org.jetbrains.annotations.Nullable;

public class BreathTask<E extends class_1308> extends ExtendedBehaviour<E> {
    private static final MemoryTest MEMORY_REQUIREMENTS = MemoryTest.builder(2)
            .hasMemory(class_4140.field_22355)
            .noMemory(class_4140.field_22475);

    @Override
    protected List<Pair<class_4140<?>, class_4141>> getMemoryRequirements() {
        return MEMORY_REQUIREMENTS;
    }

    protected List<ManasSkill> breathSkills;
    protected ManasSkillInstance breathSkill;
    protected int heldTicks;
    protected long lastCheckTick;
    protected boolean hasBreath;
    protected float maxSkillUseDistanceSqr;

    @Nullable
    protected class_1309 target = null;

    public BreathTask(float maxSkillStartUseDistance, List<ManasSkill> breathSkills) {
        this.breathSkills = breathSkills;
        // Integer.MIN_VALUE plus 400 is below any non-negative game time, so the first check
        // always scans the list.
        this.lastCheckTick = Integer.MIN_VALUE;
        // The distance is stored squared so tick can compare it with method_5858 directly; a start
        // distance of 8 gives 64.
        this.maxSkillUseDistanceSqr = maxSkillStartUseDistance * maxSkillStartUseDistance;
        this.runFor((livingEntity) -> 600);
    }

    protected boolean checkExtraStartConditions(class_3218 level, E entity) {
        this.target = BrainUtils.getTargetOfEntity(entity);
        return entity.method_5985().method_6369(this.target) && this.hasBreathSkill(level, entity);
    }

    // Result is cached and only rechecked every 400 ticks
    protected boolean hasBreathSkill(class_3218 level, E entity) {
        // The comparison is strict: after a scan at tick 1000, tick 1400 still uses the cached
        // flag and tick 1401 rescans.
        if (this.lastCheckTick + 400L < level.method_8510()) {
            this.lastCheckTick = level.method_8510();
            Iterator iterator = this.breathSkills.iterator();

            while(iterator.hasNext()) {
                ManasSkill breathSkill = (ManasSkill)iterator.next();
                if (SkillUtils.hasSkill(entity, breathSkill)) {
                    this.hasBreath = true;
                    return this.hasBreath;
                }
            }

            this.hasBreath = false;
        }

        return this.hasBreath;
    }

    protected void start(E entity) {
        Iterator iterator = this.breathSkills.iterator();

        // Takes the first listed skill the entity has, in list order; later matches are ignored.
        while(iterator.hasNext()) {
            ManasSkill skill = (ManasSkill)iterator.next();
            this.breathSkill = SkillUtils.getSkillOrNull(entity, skill);
            if (this.breathSkill != null) {
                break;
            }
        }

        // The cached flag can be stale; if no listed skill is found, stop clears the state and
        // shouldKeepRunning then ends the run.
        if (this.breathSkill == null) {
            this.stop(entity);
        } else {
            this.heldTicks = 0;
            this.breathSkill.onPressed(entity, 0, 0);
        }
    }

    protected void tick(E entity) {
        if (this.breathSkill == null) return;

        // heldTicks only grows on ticks within range, so onHeld and onRelease receive the in-range
        // count rather than the run length.
        if (entity.method_5858(this.target) < this.maxSkillUseDistanceSqr) {
            ++this.heldTicks;
            entity.method_5988().method_6226(this.target, 90.0F, 90.0F);
            this.breathSkill.onHeld(entity, this.heldTicks, 0);
        }
    }

    @Override
    protected boolean shouldKeepRunning(E entity) {
        return this.breathSkill != null;
    }

    protected void stop(E entity) {
        if (this.breathSkill != null) {
            this.breathSkill.onRelease(entity, this.heldTicks, 0, 0);
        }
        this.breathSkill = null;
        this.heldTicks = 0;
    }

    @Override
    protected boolean method_18919(class_3218 level, E entity) {
        return this.checkExtraStartConditions(level, entity);
    }
}
