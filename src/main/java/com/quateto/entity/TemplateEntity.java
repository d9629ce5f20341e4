/*
 * Defines an S_CLASS tier character with a single punch attack. The punch animation is handed to
 * the superclass as a misc animation and is also the only attack option, which AnimatedAttackTask
 * can roll and then play. A walk controller adds RUN and WALK on top of the superclass
 * controllers. Skill unlocks add self-regeneration above an EP threshold.
 */
package com.quateto.entity;

import com.quateto.entity.misc.AttackSelector;
import com.quateto.entity.misc.ExtendedSkillUtils;

import io.github.manasmods.tensura.registry.skill.CommonSkills;

import java.util.List;

import net.minecraft.class_1299;
import net.minecraft.class_1937;
import net.minecraft.class_5132;
import net.minecraft.class_5134;
import net.minecraft.class_6005;

import software.bernie.geckolib.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.animation.AnimatableManager;
import software.bernie.geckolib.animation.AnimationController;
import software.bernie.geckolib.animation.PlayState;
import software.bernie.geckolib.constant.DefaultAnimations;
import software.bernie.geckolib.util.GeckoLibUtil;

public class TemplateEntity extends GachaCharacterEntity implements AttackSelector<TemplateEntity> {
    /**
     * The option below is built from this same animationName, so the attack option and the
     * registered misc animation share one string.
     */
    public static final RegisterableAnim PUNCH_ATTACK = RegisterableAnim.simple("attack.punch", 40);
    public static final RegisterableAnim[] miscAnims = new RegisterableAnim[]{
            PUNCH_ATTACK,
    };
    /**
     * One shared immutable list for every instance. AnimatedAttackTask tests the predicate only
     * after this option wins the weighted roll, and it passes when method_5739 of the current
     * method_5968 result is below 6.
     */
    public static final List<AttackOption<TemplateEntity>> RAW_ATTACK_OPTIONS_LIST = List.of(
            new AttackOption<>(PUNCH_ATTACK.animationName, 0, 5, e -> e.method_5739(e.method_5968()) < 6)
    );

    // Animation
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    // Stats
    public static final GachaCharacterEntity.HeroTier heroTier = GachaCharacterEntity.HeroTier.S_CLASS;

    // Brain
    private class_6005<AttackOption<TemplateEntity>> attackOptions;

    protected TemplateEntity(class_1299<TemplateEntity> entityType, class_1937 level) {
        // miscAnims hands the punch animation to the superclass constructor along with the type
        // and level.
        super(entityType, level, miscAnims);
    }

    public static class_5132.class_5133 createAttributes(){
        return GachaCharacterEntity.createGachaMobAttributes(heroTier).method_26868(class_5134.field_23719, 0.25D);
    }

    @Override
    public GachaCharacterEntity.HeroTier getTier() {
        return heroTier;
    }

    @Override
    public void unlockSkills(double ep) {
        super.unlockSkills(ep);

        // The comparison is strictly greater: an ep of exactly 10000 grants nothing extra, while
        // 10000.5 grants self-regeneration.
        if (ep > 10000) {
            ExtendedSkillUtils.grantSkill(this, CommonSkills.SELF_REGENERATION.get());
        }
    }

    @Override
    public void processAnimationTicks(int currentAnimationTicks, String currentMiscAnimation) {

    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.cache;
    }

    AnimationController<TemplateEntity> walkController = new AnimationController<>(this, "walkController", 4, state -> {
        if(state.getAnimatable().miscAnimationController.isPlayingTriggeredAnimation()) return PlayState.STOP;

        if (state.isMoving()) {
            if (state.getAnimatable().method_29511())
                return state.setAndContinue(DefaultAnimations.RUN);

            return state.setAndContinue(DefaultAnimations.WALK);
        }

        // Standing still plays nothing from this controller, so there is no idle loop.
        return PlayState.STOP;
    });

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllerRegistrar) {
        super.registerControllers(controllerRegistrar);
        controllerRegistrar.add(this.walkController);
    }

    @Override
    public List<AttackOption<TemplateEntity>> getPossibleAttackOptions() {
        return RAW_ATTACK_OPTIONS_LIST;
    }

    @Override
    public void refreshAttackOptions(double currentEP) {
        AttackSelector.super.refreshAttackOptions(currentEP);
    }

    @Override
    public void setAttackOptions(class_6005<AttackOption<TemplateEntity>> options) {
        this.attackOptions = options;
    }

    @Override
    public class_6005<AttackOption<TemplateEntity>> getAvailableAttackOptions() {
        return this.attackOptions;
    }
}
