/*
 * Activates and immediately releases a given skill in a given mode, only while the entity holds a
 * field_22355 memory. The constructor fixes the skill, the mode and the slot requirement, and sets
 * no cooldown of its own.
 */
package com.quateto.entity.ai;

import com.mojang.datafixers.util.Pair;

import io.github.manasmods.manascore.skill.api.ManasSkill;

import java.util.List;

import net.minecraft.class_1309;
import net.minecraft.class_4140;
import net.minecraft.class_4141;
import net.tslat.smartbrainlib.object.MemoryTest;

import org.jetbrains.annotations.Nullable;

public class SkillBuffTask<E extends class_1309> extends SkillUseTask<E> {
    /**
     * The memory requirement is static, so every instance of this task shares the same test.
     */
    private static final MemoryTest MEMORY_REQUIREMENTS = MemoryTest.builder(1).hasMemory(class_4140.field_22355);
    protected @Nullable class_1309 target = null;
    public SkillBuffTask(ManasSkill skill, int mode, boolean requireSlotted) {
        super(requireSlotted);
        this.skillToBeUsed = skill;
        this.mode=mode;
    }

    @Override
    protected List<Pair<class_4140<?>, class_4141>> getMemoryRequirements() {
        return MEMORY_REQUIREMENTS;
    }

    @Override
    protected void start(E entity) {
        this.skillActivate(entity);
        this.skillRelease(entity);
    }
}
