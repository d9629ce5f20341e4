/*
 * Drives a mob's use of one skill as a SmartBrainLib behaviour, which subclasses set up through
 * skillToBeUsed, mode and requireSlotted. When requireSlotted is set, the start check looks for
 * the skill in the entity's ability slots and records that slot index as keyNumber. Activation and
 * release then go through the skill storage's hold and release calls with that key. Otherwise,
 * activation checks the skill directly and starts a TickingSkill that tick advances, and release
 * fires the skill's own release handler. skillUsed tracks the unslotted state and is cleared on
 * every release.
 */
package com.quateto.entity.ai;

import io.github.manasmods.manascore.skill.api.ManasSkill;
import io.github.manasmods.manascore.skill.api.ManasSkillInstance;
import io.github.manasmods.manascore.skill.api.SkillAPI;
import io.github.manasmods.manascore.skill.api.Skills;
import io.github.manasmods.manascore.skill.impl.SkillStorage;
import io.github.manasmods.manascore.skill.impl.TickingSkill;
import io.github.manasmods.manascore.storage.impl.StorageManager;
import io.github.manasmods.tensura.ability.SkillUtils;
import io.github.manasmods.tensura.storage.TensuraStorages;
import io.github.manasmods.tensura.storage.ability.AbilitySlot;
import io.github.manasmods.tensura.storage.ability.IAbility;

import java.util.List;

import net.minecraft.class_1309;
import net.minecraft.class_3218;
import net.tslat.smartbrainlib.api.core.behaviour.ExtendedBehaviour;

import org.jetbrains.annotations.Nullable;

public abstract class SkillUseTask<E extends class_1309> extends ExtendedBehaviour<E>
{
    /**
     * Stays null until a subclass sets it, and while it is null the task never starts.
     */
    protected ManasSkill skillToBeUsed = null;
    /**
     * Skill mode passed to every activation, cooldown and release call; the unslotted path refuses
     * values outside 0 to the skill's mode count minus one.
     */
    protected int mode = 0;
    /**
     * Slot index handed to the skill as its key; it stays 0 unless skillInPreset finds the skill
     * in a slot.
     */
    protected int keyNumber = 0;
    protected boolean requireSlotted = false;

    /**
     * Set by an unslotted activation and advanced by tick; cleared once its tick reports that it
     * has finished.
     */
    @Nullable
    protected TickingSkill skill;

    /**
     * Whether the last activation succeeded; isUsingSkill reads it only when slots are not
     * required.
     */
    protected boolean skillUsed;

    public SkillUseTask(boolean requireSlotted)
    {
        this.requireSlotted = requireSlotted;
        skillUsed = false;
    }

    /**
     * Start condition: a skill must be set, and when slots are required it must sit in one of the
     * entity's ability slots, which also fixes keyNumber for the next activation.
     */
    protected boolean method_18919(class_3218 level, E entity)
    {
        return skillToBeUsed != null && (!requireSlotted || skillInPreset(entity));
    }

    protected boolean skillInPreset(E entity)
    {
        // Scans the slots in order and stops at the first identity match, so if the skill fills
        // slots 1 and 3, keyNumber becomes 1.
        IAbility ability = TensuraStorages.getAbilityFrom(entity);
        List<AbilitySlot> slots = ability.getAbilitySlots();
        for (int i = 0; i < slots.size(); i++)
        {
            if (slots.get(i).getSkill() == skillToBeUsed)
            {
                keyNumber = i;
                return true;
            }
        }
        // When no slot holds the skill, keyNumber keeps whatever value it had before.
        return false;
    }

    /**
     * @return {@code true} if the skill activate succeeded
     */
    protected boolean skillActivate(E entity)
    {
        if (!requireSlotted)
        {
            skillUsed = skillActivateIgnorePreset(entity);
            return skillUsed;
        }
        Skills storage = SkillAPI.getSkillsFrom(entity);
        // Even with slots required, the entity must still have the skill; holding starts through
        // the storage, using the slot found by the last start check.
        ManasSkillInstance instance = SkillUtils.getSkillOrNull(entity, skillToBeUsed);
        if (instance == null) return false;
        skillUsed = storage.startHoldSkill(instance, keyNumber, mode);
        return skillUsed;
    }

