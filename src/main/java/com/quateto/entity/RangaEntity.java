/*
 * Defines a gacha character at the CATASTROPHE tier whose behaviour runs on a SmartBrainLib brain
 * and whose animation runs on GeckoLib. The overridden method_5958 ticks the brain only while no
 * misc animation is playing, so a triggered animation pauses all of its AI. The brain senses only
 * being hurt. It always runs the owner-targeting and owner-following core tasks, fights through an
 * animated attack task, and changes activity on a schedule that is built lazily. Attack options
 * follow the AttackSelector contract and are stored in a field that setAttackOptions fills.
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

public class RangaEntity extends GachaCharacterEntity implements SmartBrainOwner<RangaEntity>, AttackSelector<RangaEntity> {
    /**
     * One GeckoLib cache per instance, handed back unchanged by getAnimatableInstanceCache.
     */
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
    /**
     * Shared by createAttributes and getTier, so the attribute scaling and the reported tier
     * always agree.
     */
    public static final HeroTier heroTier = HeroTier.CATASTROPHE;
    private SmartBrainSchedule schedule;
    /**
     * Stays null until setAttackOptions is called, so getAvailableAttackOptions returns null
     * before then.
     */
    private class_6005<AttackOption<RangaEntity>> attackOptions;

    public RangaEntity(class_1299<? extends GachaCharacterEntity> entityType, class_1937 level) {
        super(entityType, level);
    }

    public static class_5132.class_5133 createAttributes() {
        // Starts from the attributes scaled by the tier, then overrides one attribute with 0.25.
        return GachaCharacterEntity.createGachaMobAttributes(heroTier)
                .method_26868(class_5134.field_23719, 0.25D);
    }

    @Override
    public HeroTier getTier() {
        return heroTier;
    }

    @Override
    protected void method_5958() {
        super.method_5958();
        // Runs the super tick first. The brain is skipped entirely while a misc animation plays,
        // so targeting and following stop for that time.
        if (!isPlayingMiscAnimation()) this.tickBrain(this);
    }

    @Override
    public List<ExtendedSensor<RangaEntity>> getSensors() {
        // HurtBySensor is the only sensor, so the brain's memories come only from what hurt this
        // entity.
        return ObjectArrayList.of(new HurtBySensor<>());
    }

    @Override
    public BrainActivityGroup<RangaEntity> getCoreTasks() {
        // Core tasks run whatever the current activity is, so prioritising the owner's target and
        // following the owner never pause for the schedule.
        return BrainActivityGroup.coreTasks(new OwnerPrioritizeTarget<>(this), new SubordinateFollowOwner<>());
    }

    @Override
    public BrainActivityGroup<RangaEntity> getIdleTasks() {
        // No idle tasks, so in the idle activity only the core tasks act.
        return BrainActivityGroup.idleTasks();
    }

    @Override
    public BrainActivityGroup<RangaEntity> getFightTasks() {
        return BrainActivityGroup.fightTasks(new AnimatedAttackTask<RangaEntity>());
    }

    @Override
    public Map<class_4168, BrainActivityGroup<? extends RangaEntity>> getAdditionalTasks() {
        return class_156.method_654(new Object2ObjectOpenHashMap<>(), map -> {
            // Uses the same activity that the schedule switches to at 13000, so that switch runs
            // Tensura's humanoid sleep group.
            map.put(class_4168.field_18597, TensuraBehaviourHelper.getHumanoidSleepActivityGroup(this));
        });
    }

    @Override
    public SmartBrainSchedule getSchedule() {
        // Built on the first call and cached after that, so every later call returns the same
        // schedule object.
        if (this.schedule == null) {
            // Idle during the day, sleep from nightfall
            this.schedule = new SmartBrainSchedule().activityAt(10, class_4168.field_18595).activityAt(13000, class_4168.field_18597);
        }
        return this.schedule;
    }

    @NotNull
    @Override
    public class_4095.class_5303<?> method_28306() {
        return new SmartBrainProvider<>(this, true);
    }


    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllerRegistrar) {
        // The 4 is the transition length between animations on this controller.
        controllerRegistrar.add(new AnimationController<>(this, "walkController", 4, state -> {
            // Yields to the misc controller while it plays a triggered animation, so walk and idle
            // never overlay it.
            if (state.getAnimatable().miscAnimationController.isPlayingTriggeredAnimation()) {
                return PlayState.STOP;
            }
            if (this.method_6113()) {
            }
            if (state.isMoving()) {
                if (state.getAnimatable().method_6510()) {
                }
                // Any movement plays WALK, and standing still falls through to IDLE.
                return state.setAndContinue(DefaultAnimations.WALK);
            }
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
    public List<AttackOption<RangaEntity>> getPossibleAttackOptions() {
        // An empty list gives the AttackSelector defaults no options to pick from.
        return List.of();
    }

    @Override
    public void refreshAttackOptions(double currentEP) {
        AttackSelector.super.refreshAttackOptions(currentEP);
    }

    @Override
    public void setAttackOptions(class_6005<AttackOption<RangaEntity>> options) {
        this.attackOptions = options;
    }

    @Override
    public class_6005<AttackOption<RangaEntity>> getAvailableAttackOptions() {
        return this.attackOptions;
    }

    private static Float fightTaskWeight(class_1308 owner, class_1309 target) {
        // The weight is always 2, whatever the owner or target.
        return 2f;
    }

    private static boolean canIdle(RangaEntity entity) {
        return !entity.method_24345();
    }

    private static Integer idleDuration(class_1309 entity) {
        // Each call draws a fresh value from the entity's own random source, bounded by 30 and 60.
        return entity.method_59922().method_43051(30, 60);
    }

    private static boolean shouldNotHeal(RangaEntity entity) {
        return !entity.shouldHeal();
    }

    private static boolean wakeIfCannotSleep(RangaEntity entity) {
        // Returns true only when it actually called method_18400 because Tensura reports that
        // sleep can no longer continue.
        if (!TensuraBehaviourHelper.canContinueToSleep(entity)) {
            entity.method_18400();
            return true;
        }
        return false;
    }
}
