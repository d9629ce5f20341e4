/*
 * Defines a second gacha character mob built the same way: a SmartBrainLib brain made in
 * method_28306 from the sensor, task, extra-activity and schedule getters, ticked only while no
 * misc animation plays. Two dagger attacks are listed in RAW_ATTACK_OPTIONS_LIST for the
 * AttackSelector methods, and processAnimationTicks hits the target halfway through whichever
 * attack is playing. Its walkController, held in a field and added in registerControllers, picks
 * sleep, run or walk first. Otherwise it keeps an idle variant that is already running, or picks a
 * new one at random every 40 ticks.
 */
package com.quateto.entity;

import com.quateto.entity.ai.AnimatedAttackTask;
import com.quateto.entity.ai.OwnerPrioritizeTarget;
import com.quateto.entity.misc.AttackSelector;

import io.github.manasmods.tensura.entity.ai.behaviour.path.SubordinateFollowOwner;
import io.github.manasmods.tensura.entity.ai.behaviour.TensuraBehaviourHelper;

import it.unimi.dsi.fastutil.objects.Object2ObjectOpenHashMap;
import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.util.List;
import java.util.Map;

import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1937;
import net.minecraft.class_4095;
import net.minecraft.class_4168;
import net.minecraft.class_5132;
import net.minecraft.class_5134;
import net.minecraft.class_6005;
import net.tslat.smartbrainlib.api.SmartBrainOwner;
import net.tslat.smartbrainlib.api.core.BrainActivityGroup;
import net.tslat.smartbrainlib.api.core.SmartBrainProvider;
import net.tslat.smartbrainlib.api.core.schedule.SmartBrainSchedule;
import net.tslat.smartbrainlib.api.core.sensor.ExtendedSensor;
import net.tslat.smartbrainlib.api.core.sensor.vanilla.HurtBySensor;

import org.jetbrains.annotations.NotNull;

import software.bernie.geckolib.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.animation.AnimatableManager;
import software.bernie.geckolib.animation.AnimationController;
import software.bernie.geckolib.animation.PlayState;
import software.bernie.geckolib.animation.RawAnimation;
import software.bernie.geckolib.constant.DefaultAnimations;
import software.bernie.geckolib.util.GeckoLibUtil;

public class GobweEntity extends GachaCharacterEntity implements SmartBrainOwner<GobweEntity>, AttackSelector<GobweEntity> {

    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    // Sleep and idle animations
    public static final RawAnimation SLEEP =         RawAnimation.begin().thenLoop("sleep");
    public static final RawAnimation IDLE_1 =        RawAnimation.begin().thenLoop("idle1");
    public static final RawAnimation IDLE_2 =        RawAnimation.begin().thenLoop("idle2");
    public static final RawAnimation IDLE_3 =        RawAnimation.begin().thenLoop("idle3");

    // Combat animations
    public static final RegisterableAnim DAGGER_STRIKE = RegisterableAnim.simple("dagger_strike", 30);
    public static final RegisterableAnim DOUBLE_DAGGER_STRIKE = RegisterableAnim.simple("double_dagger_strike", 25);

    /**
     * The controller compares against these three by reference to tell whether an idle is already
     * playing.
     */
    public static final RawAnimation[] IDLES = {IDLE_1, IDLE_2, IDLE_3};

    public static final RegisterableAnim[] miscAnims = new RegisterableAnim[]{
            DAGGER_STRIKE,
            DOUBLE_DAGGER_STRIKE
    };

    /**
     * Both strikes need method_42150 on the current method_5968 entity. The numbers 0, 8 and 3e4,
     * 2 go to AttackOption as written.
     */
    public static final List<AttackOption<GobweEntity>> RAW_ATTACK_OPTIONS_LIST = List.of(
            new AttackOption<>(DAGGER_STRIKE.animationName, 0,8,
                    (e)-> e.method_42150(e.method_5968())),
            new AttackOption<>(DOUBLE_DAGGER_STRIKE.animationName, 3e4,2, (e)-> e.method_42150(e.method_5968()))
    );

    public static final HeroTier heroTier = HeroTier.S_CLASS;

    private SmartBrainSchedule schedule;
    /**
     * Stays null until setAttackOptions is called.
     */
    private class_6005<AttackOption<GobweEntity>> attackOptions;

    @Override
    public List<AttackOption<GobweEntity>> getPossibleAttackOptions() {
        return RAW_ATTACK_OPTIONS_LIST;
    }

    @Override
    public void refreshAttackOptions(double currentEP) {
        // Delegates straight to the AttackSelector default.
        AttackSelector.super.refreshAttackOptions(currentEP);
    }

    @Override
    public void setAttackOptions(class_6005<AttackOption<GobweEntity>> options) {
        this.attackOptions = options;
    }

    @Override
    public class_6005<AttackOption<GobweEntity>> getAvailableAttackOptions() {
        return this.attackOptions;
    }

    public GobweEntity(class_1299<? extends GachaCharacterEntity> entityType, class_1937 level) {
        super(entityType, level, miscAnims);
    }

    @Override
    protected void method_5958() {
        super.method_5958();

        // Skipping the brain during a misc animation keeps any new attack, retarget or follow from
        // starting in the middle of a strike.
        if (!this.isPlayingMiscAnimation()) {
            this.tickBrain(this);
        }
    }

