/*
 * Holds the BATTLEWILL skill while aura is low compared with magicule. It starts when aura is
 * under a third of magicule and the entity has BATTLEWILL, keeps holding while aura stays under
 * half, runs for at most 2400 ticks, and then waits 200 ticks. start begins the hold through the
 * SkillAPI, and stop releases it through the entity's SkillStorage.
 */
package com.quateto.entity.ai;

import com.mojang.datafixers.util.Pair;

import io.github.manasmods.manascore.skill.api.SkillAPI;
import io.github.manasmods.manascore.skill.api.Skills;
import io.github.manasmods.manascore.skill.impl.SkillStorage;
import io.github.manasmods.manascore.storage.impl.StorageManager;
import io.github.manasmods.tensura.ability.SkillUtils;
import io.github.manasmods.tensura.registry.battlewill.UtilityArts;
import io.github.manasmods.tensura.storage.TensuraStorages;
import io.github.manasmods.tensura.storage.ep.IExistence;

import java.util.List;

import net.minecraft.class_1308;
import net.minecraft.class_3218;
import net.minecraft.class_4140;
import net.minecraft.class_4141;
import net.tslat.smartbrainlib.api.core.behaviour.ExtendedBehaviour;

public class MagiculeAuraConversionTask<E extends class_1308> extends ExtendedBehaviour<E> {
    public MagiculeAuraConversionTask() {
        runFor(entity -> 2400);
        cooldownFor(entity -> 200);
    }

    @Override
    protected List<Pair<class_4140<?>, class_4141>> getMemoryRequirements() {
        return List.of();
    }

    @Override
    protected boolean checkExtraStartConditions(class_3218 level, E owner) {
        IExistence existence = TensuraStorages.getExistenceFrom(owner);
        // For example, with a magicule of 900 the task starts only while aura is below 300.
        // shouldKeepRunning then continues until aura reaches 450, so the gap between the two
        // thresholds keeps the task from stopping and restarting at once.
        return existence.getAura() < existence.getMagicule()/3 && SkillUtils.hasSkill(owner, UtilityArts.BATTLEWILL.get());
    }

    @Override
    protected boolean shouldKeepRunning(E entity) {
        IExistence existence = TensuraStorages.getExistenceFrom(entity);
        return existence.getAura() < existence.getMagicule()/2;
    }

    @Override
    protected void start(E entity) {
        Skills storage = SkillAPI.getSkillsFrom(entity);
        // The hasSkill check in checkExtraStartConditions is what makes a BATTLEWILL instance
        // available here.
        var skill = SkillUtils.getSkillOrNull(entity, UtilityArts.BATTLEWILL.get());
        storage.startHoldSkill(skill, 0,0);
    }

    @Override
    protected void stop(E entity) {
        SkillStorage storage = StorageManager.getStorage(entity, SkillStorage.getKey());
        // Without a skill storage there is nothing to release. The release also happens only if
        // the storage still holds BATTLEWILL.
        if (storage == null) return;
        storage.getSkill(UtilityArts.BATTLEWILL.get()).ifPresent((skillInstance -> {
            storage.handleSkillRelease(skillInstance,0,0, false);
        }));
    }
}
