/*
 * Defines an S_CLASS tier character whose behaviour runs on a SmartBrainLib brain and whose walk
 * or idle animation is chosen by a GeckoLib controller. SmartBrainProvider builds the brain from
 * the sensor, core, idle, fight and additional activity groups declared here. getSchedule switches
 * between two activities by time of day. The brain is only ticked while no misc animation plays,
 * so an attack animation started by AnimatedAttackTask holds back further brain decisions until it
 * ends. The weighted attack list is stored through setAttackOptions and read back by
 * AnimatedAttackTask, which asks for a refresh while it is still null.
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

public class SoukaEntity extends GachaCharacterEntity implements SmartBrainOwner<SoukaEntity>, AttackSelector<SoukaEntity> {

    // Animation
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    // Stats
    public static final GachaCharacterEntity.HeroTier heroTier = GachaCharacterEntity.HeroTier.S_CLASS;

    // Brain
    private SmartBrainSchedule schedule;
    /**
     * Stays null until setAttackOptions is called; AnimatedAttackTask sees that null through
     * getAvailableAttackOptions and calls characterAbilityRefesh before it rolls.
     */
    private class_6005<AttackOption<SoukaEntity>> attackOptions;

    public SoukaEntity(class_1299<? extends GachaCharacterEntity> entityType, class_1937 level) {
        super(entityType, level);
    }

    public static class_5132.class_5133 createAttributes(){
        // Starts from the tier's shared attribute set and overrides field_23719 with 0.25 for this
        // entity only.
        return GachaCharacterEntity.createGachaMobAttributes(heroTier).method_26868(class_5134.field_23719, 0.25D);
    }

    /**
     * Returns the same static tier that createAttributes uses, so the attribute set and the
     * reported tier cannot drift apart.
     */
    @Override
    public GachaCharacterEntity.HeroTier getTier() {
        return heroTier;
    }

    @Override
    protected void method_5958() {
        super.method_5958();

        // Skipping tickBrain while a misc animation plays means no task starts or ticks
        // mid-animation; the superclass step above still runs on every call.
        if(!this.isPlayingMiscAnimation()) {
            this.tickBrain(this);
        }
    }

    @Override
    public List<ExtendedSensor<SoukaEntity>> getSensors() {
        //Sensors
        return ObjectArrayList.of(new HurtBySensor<>());
    }

    @Override
    public BrainActivityGroup<SoukaEntity> getCoreTasks() {
        //Core Tasks
        return BrainActivityGroup.coreTasks(new OwnerPrioritizeTarget<>(this), new SubordinateFollowOwner<>());
    }

    @Override
    public BrainActivityGroup<SoukaEntity> getIdleTasks() {
        //Idle Tasks
        return BrainActivityGroup.idleTasks();
    }

    @Override
    public BrainActivityGroup<SoukaEntity> getFightTasks() {
        // AnimatedAttackTask is the only fight task; it picks an option by weight and plays it as
        // a misc animation.
        return BrainActivityGroup.fightTasks(new AnimatedAttackTask<SoukaEntity>());
    }

    @Override
    public Map<class_4168, BrainActivityGroup<? extends SoukaEntity>> getAdditionalTasks() {
        // Night activity maps to the shared humanoid sleep group; the idle group stays empty.
        return class_156.method_654(new Object2ObjectOpenHashMap<>(), map -> {
            map.put(class_4168.field_18597, TensuraBehaviourHelper.getHumanoidSleepActivityGroup(this));
        });
    }

    @Override
    public SmartBrainSchedule getSchedule() {
        // Built on the first call and cached in the field, so every later call returns the same
        // instance.
        if (schedule == null) {
            schedule = new SmartBrainSchedule()
                    .activityAt(10, class_4168.field_18595) // Idle
                    .activityAt(13000, class_4168.field_18597); // Night
        }

        return schedule;
    }

    private static Float fightTasksConstant(class_1308 owner, class_1309 target){
        return 2.0f;
    }

    @Override
    public @NotNull class_4095.class_5303<?> method_28306() {
        // SmartBrainProvider collects the sensors and activity groups from the SmartBrainOwner
        // methods above to build the brain.
        return new SmartBrainProvider(this, true);
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllerRegistrar) {
        //Basic Movement
        controllerRegistrar.add(new AnimationController<>(this, "walkController", 4, state -> {
            // A triggered misc animation, such as an attack, owns the body, so this controller
            // stops instead of layering walk or idle over it.
            if(state.getAnimatable().miscAnimationController.isPlayingTriggeredAnimation()) {
                return PlayState.STOP;
            }

            if (method_6113()) {
                //Sleeping Movement
            }

            // Only movement decides the result here: moving gives WALK and standing gives IDLE,
            // whatever method_6113 or method_6510 return.
            if(state.isMoving()) {
                if(state.getAnimatable().method_6510()) {
                    //Attacking Movement
                }

                //Walking Movement
                return state.setAndContinue(DefaultAnimations.WALK);
            }

            //Idle Movement
            return state.setAndContinue(DefaultAnimations.IDLE);
        }));
    }

    @Override
    public void processAnimationTicks(int currentAnimationTicks, String currentMiscAnimation) {

    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.cache;
    }

    @Override
    public List<AttackOption<SoukaEntity>> getPossibleAttackOptions() {
        // Offers no attack options; List.of() with no arguments gives an immutable empty list.
        return List.of(

        );
    }

    @Override
    public void refreshAttackOptions(double currentEP) {
        AttackSelector.super.refreshAttackOptions(currentEP);
    }

    @Override
    public void setAttackOptions(class_6005<AttackOption<SoukaEntity>> options) {
        // Replaces the whole list; the previous one is dropped, not merged.
        this.attackOptions = options;
    }

    @Override
    public class_6005<AttackOption<SoukaEntity>> getAvailableAttackOptions() {
        return this.attackOptions;
    }

    private static boolean coreSleepCheck(SoukaEntity soukaEntity) {
        if (!TensuraBehaviourHelper.canContinueToSleep(soukaEntity)) {
            soukaEntity.method_18400();
            return true;
        }
        return false;
    }

    private static boolean idleNotBusy(SoukaEntity soukaEntity) {
        return !soukaEntity.method_24345();
    }

    private static boolean idleNotHealing(SoukaEntity soukaEntity) {
        return !soukaEntity.shouldHeal();
    }

    private static Integer idleDelay(class_1309 livingEntity) {
        return livingEntity.method_59922().method_43051(30, 60);
    }
}
