/*
 * Builds a follower character whose attributes come from createGachaMobAttributes for its tier,
 * with field_23719 then pinned to 0.25. Its brain ticks after the superclass step in method_5958,
 * but only on ticks with no misc animation playing. The core group prioritizes the owner's target
 * and then follows the owner, fights use AnimatedAttackTask, and a schedule created on first use
 * switches activities at ticks 10 and 13000. Attack options are returned exactly as last stored,
 * and the set of possible options is empty.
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
 * A gacha character with fixed CATASTROPHE tier, a SmartBrain AI with empty idle tasks, and a
 * GeckoLib controller that plays walk or idle.
 */
public class SoueiEntity extends GachaCharacterEntity implements SmartBrainOwner<SoueiEntity>, AttackSelector<SoueiEntity> {
    /**
     * A per-entity GeckoLib cache with this instance as the animatable.
     */
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
    public static final HeroTier heroTier = HeroTier.CATASTROPHE;

    /**
     * Stays null until the first getSchedule call builds it.
     */
    private SmartBrainSchedule schedule;
    /**
     * Null until setAttackOptions is called, so getAvailableAttackOptions can return null before
     * then.
     */
    private class_6005<AttackOption<SoueiEntity>> attackOptions;

    /**
     * Takes any GachaCharacterEntity type and sets no max EP, unlike the Rimuru slime constructor.
     */
    public SoueiEntity(class_1299<? extends GachaCharacterEntity> entityType, class_1937 world) {
        super(entityType, world);
    }

    public static class_5132.class_5133 createAttributes() {
        // The tier decides the base attributes, and field_23719 is overwritten to 0.25 after them.
        return createGachaMobAttributes(heroTier).method_26868(class_5134.field_23719, 0.25d);
    }

    public HeroTier getTier() {
        return heroTier;
    }


    protected void method_5958() {
        super.method_5958();
        // Ticks where isPlayingMiscAnimation is true skip the brain entirely.
        if (!isPlayingMiscAnimation()) this.tickBrain(this);
    }

    /* Brain Stuff */

    public List<ExtendedSensor<SoueiEntity>> getSensors() {
        return ObjectArrayList.of(new HurtBySensor<>());
    }

    public BrainActivityGroup<SoueiEntity> getCoreTasks() {
        // Core order is OwnerPrioritizeTarget first, then SubordinateFollowOwner.
        return BrainActivityGroup.coreTasks(new OwnerPrioritizeTarget<>(this), new SubordinateFollowOwner<>());
    }

    public BrainActivityGroup<SoueiEntity> getIdleTasks() {
        return BrainActivityGroup.idleTasks(new class_4097<?>[0]);
    }

    public BrainActivityGroup<SoueiEntity> getFightTasks() {
        return BrainActivityGroup.fightTasks(new AnimatedAttackTask<SoueiEntity>());
    }

    public Map<class_4168, BrainActivityGroup<? extends SoueiEntity>> getAdditionalTasks() {
        // Keyed by field_18597, the activity scheduled from tick 13000, so that activity runs the
        // humanoid sleep group.
        return class_156.method_654(new Object2ObjectOpenHashMap(), (map) -> {
            map.put(class_4168.field_18597, TensuraBehaviourHelper.getHumanoidSleepActivityGroup(this));
        });
    }

    public SmartBrainSchedule getSchedule() {
        // Built once: field_18595 from tick 10 and field_18597 from tick 13000, so tick 14000
        // falls in field_18597.
        if (this.schedule == null)
            this.schedule = (new SmartBrainSchedule())
                    .activityAt(10, class_4168.field_18595)
                    .activityAt(13000, class_4168.field_18597);

        return this.schedule;
    }

    private static Float fightDistance(class_1308 entity, class_1309 target) {
        return 2.0F;
    }

    private static boolean canIdle(SoueiEntity entity) {
        return !entity.method_24345();
    }

    private static Integer randomIdleTime(class_1309 entity) {
        // A new value is drawn from the entity's random, with bounds 30 and 60, each time.
        return entity.method_59922().method_43051(30, 60);
    }

    private static boolean notNeedingHeal(SoueiEntity entity) {
        return !entity.shouldHeal();
    }

    /**
     * Has a side effect: when canContinueToSleep returns false, method_18400 runs on the entity
     * before true comes back.
     */
    private static boolean shouldWakeUp(SoueiEntity entity) {
        if (!TensuraBehaviourHelper.canContinueToSleep(entity)) {
            entity.method_18400();
            return true;
        } else {
            return false;
        }
    }

    @NotNull
    public class_4095.class_5303<?> method_28306() {
        // The brain is assembled from this owner's sensor and task getters.
        return new SmartBrainProvider(this, true);
    }

    public void registerControllers(AnimatableManager.ControllerRegistrar controllerRegistrar) {
        // Registers a single walkController with a transition length of 4.
        controllerRegistrar.add(new AnimationController(this, "walkController", 4, (state) -> {
            // Returns STOP while the misc controller runs a triggered animation, leaving the model
            // to that animation.
            if (((SoueiEntity)state.getAnimatable()).miscAnimationController.isPlayingTriggeredAnimation()) {
                return PlayState.STOP;
            } else {
                if (this.method_6113()) {
                }

                if (state.isMoving()) {
                    if (((SoueiEntity)state.getAnimatable()).method_6510()) {
                    }

                    // Movement selects WALK and stillness selects IDLE, and setAndContinue keeps
                    // the controller active in both cases.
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
    public List<AttackOption<SoueiEntity>> getPossibleAttackOptions() {
        // An immutable empty list, so no attack comes from here.
        return List.of();
    }

    @Override
    public void refreshAttackOptions(double entityEP) {
        // Passes the same EP value to the AttackSelector default.
        AttackSelector.super.refreshAttackOptions(entityEP);
    }

    @Override
    public void setAttackOptions(class_6005<AttackOption<SoueiEntity>> attackOptions) {
        // Holds the reference as given, and the getter below returns it unchanged.
        this.attackOptions = attackOptions;
    }

    @Override
    public class_6005<AttackOption<SoueiEntity>> getAvailableAttackOptions() {
        return this.attackOptions;
    }
}
