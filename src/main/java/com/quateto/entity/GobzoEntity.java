/*
 * Defines an S_CLASS character mob whose behaviour runs on a SmartBrainLib brain and whose looks
 * run on GeckoLib animation controllers. Each call of method_5958 first runs the superclass
 * update. It then ticks the brain only when no misc animation is playing, so brain tasks are
 * paused while an attack animation runs. The brain targets and follows through its core tasks,
 * fights through AnimatedAttackTask, and switches to a sleep group on a fixed schedule. Attacks
 * come from a fixed list of options whose animation names match the misc animations given to the
 * superclass, and processAnimationTicks lands each hit at a set fraction of its animation. A walk
 * controller picks sleep, run, walk and idle loops from movement, a synced panic flag and the last
 * damage source.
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

import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_156;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;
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
import software.bernie.geckolib.util.GeckoLibUtil;

public class GobzoEntity extends GachaCharacterEntity implements SmartBrainOwner<GobzoEntity>, AttackSelector<GobzoEntity> {
    /**
     * GeckoLib cache created per entity and handed out by getAnimatableInstanceCache.
     */
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    /**
     * Looping animations that only the walkController below chooses between; the strings must
     * match the names in the entity's animation file.
     */
    public static final RawAnimation IDLE_1 = RawAnimation.begin().thenLoop("idle");
    public static final RawAnimation IDLE_2 = RawAnimation.begin().thenLoop("idle2");
    public static final RawAnimation IDLE_3 = RawAnimation.begin().thenLoop("idle3");
    public static final RawAnimation SLEEP = RawAnimation.begin().thenLoop("sleep");
    public static final RawAnimation WALK = RawAnimation.begin().thenLoop("walk");
    public static final RawAnimation WALK_CURIOUS = RawAnimation.begin().thenLoop("walk_curious");
    public static final RawAnimation RUN = RawAnimation.begin().thenLoop("run");
    public static final RawAnimation FEAR_RUN = RawAnimation.begin().thenLoop("fear_run");
    public static final RawAnimation RUN_2 = RawAnimation.begin().thenLoop("run_2");
    public static final RawAnimation JUMP = RawAnimation.begin().thenLoop("jump2");
    /**
     * One-shot misc animations with their lengths; the jump attack's 3 * 20 gives 60.
     */
    public static final RegisterableAnim ATTACK = RegisterableAnim.simple("attack", 30);
    public static final RegisterableAnim ATTACK_2 = RegisterableAnim.simple("attack2", 45);
    public static final RegisterableAnim JUMP_ATTACK = RegisterableAnim.simple("jump attack", 3 * 20);
    /**
     * Synced Boolean key owned by this class and given its default false in method_5693; the walk
     * controller reads it to pick FEAR_RUN over walking.
     */
    public static final class_2940<Boolean> PANIC = class_2945.method_12791(GobzoEntity.class, class_2943.field_13323);

    /**
     * The idle loops the walk controller treats as settled: a current animation found here is kept
     * rather than rolled again.
     */
    public static final RawAnimation[] IDLES = {IDLE_1, IDLE_2, IDLE_3};
    /**
     * Passed to the superclass constructor; its three animation names are the same ones the attack
     * options below use.
     */
    public static final RegisterableAnim[] miscAnims = new RegisterableAnim[]{ATTACK, ATTACK_2, JUMP_ATTACK};

    /**
     * Shared by createAttributes and getTier so both report the same tier.
     */
    public static final HeroTier heroTier = HeroTier.S_CLASS;

    /**
     * Starts from the tier's base attributes and overrides class_5134.field_23719 with 0.22.
     */
    public static class_5132.class_5133 createAttributes() {
        return GachaCharacterEntity.createGachaMobAttributes(heroTier)
                .method_26868(class_5134.field_23719, 0.22);
    }

    @Override
    public HeroTier getTier() {
        return heroTier;
    }

    @Override
    protected void method_5693(class_2945.class_9222 builder) {
        // The superclass entries go in first, then PANIC with default false, so every new instance
        // starts out of panic.
        super.method_5693(builder);
        builder.method_56912(PANIC, false);
    }

    public GobzoEntity(class_1299<? extends GachaCharacterEntity> entityType, class_1937 level) {
        // Hands the misc animation list to the superclass; HakuroEntity uses the constructor
        // without one.
        super(entityType, level, miscAnims);
    }

    @Override
    protected void method_5958() {
        super.method_5958();
        // While a misc animation plays the brain is not ticked at all, so no brain task runs until
        // that animation ends.
        if (!isPlayingMiscAnimation()) {
            tickBrain(this);
        }
    }

    @Override
    public List<ExtendedSensor<GobzoEntity>> getSensors() {
        // HurtBySensor is the only sensor, so the brain learns of nothing but who hurt the mob.
        return ObjectArrayList.of(new HurtBySensor<>());
    }

    @Override
    public BrainActivityGroup<GobzoEntity> getCoreTasks() {
        // Core tasks run whatever the current activity, so owner targeting and following stay
        // active alongside fighting and sleeping.
        return BrainActivityGroup.coreTasks(new OwnerPrioritizeTarget<>(this), new SubordinateFollowOwner<>());
    }

    @Override
    public BrainActivityGroup<GobzoEntity> getIdleTasks() {
        // No idle tasks: outside fight and sleep, only the core tasks act.
        return BrainActivityGroup.idleTasks();
    }

    @Override
    public BrainActivityGroup<GobzoEntity> getFightTasks() {
        // The single fight task, built with no arguments.
        return BrainActivityGroup.fightTasks(new AnimatedAttackTask<GobzoEntity>());
    }

    @Override
    public Map<class_4168, BrainActivityGroup<? extends GobzoEntity>> getAdditionalTasks() {
        // Registers the sleep group under class_4168.field_18597, the activity the schedule
        // switches to at tick 13000; method_654 fills the new map and returns it.
        return class_156.method_654(new Object2ObjectOpenHashMap<>(), map ->
                map.put(class_4168.field_18597, TensuraBehaviourHelper.getHumanoidSleepActivityGroup(this)));
    }

    private SmartBrainSchedule schedule;
    @Override
    public SmartBrainSchedule getSchedule() {
        // Built on the first call and cached, so each entity keeps one schedule object.
        if (schedule == null){
            // Two switch points: field_18595 from tick 10 and field_18597 from tick 13000, so the
            // sleep activity holds from 13000 until the cycle wraps back to 10.
            schedule = new SmartBrainSchedule()
                    .activityAt(10, class_4168.field_18595)
                    .activityAt(13000, class_4168.field_18597);
        }
        return schedule;
    }

    @NotNull
    @Override
    public class_4095.class_5303<?> method_28306() {
        // SmartBrainLib builds the brain from this class's sensors, task groups and schedule.
        return new SmartBrainProvider<>(this, true);
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllerRegistrar) {
        super.registerControllers(controllerRegistrar);
        // Transition length 4 between the loops this controller sets.
        controllerRegistrar.add(new AnimationController<>(this, "walkController", 4, state -> {
            // While the misc controller plays a triggered animation this controller stops, so walk
            // and attack animations do not mix.
            if (state.getAnimatable().miscAnimationController.isPlayingTriggeredAnimation()) {
                return PlayState.STOP;
            }
            // Read before any set, so the checks below compare against what is playing right now.
            var currentAnimation = state.getController().getCurrentRawAnimation();
            // Order matters: sleeping wins over movement, and while moving, method_6510 being true
            // wins over panic.
            if (this.method_6113()) {
                return state.setAndContinue(SLEEP);
            } else if (state.isMoving()) {
                if (state.getAnimatable().method_6510()) {
                    return state.setAndContinue(RUN);
                } else if (this.field_6011.method_12789(PANIC)) {
                    return state.setAndContinue(FEAR_RUN);
                } else {
                    // A walk variant is rolled only when neither walk is playing, so it is not
                    // rolled again every frame; e.g. rand 0.3 picks WALK_CURIOUS, which then stays
                    // until the mob stops or switches to RUN or FEAR_RUN.
                    if (currentAnimation != WALK_CURIOUS && currentAnimation != WALK) {
                        float rand = this.field_5974.method_43057();
                        if (rand <= 0.5) return state.setAndContinue(WALK_CURIOUS);
                        else return state.setAndContinue(WALK);
                    }
                }
                return PlayState.CONTINUE;
            } else {
                // An idle that is already playing is kept, so the choice below is made once each
                // time the mob comes to rest.
                for (RawAnimation idle : IDLES) {
                    if (currentAnimation == idle) return PlayState.CONTINUE;
                }

                class_1282 source = this.method_6081();
                // If the last damage source has an entity that is a player for which method_6171
                // is true, IDLE_3 replaces the random idles.
                if (source != null && source.method_5529() != null) {
                    class_1297 attacker = source.method_5529();
                    if (attacker instanceof class_1657 player && this.method_6171(player)) {
                        return state.setAndContinue(IDLE_3);
                    }
                }

                float rand = this.field_5974.method_43057();
                // Roughly 60% of rests get IDLE_1 and the rest IDLE_2; e.g. rand 0.75 gives
                // IDLE_2.
                if (rand < 0.6) return state.setAndContinue(IDLE_1);
                else return state.setAndContinue(IDLE_2);
            }
        }));
    }

    @Override
    public void processAnimationTicks(int currentAnimationTicks, String currentMiscAnimation) {
        // Attacks land halfway through; the jump attack lands two thirds in, as it comes down.
        int duration = this.getMiscAnimationDuration(currentMiscAnimation);
        // With the lengths registered above, ATTACK (30) hits at tick 15, ATTACK_2 (45) at 22 by
        // integer division, and JUMP_ATTACK (60) at 60 * 2 / 3 = 40.
        this.hitTargetAt(currentAnimationTicks, currentMiscAnimation.equals(JUMP_ATTACK.animationName) ? duration * 2 / 3 : duration / 2, 1.0F, 0);
    }

    @Override
    public void refreshAttackOptions(double currentEP) {
        // Defers to the AttackSelector default with the current EP unchanged.
        AttackSelector.super.refreshAttackOptions(currentEP);
    }

    /**
     * Holds whatever setAttackOptions last stored; null until the first call.
     */
    private class_6005<AttackOption<GobzoEntity>> attackOptions;

    @Override
    public void setAttackOptions(class_6005<AttackOption<GobzoEntity>> options) {
        this.attackOptions = options;
    }

    @Override
    public class_6005<AttackOption<GobzoEntity>> getAvailableAttackOptions() {
        // Returns the stored field as is, so a caller before setAttackOptions gets null.
        return this.attackOptions;
    }

    /**
     * Static and immutable, shared by every GobzoEntity and returned as is by
     * getPossibleAttackOptions. All three entries share one action, calling method_42150 on the
     * entity with method_5968's result; they differ only in animation name and in the number pairs
     * 0.0 and 8, 0.0 and 2, 100000.0 and 3.
     */
    public static final List<AttackOption<GobzoEntity>> RAW_ATTACK_OPTIONS_LIST = List.of(
        new AttackOption<>(ATTACK.animationName, 0.0, 8, e -> e.method_42150(e.method_5968())),
        new AttackOption<>(ATTACK_2.animationName, 0.0, 2, e -> e.method_42150(e.method_5968())),
        new AttackOption<>(JUMP_ATTACK.animationName, 100000.0, 3, e -> e.method_42150(e.method_5968()))
    );

    @Override
    public List<AttackOption<GobzoEntity>> getPossibleAttackOptions() {
        return RAW_ATTACK_OPTIONS_LIST;
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.cache;
    }

    // Basic procedures
    private static Float fightTaskScore(class_1308 entity, class_1309 target) {
        // Constant score, whatever the entity or target.
        return 2F;
    }

    private static boolean canIdleWhenAwake(GobzoEntity entity) {
        // True exactly when method_24345 is false.
        return !entity.method_24345();
    }

    private static Integer idleCooldownTicks(class_1309 entity) {
        // Drawn from method_59922()'s generator with bounds 30 and 60, so each call can give a
        // different cooldown.
        return entity.method_59922().method_43051(30, 60);
    }

    private static boolean canIdleWhenNotHealing(GobzoEntity entity) {
        // True exactly when shouldHeal is false.
        return !entity.shouldHeal();
    }

    private static boolean stopSleepingIfNeeded(GobzoEntity entity) {
        // Calls method_18400 only when canContinueToSleep fails, and returns whether it did.
        if (!TensuraBehaviourHelper.canContinueToSleep(entity)) {
            entity.method_18400();
            return true;
        } else return false;
    }
    // End of basic procedures
}
