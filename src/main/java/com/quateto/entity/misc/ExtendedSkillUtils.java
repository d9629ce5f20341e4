/*
 * Static helpers that drive an entity's skills without player input. They grant skills tagged
 * NoMagiculeCost and toggle them on, press and release a skill for a given mode and key number,
 * and check cooldowns and usability. Of the two hold-start methods, one goes through the skill
 * storage's startHoldSkill, while the other checks canUseSkill and then runs the press steps
 * itself.
 */
package com.quateto.entity.misc;

import io.github.manasmods.manascore.network.api.util.Changeable;
import io.github.manasmods.manascore.skill.api.ManasSkill;
import io.github.manasmods.manascore.skill.api.ManasSkillInstance;
import io.github.manasmods.manascore.skill.api.SkillAPI;
import io.github.manasmods.manascore.skill.api.SkillEvents;
import io.github.manasmods.manascore.skill.api.Skills;
import io.github.manasmods.manascore.skill.impl.SkillStorage;
import io.github.manasmods.manascore.skill.impl.TickingSkill;
import io.github.manasmods.manascore.storage.impl.StorageManager;
import io.github.manasmods.tensura.ability.SkillHelper;
import io.github.manasmods.tensura.ability.SkillUtils;

import net.minecraft.class_1309;

public class ExtendedSkillUtils {
    public static boolean grantAndEnableSkill(class_1309 entity, ManasSkill skill, boolean fullMastery) {
        ManasSkillInstance skillInstance = skill.createDefaultInstance();
        if (fullMastery) skillInstance.setMastery(skillInstance.getMaxMastery());
        // Toggleability is checked before learning, so a skill that cannot be toggled for this
        // entity is never granted and false is returned.
        if (!skillInstance.canBeToggled(entity)) {
            return false;
        }

        // The toggled flag and the NoMagiculeCost tag are set first, so the instance handed to
        // learnSkill already carries them.
        skillInstance.setToggled(true);
        skillInstance.getOrCreateTag().method_10556("NoMagiculeCost", true);
        boolean learned = SkillHelper.learnSkill(entity, skillInstance);
        Changeable<ManasSkillInstance> changeable = Changeable.of(skillInstance);
        if (learned) {
            // If the instance is no longer toggled after learning, the toggle event fires. Any
            // result other than false proceeds, and the instance held by the Changeable, which a
            // listener may replace, is toggled on and receives onToggleOn.
            if (!skillInstance.isToggled() && !SkillEvents.TOGGLE_SKILL.invoker()
                    .toggleSkill(changeable, entity).isFalse()) {
                ManasSkillInstance skillInstanceReturn = changeable.get();
                skillInstanceReturn.setToggled(true);
                skillInstanceReturn.onToggleOn(entity);
            }


        }

        // Reports learning only; a skill that was learned but whose toggle event returned false
        // still yields true.
        return learned;
    }

    public static boolean grantAndEnableSkill(class_1309 entity, ManasSkill skill) {
        return grantAndEnableSkill(entity, skill, false);
    }

    public static boolean grantSkill(class_1309 entity, ManasSkill skill) {
        ManasSkillInstance skillInstance = skill.createDefaultInstance();
        skillInstance.getOrCreateTag().method_10556("NoMagiculeCost", true);
        return SkillHelper.learnSkill(entity, skillInstance);
    }

    public static boolean startHoldSkill(class_1309 entity, int mode, int keyNumber, ManasSkill skill) {
        Skills storage = SkillAPI.getSkillsFrom(entity);
        ManasSkillInstance instance = SkillUtils.getSkillOrNull(entity, skill);
        return storage.startHoldSkill(instance, keyNumber, mode);
    }

    public static boolean startHoldSkillIgnorePreset(class_1309 entity, int mode, int keyNumber, ManasSkill skill) {
        // canUseSkill already rejects a missing instance, which is what makes the assert below
        // hold.
        if (!canUseSkill(entity, mode, skill)) return false;
        else{
            Skills storage = SkillAPI.getSkillsFrom(entity);
            ManasSkillInstance instance = SkillUtils.getSkillOrNull(entity, skill);
            assert instance != null;
            instance.onPressed(entity, keyNumber, mode);
            instance.addHeldAttributeModifiers(entity, mode);
            TickingSkill.addTickingSkill(entity, instance.getSkill(), mode, keyNumber);
            storage.checkAndMarkDirty(instance);
            return true;

        }
    }
    public static void skillRelease(class_1309 entity, int mode, int keyNumber, ManasSkill skill) {
        SkillStorage storage = StorageManager.getStorage(entity, SkillStorage.getKey());
        // With no storage, or with the skill not learned, the release does nothing.
        if (storage == null) return;
        storage.getSkill(skill).ifPresent((skillInstance) -> storage.handleSkillRelease(skillInstance, keyNumber, mode, false));
    }

    public static int getSkillCooldown(class_1309 entity, int mode, ManasSkill skill) {
        ManasSkillInstance instance = SkillUtils.getSkillOrNull(entity, skill);
        // Integer.MIN_VALUE marks an unlearned skill, so callers can tell it apart from a real
        // cooldown such as 0.
        return instance != null ? instance.getCoolDown(mode) : Integer.MIN_VALUE;
    }

    public static boolean canUseSkill(class_1309 entity, int mode, ManasSkill skill) {
        Skills storage = SkillAPI.getSkillsFrom(entity);
        ManasSkillInstance instance = SkillUtils.getSkillOrNull(entity, skill);
        // The checks run in order: a missing or unactivatable skill fails first, then any mode
        // outside 0 to getModes() - 1 (with two modes, 0 and 1 pass and 2 fails), then the
        // cooldown, which canIgnoreCoolDown can override.
        if(instance==null || !instance.canActivateSkill(entity, mode)) return false;
        else if(mode < 0 || mode >= instance.getModes()) return false;
        else {
            return !instance.onCoolDown(mode) || instance.canIgnoreCoolDown(entity, mode);
        }

    }
}