    @Override
    public List<ExtendedSensor<GobweEntity>> getSensors() {
        return ObjectArrayList.of(new HurtBySensor<>());
    }

    @Override
    public BrainActivityGroup<GobweEntity> getCoreTasks() {
        // Core tasks run in every activity: owner-driven targeting and following the owner.
        return BrainActivityGroup.coreTasks(new OwnerPrioritizeTarget<>(this), new SubordinateFollowOwner<>());
    }

    @Override
    public BrainActivityGroup<GobweEntity> getIdleTasks() {
        return BrainActivityGroup.idleTasks();
    }

    @Override
    public BrainActivityGroup<GobweEntity> getFightTasks() {
        return BrainActivityGroup.fightTasks(new AnimatedAttackTask<GobweEntity>());
    }

    @Override
    public Map<class_4168, BrainActivityGroup<? extends GobweEntity>> getAdditionalTasks() {
        Map<class_4168, BrainActivityGroup<? extends GobweEntity>> additional = new Object2ObjectOpenHashMap<>();

        // Keys the humanoid sleep group to the same activity the schedule switches to at tick
        // 13000.
        additional.put(class_4168.field_18597, TensuraBehaviourHelper.getHumanoidSleepActivityGroup(this));

        return additional;
    }

    @Override
    public SmartBrainSchedule getSchedule() {
        // Built lazily once and then reused on each call.
        if (schedule == null) {
            schedule = new SmartBrainSchedule()
                    .activityAt(10, class_4168.field_18595)
                    .activityAt(13000, class_4168.field_18597);
        }
        return schedule;
    }

    @Override
    public @NotNull class_4095.class_5303<?> method_28306() {
        return new SmartBrainProvider<>(this, true);
    }

    public static class_5132.class_5133 createAttributes() {
        // Starts from the tier-based gacha attributes and sets field_23719 to 0.25.
        return GachaCharacterEntity.createGachaMobAttributes(heroTier)
                .method_26868(class_5134.field_23719, 0.25);
    }

    @Override
    public HeroTier getTier() {
        return heroTier;
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllerRegistrar) {
        super.registerControllers(controllerRegistrar);
        controllerRegistrar.add(walkController);
    }

    /**
     * With the durations 30 and 25 given to RegisterableAnim.simple, the dagger strike hits at
     * tick 15 and the double dagger strike at 25 / 2 = 12 after integer division.
     */
    @Override
    public void processAnimationTicks(int currentAnimationTicks, String currentMiscAnimation) {
        // Both strikes land halfway through their animation.
        this.hitTargetAt(currentAnimationTicks, this.getMiscAnimationDuration(currentMiscAnimation) / 2, 1.0F, 0);
    }

    /**
     * Triggered attacks stop this controller, sleep comes before movement, and movement comes
     * before idling, so an idle never plays over a strike or a walk.
     */
    AnimationController<GobweEntity> walkController = new AnimationController<>(this, "walkController", 4, state -> {
        if(state.getAnimatable().miscAnimationController.isPlayingTriggeredAnimation())
            return PlayState.STOP;

        if (method_6113()) {
            return state.setAndContinue(SLEEP);
        }

        if(state.isMoving()) {
            if(state.getAnimatable().method_6510()){
                return state.setAndContinue(DefaultAnimations.RUN);
            }

            return state.setAndContinue(DefaultAnimations.WALK);
        }

        // The check is by reference, so it only matches when the controller hands back one of the
        // static IDLES objects set below.
        RawAnimation currentAnimation = state.getController().getCurrentRawAnimation();

        // Let an idle variant that is already playing run on
        for (RawAnimation idles : IDLES) {
            if (currentAnimation == idles) {
                return PlayState.CONTINUE;
            }
        }

        // New idles start only on ticks where field_6012 is a multiple of 40. For example, at 80 a
        // pick is made, and at 81 the method falls through to STOP.
        if (field_6012 % 40 == 0) {
            // Thresholds split the draw: 0.1 gives IDLE_3, 0.3 gives IDLE_2, and 0.7 gives IDLE_1.
            float rand = field_5974.method_43057();
            if (rand < 0.2) {
                return state.setAndContinue(IDLE_3);
            } else if (rand < 0.4) {
                return state.setAndContinue(IDLE_2);
            } else {
                return state.setAndContinue(IDLE_1);
            }
        }

        return PlayState.STOP;
    });

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }

    @SuppressWarnings("unused")
    private static Float fightTaskWeight(class_1308 owner, class_1309 target) {
        return 2F;
    }

    /**
     * True unless method_24345 holds for the entity.
     */
    private static boolean isIdleAllowed(GobweEntity entity) {
        return !entity.method_24345();
    }

    /**
     * Returns method_43051 on the entity's method_59922 with bounds 30 and 60.
     */
    private static Integer idleCooldownTicks(class_1309 entity) {
        return entity.method_59922().method_43051(30, 60);
    }

    private static boolean isNotHealing(GobweEntity entity) {
        return !entity.shouldHeal();
    }

    /**
     * Calls method_18400 and returns true when TensuraBehaviourHelper.canContinueToSleep fails;
     * otherwise it returns false and changes nothing.
     */
    private static boolean stopSleepingIfNeeded(GobweEntity entity) {
        if (!TensuraBehaviourHelper.canContinueToSleep(entity)) {
            entity.method_18400();
            return true;
        }
        return false;
    }
}
