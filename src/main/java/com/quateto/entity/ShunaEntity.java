/*
 * Builds a follower character whose stats come from createGachaMobAttributes for its tier, with
 * field_23719 then set to 0.25. method_5958 runs the superclass step and then ticks the brain, but
 * not while a misc animation is playing. The brain's core group puts the owner's target first and
 * follows the owner, and fights run AnimatedAttackTask on a schedule built once. Attack options
 * are kept exactly as last set, and the list of possible options is empty.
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
import net.minecraft.class_156;
import net.minecraft.class_1937;
import net.minecraft.class_4095;
import net.minecraft.class_4097;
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
import software.bernie.geckolib.constant.DefaultAnimations;
import software.bernie.geckolib.util.GeckoLibUtil;

/**
 * A gacha character with fixed CATASTROPHE tier, a SmartBrain AI and a GeckoLib walk/idle
 * animation controller. The idle tasks are empty, and sleep is the only added activity.
 */
public class ShunaEntity extends GachaCharacterEntity implements SmartBrainOwner<ShunaEntity>, AttackSelector<ShunaEntity> {
    /**
     * One GeckoLib cache per entity, returned as is by getAnimatableInstanceCache.
     */
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
    public static final HeroTier heroTier = HeroTier.CATASTROPHE;

    /**
     * Null until getSchedule builds it on the first call.
     */
    private SmartBrainSchedule schedule;
    /**
     * Null until setAttackOptions runs, and getAvailableAttackOptions returns it unchanged.
     */
    private class_6005<AttackOption<ShunaEntity>> attackOptions;

    /**
     * Accepts any GachaCharacterEntity type, and unlike the Rimuru slime it sets no max EP of its
     * own.
     */
    public ShunaEntity(class_1299<? extends GachaCharacterEntity> entityType, class_1937 world) {
        super(entityType, world);
    }

    public static class_5132.class_5133 createAttributes() {
        // Base values derive from heroTier, so changing the tier changes these stats; only
        // field_23719 is overridden afterwards.
        return createGachaMobAttributes(heroTier).method_26868(class_5134.field_23719, 0.25d);
    }

    public HeroTier getTier() {
        return heroTier;
    }


    protected void method_5958() {
        super.method_5958();
        // On any tick where a misc animation plays, the brain is not ticked at all.
        if (!isPlayingMiscAnimation()) this.tickBrain(this);
    }

    /* Brain Stuff */

    public List<ExtendedSensor<ShunaEntity>> getSensors() {
        return ObjectArrayList.of(new HurtBySensor<>());
    }

    public BrainActivityGroup<ShunaEntity> getCoreTasks() {
        // OwnerPrioritizeTarget comes before SubordinateFollowOwner in the core group.
        return BrainActivityGroup.coreTasks(new OwnerPrioritizeTarget<>(this), new SubordinateFollowOwner<>());
    }

    public BrainActivityGroup<ShunaEntity> getIdleTasks() {
        return BrainActivityGroup.idleTasks(new class_4097<?>[0]);
    }

    public BrainActivityGroup<ShunaEntity> getFightTasks() {
        return BrainActivityGroup.fightTasks(new AnimatedAttackTask<ShunaEntity>());
    }

    public Map<class_4168, BrainActivityGroup<? extends ShunaEntity>> getAdditionalTasks() {
        // field_18597 is the same activity the schedule switches to at tick 13000, so that period
        // runs the humanoid sleep group.
        return class_156.method_654(new Object2ObjectOpenHashMap(), (map) -> {
            map.put(class_4168.field_18597, TensuraBehaviourHelper.getHumanoidSleepActivityGroup(this));
        });
    }

    public SmartBrainSchedule getSchedule() {
        // Created on first call: field_18595 from day tick 10 and field_18597 from tick 13000
        // onwards.
        if (this.schedule == null)
            this.schedule = (new SmartBrainSchedule())
                    .activityAt(10, class_4168.field_18595)
                    .activityAt(13000, class_4168.field_18597);

        return this.schedule;
    }

    private static Float fightDistance(class_1308 entity, class_1309 target) {
        return 2.0F;
    }

    private static boolean canIdle(ShunaEntity entity) {
        return !entity.method_24345();
    }

    private static Integer randomIdleTime(class_1309 entity) {
        // Draws a new value from the entity's random, with bounds 30 and 60, on each call.
        return entity.method_59922().method_43051(30, 60);
    }

    private static boolean notNeedingHeal(ShunaEntity entity) {
        return !entity.shouldHeal();
    }

    /**
     * Besides answering, calls method_18400 on the entity whenever canContinueToSleep refuses.
     */
    private static boolean shouldWakeUp(ShunaEntity entity) {
        if (!TensuraBehaviourHelper.canContinueToSleep(entity)) {
            entity.method_18400();
            return true;
        } else {
            return false;
        }
    }

    @NotNull
    public class_4095.class_5303<?> method_28306() {
        // SmartBrainProvider builds the brain from this owner's sensor and task getters.
        return new SmartBrainProvider(this, true);
    }

    public void registerControllers(AnimatableManager.ControllerRegistrar controllerRegistrar) {
        // One controller, named walkController, with a transition length of 4.
        controllerRegistrar.add(new AnimationController(this, "walkController", 4, (state) -> {
            // Stops this controller while the misc controller plays a triggered animation, so walk
            // and idle do not play over it.
            if (((ShunaEntity)state.getAnimatable()).miscAnimationController.isPlayingTriggeredAnimation()) {
                return PlayState.STOP;
            } else {
                if (this.method_6113()) {
                }

                if (state.isMoving()) {
                    if (((ShunaEntity)state.getAnimatable()).method_6510()) {
                    }

                    // A moving state selects WALK and a still one selects IDLE, and setAndContinue
                    // keeps the controller running either way.
                    return state.setAndContinue(DefaultAnimations.WALK);
                } else {
                    return state.setAndContinue(DefaultAnimations.IDLE);
                }
            }
        }));
    }

    public void processAnimationTicks(int currentAnimationTicks, String currentMiscAnimation) {
    }

    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.cache;
    }

    @Override
    public List<AttackSelector.AttackOption<ShunaEntity>> getPossibleAttackOptions() {
        // An immutable empty list, so nothing is offered from here.
        return List.of();
    }

    @Override
    public void refreshAttackOptions(double entityEP) {
        // Delegates straight to the AttackSelector default with the same EP value.
        AttackSelector.super.refreshAttackOptions(entityEP);
    }

    @Override
    public void setAttackOptions(class_6005<AttackSelector.AttackOption<ShunaEntity>> attackOptions) {
        // Keeps the given reference; getAvailableAttackOptions returns this same object.
        this.attackOptions = attackOptions;
    }

    @Override
    public class_6005<AttackSelector.AttackOption<ShunaEntity>> getAvailableAttackOptions() {
        return this.attackOptions;
    }
}