    protected boolean skillActivateIgnorePreset(E entity)
    {
        Skills storage = SkillAPI.getSkillsFrom(entity);
        ManasSkillInstance instance = SkillUtils.getSkillOrNull(entity, skillToBeUsed);

        // Each of these three checks returns false with no side effects; only after all pass does
        // the skill get a press, gain its held attribute modifiers and receive a TickingSkill for
        // tick to advance.
        if (instance == null || !instance.canActivateSkill(entity, mode))
        {
            return false;
        }

        // Example: a skill with 2 modes accepts mode 0 or 1, while mode 2 or -1 is refused here.
        if (mode < 0 || mode >= instance.getModes())
        {
            return false;
        }

        // A mode on cooldown blocks activation unless the skill reports that it may ignore its
        // cooldown for this entity.
        if (instance.onCoolDown(mode) && !instance.canIgnoreCoolDown(entity, mode))
        {
            return false;
        }

        instance.onPressed(entity, keyNumber, mode);

        instance.addHeldAttributeModifiers(entity, mode);
        this.skill = new TickingSkill(skillToBeUsed, mode, keyNumber);
        storage.checkAndMarkDirty(instance);
        return true;
    }

    protected void skillRelease(E entity)
    {
        // Cleared first, so isUsingSkill reports false even when the release below finds no
        // storage or no skill.
        skillUsed = false;
        if (!requireSlotted)
        {
            unslottedSkillRelease(entity);
            return;
        }
        SkillStorage storage = StorageManager.getStorage(entity, SkillStorage.getKey());

        // With no storage there is nothing to release and no cooldown is set.
        if (storage == null) return;

        storage.getSkill(skillToBeUsed).ifPresent(skillInstance ->
        {
            storage.handleSkillRelease(skillInstance, keyNumber, mode, false);
            if (skillInstance.onCoolDown(mode))
            {
                // Converts the cooldown to ticks at 20 per second and adds one: a 5-second
                // cooldown released at game time 1000 sets 1101, and this behaviour cannot start
                // again before then.
                this.cooldownFinishedAt = entity.method_37908().method_8510() + skillInstance.getCoolDown(mode) * 20L + 1;
            }
        });
    }

    protected void unslottedSkillRelease(E entity)
    {
        // Nothing to release when no TickingSkill is active.
        if (skill == null) return;
        ManasSkillInstance skillInstance = SkillUtils.getSkillOrNull(entity, skill.getSkill());
        if (skillInstance == null) return;

        // The release handler runs, with the held duration from the TickingSkill, only if the
        // skill can still activate in this mode and is off cooldown or may ignore it.
        if (skillInstance.canActivateSkill(entity, mode) && mode < skillInstance.getModes())
        {
            if (!skillInstance.onCoolDown(mode) || skillInstance.canIgnoreCoolDown(entity, mode))
            {
                skillInstance.onRelease(entity, skill.getDuration(), keyNumber, mode);
                skillInstance.markDirty();
            }
        }
        // The held attribute modifiers are removed whether or not the release handler ran, which
        // undoes what skillActivateIgnorePreset added.
        skillInstance.removeAttributeModifiers(entity, mode);
        skillInstance.markDirty();
    }

    protected void tick(E entity)
    {
        // Only the unslotted path is ticked here; slotted skills are held through the storage.
        if (!requireSlotted && skill != null)
        {
            SkillStorage storage = SkillAPI.getSkillsFrom(entity);
            // When the TickingSkill's tick returns false, the skill is released and all unslotted
            // state is reset, so the task can activate again.
            if (!skill.tick(storage, entity))
            {
                unslottedSkillRelease(entity);
                skill = null;
                skillUsed = false;
            }
        }
    }

    protected boolean isUsingSkill(E entity)
    {
        if (!requireSlotted)
        {
            return skillUsed;
        }
        // For slotted skills the storage's ticking state decides the answer, not skillUsed.
        return TickingSkill.isTickingSkill(entity, skillToBeUsed);
    }
}
