/*
 * Defines a flying gacha character that fights with fists or a drawn sword, driven by a
 * SmartBrainLib brain and animated through GeckoLib controllers. The synced SWORD_DRAWN flag is
 * the shared switch: the attack options filter on it, the movement controller picks idle and run
 * poses from it, and onAnimationComplete sets it when the UNSHEATHE or SHEATHE misc animation
 * finishes. The nested ShionDrawSwordTask never sets the flag itself; it only starts those two
 * animations. Attack options name misc animations, and processAnimationTicks lands each one's hit
 * at a set tick. Skills and flight unlock from current EP and contract level, and damageTaken
 * builds up between draws to push the brain toward drawing.
 */
package com.quateto.entity;

import com.mojang.datafixers.util.Pair;
import com.quateto.entity.ai.AnimatedAttackTask;
import com.quateto.entity.ai.FlyingStrafeTask;
import com.quateto.entity.ai.LawManipulationCleanseTask;
import com.quateto.entity.ai.MagiculeAuraConversionTask;
import com.quateto.entity.ai.MultilayerBarrierTask;
import com.quateto.entity.ai.OwnerPrioritizeTarget;
import com.quateto.entity.ai.SubordinateMaybeFlyFollowOwner;
import com.quateto.entity.ai.TakeOffAndLandTask;
import com.quateto.entity.misc.AttackSelector;
import com.quateto.entity.misc.ExtendedSkillUtils;

import io.github.manasmods.manascore.skill.api.ManasSkillInstance;
import io.github.manasmods.tensura.ability.SkillHelper;
import io.github.manasmods.tensura.ability.SkillUtils;
import io.github.manasmods.tensura.entity.ai.behaviour.TensuraBehaviourHelper;
import io.github.manasmods.tensura.registry.battlewill.MeleeArts;
import io.github.manasmods.tensura.registry.battlewill.ProjectileArts;
import io.github.manasmods.tensura.registry.battlewill.UtilityArts;
import io.github.manasmods.tensura.registry.skill.ExtraSkills;
import io.github.manasmods.tensura.registry.skill.IntrinsicSkills;
import io.github.manasmods.tensura.registry.skill.UniqueSkills;
import io.github.manasmods.tensura.storage.TensuraStorages;
import io.github.manasmods.tensura.storage.ability.IAbility;
import io.github.manasmods.tensura.util.EnergyHelper;

import it.unimi.dsi.fastutil.objects.Object2ObjectOpenHashMap;
import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.util.List;
import java.util.Map;

import net.minecraft.class_1282;
import net.minecraft.class_1299;
import net.minecraft.class_1307;
import net.minecraft.class_1309;
import net.minecraft.class_1432;
import net.minecraft.class_1493;
import net.minecraft.class_156;
import net.minecraft.class_1937;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;
import net.minecraft.class_3218;
import net.minecraft.class_4095;
import net.minecraft.class_4140;
import net.minecraft.class_4141;
import net.minecraft.class_4168;
import net.minecraft.class_5132;
import net.minecraft.class_5134;
import net.minecraft.class_6005;
import net.tslat.smartbrainlib.api.SmartBrainOwner;
import net.tslat.smartbrainlib.api.core.BrainActivityGroup;
import net.tslat.smartbrainlib.api.core.SmartBrainProvider;
import net.tslat.smartbrainlib.api.core.behaviour.ExtendedBehaviour;
import net.tslat.smartbrainlib.api.core.schedule.SmartBrainSchedule;
import net.tslat.smartbrainlib.api.core.sensor.ExtendedSensor;
import net.tslat.smartbrainlib.api.core.sensor.vanilla.HurtBySensor;
import net.tslat.smartbrainlib.object.MemoryTest;
import net.tslat.smartbrainlib.util.BrainUtils;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.animation.AnimatableManager;
import software.bernie.geckolib.animation.Animation;
import software.bernie.geckolib.animation.AnimationController;
import software.bernie.geckolib.animation.PlayState;
import software.bernie.geckolib.animation.RawAnimation;
import software.bernie.geckolib.constant.DefaultAnimations;
import software.bernie.geckolib.util.GeckoLibUtil;

public class ShionEntity extends FlyingGachaCharacterEntity implements SmartBrainOwner<ShionEntity>, AttackSelector<ShionEntity> {
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    /**
     * Synced boolean registered with a default of false in method_5693, so a new entity starts
     * sheathed; change it only through setSwordDrawn.
     */
    public static final class_2940<Boolean> SWORD_DRAWN = class_2945.method_12791(ShionEntity.class, class_2943.field_13323);
    public static final RawAnimation JUMP = RawAnimation.begin().thenPlay("move.jump");
    public static final RawAnimation RIDING = RawAnimation.begin().thenLoop("misc.tame_idle");
    public static final RawAnimation SLEEP = RawAnimation.begin().then("misc.idle_to_sleep", Animation.LoopType.PLAY_ONCE).thenLoop("misc.sleep");
    public static final RawAnimation WAKE_UP = RawAnimation.begin().then("misc.sleep_to_idle", Animation.LoopType.PLAY_ONCE);
    public static final String WAKE_UP_TRIGGER = "misc.wake_up";
    public static final RawAnimation IDLE = RawAnimation.begin().thenLoop("misc.idle");
    public static final RawAnimation IDLE_1 = RawAnimation.begin().thenLoop("misc.idle_1");
    public static final RawAnimation IDLE_2 = RawAnimation.begin().thenLoop("misc.idle_2");
    public static final RawAnimation IDLE_3_SWORD_IN_GROUND = RawAnimation.begin().then("misc.sword_to_ground", Animation.LoopType.PLAY_ONCE).thenLoop("misc.idle_3");
    public static final RawAnimation IDLE_4 = RawAnimation.begin().then("misc.idle_to_idle_4", Animation.LoopType.PLAY_ONCE).then("misc.idle_4", Animation.LoopType.LOOP);
    public static final RawAnimation IDLE_4_TO_IDLE_1 = RawAnimation.begin().then("misc.idle_4_to_idle", Animation.LoopType.PLAY_ONCE).thenLoop("null");
    public static final RawAnimation IDLE_2_TO_IDLE_4 = RawAnimation.begin().then("misc.idle_2_to_idle_4", Animation.LoopType.PLAY_ONCE).thenLoop("null");
    public static final RawAnimation GROUNDSWORD_TO_SWORD = RawAnimation.begin().then("misc.groundsword_to_sword", Animation.LoopType.PLAY_ONCE).thenLoop("null");
    public static final RawAnimation HOVERING = RawAnimation.begin().thenLoop("misc.hovering");
    public static final RawAnimation SITTING = RawAnimation.begin().thenPlay("misc.idle_to_sit").thenLoop("misc.sit");
    public static final RawAnimation STAND_UP = RawAnimation.begin().then("misc.sit_to_idle", Animation.LoopType.PLAY_ONCE);
    /**
     * The second argument is the animation's length in ticks, as with the 300 of
     * IDLE_SWORD_GROUND; processAnimationTicks derives each hit tick from it.
     */
    public static final RegisterableAnim JUMP_KICK = RegisterableAnim.simple("attack.jump_kick", 33);
    public static final RegisterableAnim SPIN_PUNCH = RegisterableAnim.simple("attack.spin_punch", 30);
    public static final RegisterableAnim QUICK_PUNCHES = RegisterableAnim.simple("attack.quick_punches", 100);
    public static final RegisterableAnim DASH_SWORD_STRIKE = RegisterableAnim.simple("attack.dash_sword_strike", 50);
    public static final RegisterableAnim DOUBLE_SWORD_STRIKE = RegisterableAnim.simple("attack.double_sword_strike", 60);
    public static final RegisterableAnim JUMP_SWORD_SMASH = RegisterableAnim.simple("attack.jump_sword_smash", 60);
    /**
     * The raw animation plays a push-in and then loops with no end; the push-out lives in the
     * separate 10-tick MAGIC_BULLET_INTERRUPT.
     */
    public static final RegisterableAnim MAGIC_BULLET_PUSH = new RegisterableAnim("attack.magic_bullet_push", 80, RawAnimation.begin().then("attack.magic_bullet_push_in", Animation.LoopType.PLAY_ONCE).thenLoop("attack.magic_bullet_push_loop"));
    public static final RegisterableAnim OGRE_SWORD_CANNON = RegisterableAnim.simple("attack.ogre_sword_canon", 100);
    public static final RegisterableAnim SWORD_REFLECTION = RegisterableAnim.simple("attack.sword_reflection", 30);
    public static final RegisterableAnim SHEATHE = RegisterableAnim.simple("misc.sheathe", 20);
    public static final RegisterableAnim UNSHEATHE = RegisterableAnim.simple("misc.unsheathe", 20);
    /**
     * A chained idle: plant the sword, hold idle_3 three times, lift it, return to idle and
     * sheathe. Damage in method_6074 or a target in ShionDrawSwordTask cuts it short, and
     * method_5810 returns false while it plays.
     */
    public static final RegisterableAnim IDLE_SWORD_GROUND = new RegisterableAnim(
            "misc.idle_ground_sword",
            300,
            RawAnimation.begin()
                    .then("misc.sword_to_ground", Animation.LoopType.PLAY_ONCE)
                    .thenPlayXTimes("misc.idle_3", 3)
                    .then("misc.groundsword_to_sword", Animation.LoopType.PLAY_ONCE)
                    .then("misc.idle_4_to_idle", Animation.LoopType.PLAY_ONCE)
                    .then("misc.sheathe", Animation.LoopType.PLAY_ONCE)
    );
    public static final RegisterableAnim MAGIC_BULLET_INTERRUPT = RegisterableAnim.simple("attack.magic_bullet_push_out", 10);

    /**
     * Handed to the superclass constructor; WAKE_UP is not in this array and is registered
     * separately as a triggerable animation in the constructor.
     */
    public static final RegisterableAnim[] miscAnims = new RegisterableAnim[]{
            JUMP_KICK, SPIN_PUNCH, QUICK_PUNCHES, DASH_SWORD_STRIKE, DOUBLE_SWORD_STRIKE,
            JUMP_SWORD_SMASH, MAGIC_BULLET_PUSH, OGRE_SWORD_CANNON, SWORD_REFLECTION,
            SHEATHE, UNSHEATHE, IDLE_SWORD_GROUND, MAGIC_BULLET_INTERRUPT
    };
    /**
     * Each option pairs an attack animation name with two numbers and a predicate over this
     * entity, tested against its current target from method_5968. Fist attacks need the sword
     * sheathed and sword attacks need it drawn, so SWORD_DRAWN splits the list in two. The list is
     * static and shared by every instance. JUMP_KICK compares squared distance, so below 144 means
     * within 12, and it also needs method_6057 true for the target.
     */
    public static final List<AttackOption<ShionEntity>> RAW_ATTACK_OPTIONS_LIST = List.of(
            new AttackOption<>(JUMP_KICK.animationName, 0, 3,
                    e -> !e.isSwordDrawn() && e.method_5858(e.method_5968()) < 144 && e.method_6057(e.method_5968())),
            new AttackOption<>(QUICK_PUNCHES.animationName, 5000, 5,
                    e -> !e.isSwordDrawn() && e.method_42150(e.method_5968())),
            new AttackOption<>(SPIN_PUNCH.animationName, 10000, 5,
                    e -> !e.isSwordDrawn() && e.isWithinMeleeAttackRange(e.method_5968(), 1.0)),
            new AttackOption<>(DASH_SWORD_STRIKE.animationName, 30000, 5, e -> {
                // 196 is 14 squared, so the dash strike is allowed within 14 of the target, or at
                // any range if the target is a class_1432 or method_6128 is true for it.
                double sqrDistance = e.method_5858(e.method_5968());
                return e.isSwordDrawn() && (sqrDistance < 196 || e.method_5968() instanceof class_1432 || e.method_5968()
                        .method_6128());
            }),
            new AttackOption<>(DOUBLE_SWORD_STRIKE.animationName, 40000, 5,
                    e -> e.isSwordDrawn() && e.isWithinMeleeAttackRange(e.method_5968(), 3.0)),
            new AttackOption<>(JUMP_SWORD_SMASH.animationName, 30000, 5,
                    e -> e.isSwordDrawn() && !e.method_6581() && e.isWithinMeleeAttackRange(e.method_5968(), 3.0)),
            new AttackOption<>(MAGIC_BULLET_PUSH.animationName, 90000, 5, e -> {
                // The target must be farther than 8 (64 squared) and within 16 (256), unless it is
                // a class_1432 or class_1307 or method_6128 holds. rangedCooldown must be at or
                // below zero and aura must exceed a tenth of max aura; with a max aura of 1000 it
                // needs more than 100.
                double sqrDistance = e.method_5858(e.method_5968());
                return !e.isSwordDrawn() && e.rangedCooldown <= 0 && TensuraStorages.getExistenceFrom(e).getAura() > EnergyHelper.getMaxAura(e) * 0.1 && sqrDistance > 64 && (sqrDistance < 256 || e.method_5968() instanceof class_1432 || e.method_5968() instanceof class_1307 || e.method_5968()
                        .method_6128());
            }),
            new AttackOption<>(OGRE_SWORD_CANNON.animationName, 100000, 5, e -> {
                // Same aura, cooldown and range rules as the magic bullet, but with no minimum
                // distance, with the sword drawn, and with method_6581 false.
                double sqrDistance = e.method_5858(e.method_5968());
                return e.isSwordDrawn() && e.rangedCooldown <= 0 && !e.method_6581() && TensuraStorages.getExistenceFrom(e).getAura() > EnergyHelper.getMaxAura(
                        e) * 0.1 && (sqrDistance < 256 || e.method_5968() instanceof class_1432 || e.method_5968() instanceof class_1307 || e.method_5968()
                        .method_6128());
            })
    );

    /**
     * Set to 200 ticks when SWORD_REFLECTION completes and persisted under the DeflectCooldown
     * key.
     */
    private int deflectionCooldown = 0;
    private static final int DEFLECTION_COOLDOWN_TICKS = 20 * 10; // 10 seconds
    private boolean genericTriggered = true;
    private int genericTriggeredTicks;
    /**
     * Recomputed from the skill list on every unlockSkills call.
     */
    private boolean hasDivineBerserker = false;
    /**
     * Set only after the grant in unlockSkills is confirmed by hasSkill, so a failed grant leaves
     * it unchanged.
     */
    private boolean hasOgreSwordGuillotine = false;
    private boolean hasAuraSword = false;
    private boolean hasCook = true;
    /**
     * Damage summed by method_6074 since the last completed UNSHEATHE. ShionDrawSwordTask draws
     * once it reaches min(20% of method_6063, 100).
     */
    private double damageTaken;
    /**
     * Recomputed on each unlockSkills call and can drop back to false; it also decides whether
     * fall damage applies.
     */
    private boolean canFly = false;
    /**
     * Stored through setAttackOptions and returned as-is by getAvailableAttackOptions.
     */
    private class_6005<AttackOption<ShionEntity>> attackOptions;
    private class_243 movementVector;
    private ManasSkillInstance skillInstance;
    private int chargeTime;
    /**
     * The two ranged options are offered only while this is at or below zero.
     */
    public int rangedCooldown = 0;
    public static final HeroTier heroTier = HeroTier.CATASTROPHE;

    /**
     * Built lazily by getSchedule and reused afterwards.
     */
    private SmartBrainSchedule schedule;

    /**
     * The transition length is 0. While this controller is not STOPPED, the movement controller
     * yields, so sitting and sleeping poses win over movement.
     */
    public AnimationController<GachaCharacterEntity> sleepSitController = new AnimationController<GachaCharacterEntity>(
            this, "sleepSitController",
            0,
            sitSleepHandler(SLEEP, WAKE_UP, SITTING, STAND_UP)
    );
    /**
     * Chooses the body animation each frame in priority order with a 6-tick blend. A triggered
     * misc animation or an active sit/sleep stops it first, then riding a class_1493, then
     * hovering, then unwinding the sword idle, then moving poses, then standing idles.
     */
    AnimationController<ShionEntity> movementController = new AnimationController<ShionEntity>(
            this, "movementController",
            6,
            state -> {
                // A triggered misc animation, such as an attack or sheathe, owns the body, so this
                // controller stops instead of blending over it.
                if (miscAnimationController.isPlayingTriggeredAnimation()) {
                    return PlayState.STOP;
                }
                if (sleepSitController.getAnimationState() != AnimationController.State.STOPPED) {
                    return PlayState.STOP;
                }
                // The riding pose is returned straight away, so later branches cannot replace it
                // in this same pass. The body rotation is copied from the mount each frame.
                if (state.getAnimatable().method_5765() && state.getAnimatable()
                        .method_5668() instanceof class_1493 mount) {
                    // The body rotation is copied before returning so that the riding pose faces
                    // the same way as the mount.
                    state.getAnimatable().method_5636(mount.field_6283);
                    return state.setAndContinue(RIDING);
                }
                // Hovering wins over walking and idling whenever method_6581 is true.
                if (method_6581()) {
                    return state.setAndContinue(HOVERING);
                }
                RawAnimation animation = state.getController().getCurrentRawAnimation();
                if (animation != null) {
                    // A finished one-shot is cleared so that the branches below pick the next pose
                    // afresh.
                    if (state.getController().hasAnimationFinished()) {
                        state.setAnimation(null);
                    } else {
                        // && binds tighter than ||. The unwind plays when IDLE_4 is showing but
                        // the sword is away, or keeps playing while IDLE_4_TO_IDLE_1 runs and the
                        // entity stands still; moving cuts it short.
                        if (animation == IDLE_4 && !isSwordDrawn()
                                || animation == IDLE_4_TO_IDLE_1 && !state.isMoving()) {
                            return state.setAndContinue(IDLE_4_TO_IDLE_1);
                        }
                    }
                }
                if (state.isMoving()) {
                    // Any of these four state checks selects the swim loop before running or
                    // walking is considered.
                    if (state.getAnimatable().method_5799() || state.getAnimatable()
                            .method_5869() || state.getAnimatable().method_5681() || state.getAnimatable()
                            .method_52535()) {
                        return state.setAndContinue(DefaultAnimations.SWIM);
                    }
                    // Running needs both a drawn sword and method_6510 true; otherwise the entity
                    // walks.
                    if (state.getAnimatable().method_5841().method_12789(SWORD_DRAWN) && state.getAnimatable()
                            .method_6510()) {
                        return state.setAndContinue(DefaultAnimations.RUN);
                    }
                    return state.setAndContinue(DefaultAnimations.WALK);
                } else {
                    // When method_29511 is false, a standing idle is chosen; when it is true, the
                    // plain IDLE loop is used.
                    if (!state.getAnimatable().method_29511()) {
                        if (isSwordDrawn()) {
                            return state.setAndContinue(IDLE_4);
                        }
                        if (state.isCurrentAnimation(IDLE_1) || state.isCurrentAnimation(IDLE_2)) {
                            return PlayState.CONTINUE; // let the current idle animation play on
                        } else {
                            // A random draw picks IDLE_1 or IDLE_2, and the branch above then
                            // keeps whichever one was picked until something else interrupts it.
                            if (state.getAnimatable().method_59922().method_43056()) {
                                return state.setAndContinue(IDLE_1);
                            }
                            return state.setAndContinue(IDLE_2);
                        }
                    } else {
                        return state.setAndContinue(IDLE);
                    }
                }
            }
    );

    /**
     * Passes miscAnims up, sets up flight through initFlying, then registers WAKE_UP on
     * miscAnimationController under WAKE_UP_TRIGGER so that it can be triggered by that name.
     */
    public ShionEntity(class_1299<? extends GachaCharacterEntity> entityType, class_1937 level) {
        super(entityType, level, miscAnims);
        this.initFlying(this);
        this.miscAnimationController.triggerableAnim(WAKE_UP_TRIGGER, WAKE_UP);
    }

    @Override
    public HeroTier getTier() {
        return heroTier;
    }

    public static class_5132.class_5133 createAttributes() {
        // Starts from the tier's shared gacha attributes and overrides only
        // class_5134.field_23719, setting it to 0.25.
        return FlyingGachaCharacterEntity.createGachaMobAttributes(heroTier)
                .method_26868(class_5134.field_23719, 0.25);
    }

    @Override
    public boolean canFly() {
        return canFly;
    }

    /**
     * Sets the flag directly without the UNSHEATHE animation, so damageTaken is not reset and the
     * guillotine skill is not pressed on a take-off.
     */
    public void onTakeOff() {
        setSwordDrawn(true);
    }

    /**
     * Returns false without calling super whenever the entity can fly; otherwise it defers to the
     * superclass.
     */
    @Override
    public boolean method_5747(float fallDistance, float multiplier, class_1282 source) {
        return !canFly() && super.method_5747(fallDistance, multiplier, source);
    }

    @Override
    protected void method_5958() {
        // The superclass step runs first, and then the SmartBrainLib brain is ticked on every
        // call.
        super.method_5958();
        tickBrain(this);
    }

    @Override
    public List<ExtendedSensor<ShionEntity>> getSensors() {
        // HurtBySensor is the only sensor registered.
        return ObjectArrayList.of(new HurtBySensor<>());
    }

    @Override
    public BrainActivityGroup<ShionEntity> getCoreTasks() {
        // Core tasks run in every activity: owner target priority, following the owner, and
        // TakeOffAndLandTask with an argument of 3.
        return BrainActivityGroup.coreTasks(
                new OwnerPrioritizeTarget<>(this),
                new SubordinateMaybeFlyFollowOwner<ShionEntity>(),
                new TakeOffAndLandTask<ShionEntity>(3));
    }

    @Override
    public BrainActivityGroup<ShionEntity> getIdleTasks() {
        return BrainActivityGroup.idleTasks();
    }

    @Override
    public BrainActivityGroup<ShionEntity> getFightTasks() {
        // FlyingStrafeTask starts only while method_6581 is true, and ShionDrawSwordTask is the
        // nested class at the end of this file.
        return BrainActivityGroup.fightTasks(
                new AnimatedAttackTask<ShionEntity>(),
                new FlyingStrafeTask<ShionEntity>(5, 0.5F).startCondition(ShionEntity::method_6581),
                new ShionDrawSwordTask(),
                new MagiculeAuraConversionTask<ShionEntity>(),
                new LawManipulationCleanseTask<ShionEntity>(),
                new MultilayerBarrierTask<ShionEntity>(false));
    }

    @Override
    public Map<class_4168, BrainActivityGroup<? extends ShionEntity>> getAdditionalTasks() {
        // class_156.method_654 fills the fresh map through the lambda and returns it. The sleep
        // group is keyed by field_18597, the same activity the schedule switches to at 13000.
        return class_156.method_654(new Object2ObjectOpenHashMap<>(), map -> {
            map.put(class_4168.field_18597, TensuraBehaviourHelper.getHumanoidSleepActivityGroup(this));
        });
    }

    @Override
    public SmartBrainSchedule getSchedule() {
        // The schedule switches to field_18595 at tick 10 and to field_18597 at tick 13000.
        if (this.schedule == null) this.schedule = new SmartBrainSchedule()
                .activityAt(10, class_4168.field_18595)
                .activityAt(13000, class_4168.field_18597);
        return this.schedule;
    }

    @NotNull
    @Override
    public class_4095.class_5303<?> method_28306() {
        return new SmartBrainProvider<>(this, true);
    }

    /**
     * Any damage cancels the ground-sword idle, so the entity reacts instead of finishing that
     * 300-tick animation. Damage taken adds up here and is later used to decide when the sword is
     * drawn; drawing it starts the count again.
     */
    @Override
    protected void method_6074(@NotNull class_1282 damageSource, float damageAmount) {
        super.method_6074(damageSource, damageAmount);
        if (IDLE_SWORD_GROUND.animationName.equals(getMiscAnimation())) {
            this.setMiscAnimation(null);
        }
        this.damageTaken += damageAmount;
    }

    @Override
    public void unlockSkills(double currentEP) {
        super.unlockSkills(currentEP);
        if (currentEP >= 70000) {
            ExtendedSkillUtils.grantSkill(this, MeleeArts.OGRE_SWORD_GUILLOTINE.get());
            if (SkillUtils.hasSkill(this, MeleeArts.OGRE_SWORD_GUILLOTINE.get())) {
                this.hasOgreSwordGuillotine = true;
            }
        }
        if (currentEP >= 90000) {
            ExtendedSkillUtils.grantSkill(this, ProjectileArts.MAGIC_BULLET.get());
        }
        if (currentEP >= 100000) {
            ExtendedSkillUtils.grantSkill(this, ProjectileArts.OGRE_SWORD_CANNON.get());
        }
        if (currentEP > 200000) {
            ExtendedSkillUtils.grantAndEnableSkill(this, MeleeArts.AURA_SWORD.get(), true);
            if (SkillUtils.hasSkill(this, MeleeArts.AURA_SWORD.get())) {
                this.hasAuraSword = true;
            }
        }
        // hasCook already starts true; here only an existing Cook is tagged, and none is created.
        ManasSkillInstance cookSkill = SkillUtils.getSkillOrNull(this, UniqueSkills.COOK.get());
        if (cookSkill != null) {
            cookSkill.getOrCreateTag().method_10556("ChaoticFateActivated", true);
            this.hasCook = true;
        }
        // The comparison is strict, so exactly 30000 EP keeps canFly false even with Gravity
        // Manipulation.
        this.canFly = SkillUtils.hasSkill(this, ExtraSkills.GRAVITY_MANIPULATION.get()) && currentEP > 30_000;
        this.hasDivineBerserker = SkillUtils.hasSkill(this, UniqueSkills.DIVINE_BERSERKER.get());
    }

    @Override
    public void contractAbilityRefresh(int contractLevel) {
        super.contractAbilityRefresh(contractLevel);
        // Battlewill is placed in ability slot 0 only when grantSkill returns true.
        if (contractLevel >= 2 && ExtendedSkillUtils.grantSkill(this, UtilityArts.BATTLEWILL.get())) {
            IAbility ability = TensuraStorages.getAbilityFrom(this);
            ability.setAbilitySlot(0, UtilityArts.BATTLEWILL.get(), 0);
        }
        if (contractLevel >= 3) {
            ExtendedSkillUtils.grantSkill(this, IntrinsicSkills.OGRE_BERSERKER.get());
        }
        if (contractLevel >= 4) {
            ExtendedSkillUtils.grantAndEnableSkill(this, ExtraSkills.ALL_SEEING_EYE.get());
        }
        if (contractLevel >= 5) {
            ExtendedSkillUtils.grantSkill(this, UniqueSkills.DIVINE_BERSERKER.get());
        }
        if (contractLevel >= 6) {
            ExtendedSkillUtils.grantSkill(this, ExtraSkills.MORTAL_FEAR.get());
        }
        if (contractLevel >= 7) {
            ExtendedSkillUtils.grantSkill(this, MeleeArts.HEAVY_SLASH.get());
        }
        if (contractLevel >= 8) {
            ExtendedSkillUtils.grantSkill(this, UtilityArts.VIOLENT_BREAK.get());
        }
        if (contractLevel >= 9) {
            ExtendedSkillUtils.grantAndEnableSkill(this, ExtraSkills.LAW_MANIPULATION.get());
            ExtendedSkillUtils.grantSkill(this, ExtraSkills.MULTILAYER_BARRIER.get());
        }
    }

    @Override
    public double getOverridenMaxEPCap() {
        return 4229140;
    }

    @Override
    public void evolveDemonLord() {
        super.evolveDemonLord();
        ManasSkillInstance instance = UniqueSkills.COOK.get().createDefaultInstance();
        instance.setMastery(instance.getMaxMastery());
        instance.setToggled(true);
        instance.getOrCreateTag().method_10556("ChaoticFateActivated", true);
        instance.getOrCreateTag().method_10556("NoMagiculeCost", true);
        SkillHelper.learnSkill(this, instance);
        ExtendedSkillUtils.grantAndEnableSkill(this, IntrinsicSkills.DIVINE_KI_RELEASE.get());
    }

    @Override
    protected void method_5693(class_2945.class_9222 builder) {
        super.method_5693(builder);
        builder.method_56912(SWORD_DRAWN, false);
    }

    @Override
    public void method_5652(class_2487 compound) {
        super.method_5652(compound);
        // Written under the same DeflectCooldown key that method_5749 reads back.
        compound.method_10569("DeflectCooldown", this.deflectionCooldown);
    }

    @Override
    public void method_5749(class_2487 compound) {
        super.method_5749(compound);
        this.deflectionCooldown = compound.method_10550("DeflectCooldown");
    }

    public void setSwordDrawn(boolean value) {
        field_6011.method_49743(SWORD_DRAWN, value, true);
    }

    public boolean isSwordDrawn() {
        return method_5841().method_12789(SWORD_DRAWN);
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllerRegistrar) {
        super.registerControllers(controllerRegistrar);
        controllerRegistrar.add(sleepSitController);
        controllerRegistrar.add(movementController);
    }

    @Override
    public void processAnimationTicks(int currentAnimationTicks, String currentMiscAnimation) {
        // Each attack lands halfway through, the jumps two thirds in as they come down, on a target
        // within the reach its attack option asks for. The jump smash also throws up the ground.
        int duration = this.getMiscAnimationDuration(currentMiscAnimation);
        if (currentMiscAnimation.equals(QUICK_PUNCHES.animationName)) this.hitTargetAt(currentAnimationTicks, duration / 2, 1.0F, 0);
        else if (currentMiscAnimation.equals(SPIN_PUNCH.animationName)) this.hitTargetAt(currentAnimationTicks, duration / 2, 1.0F, 1.0);
        else if (currentMiscAnimation.equals(DOUBLE_SWORD_STRIKE.animationName)) this.hitTargetAt(currentAnimationTicks, duration / 2, 1.0F, 3.0);
        else if (currentMiscAnimation.equals(DASH_SWORD_STRIKE.animationName)) this.hitTargetAt(currentAnimationTicks, duration / 2, 1.0F, 9.0);
        else if (currentMiscAnimation.equals(MAGIC_BULLET_PUSH.animationName) || currentMiscAnimation.equals(OGRE_SWORD_CANNON.animationName))
            this.hitTargetAt(currentAnimationTicks, duration / 2, 1.0F, 11.0);
        else if (currentMiscAnimation.equals(JUMP_KICK.animationName)) this.hitTargetAt(currentAnimationTicks, duration * 2 / 3, 1.0F, 7.0);
        else if (currentMiscAnimation.equals(JUMP_SWORD_SMASH.animationName)) {
            this.hitTargetAt(currentAnimationTicks, duration * 2 / 3, 1.0F, 3.0);
            // The ground throw fires only on exactly that tick, the same one passed to
            // hitTargetAt, which is tick 40 of the 60-tick smash.
            if (currentAnimationTicks == duration * 2 / 3) this.throwUpGround();
        }
    }

    @Override
    public boolean method_5810() {
        // Returns false for the whole ground-sword idle; the null check comes first so that equals
        // is never called on null.
        if (getMiscAnimation() != null && getMiscAnimation().equals(IDLE_SWORD_GROUND.animationName)) return false;
        return super.method_5810();
    }

    @Override
    public void onAnimationComplete(String animationName) {
        // The flag changes only when these animations complete, not when they start, so the attack
        // options keep the old sword state for the full 20 ticks.
        if (animationName.equals(SHEATHE.animationName)) {
            setSwordDrawn(false);
        } else if (animationName.equals(UNSHEATHE.animationName)) {
            setSwordDrawn(true);
            // Starts the damage count for ShionDrawSwordTask over again.
            this.damageTaken = 0;
            ManasSkillInstance buffSkill = SkillUtils.getSkillOrNull(this, MeleeArts.OGRE_SWORD_GUILLOTINE.get());
            if (buffSkill != null) {
                // If Ogre Sword Guillotine is learned, it is pressed each time the sword is drawn
                // through this animation.
                buffSkill.onPressed(this, 0, 0);
            }
        } else if (animationName.equals(SWORD_REFLECTION.animationName)) {
            this.deflectionCooldown = DEFLECTION_COOLDOWN_TICKS;
        }
    }

    @Override
    public List<AttackOption<ShionEntity>> getPossibleAttackOptions() {
        // Returns the shared static list itself.
        return RAW_ATTACK_OPTIONS_LIST;
    }

    @Override
    public void refreshAttackOptions(double currentEP) {
        AttackSelector.super.refreshAttackOptions(currentEP);
    }

    @Override
    public void setAttackOptions(class_6005<AttackOption<ShionEntity>> options) {
        this.attackOptions = options;
    }

    @Override
    public class_6005<AttackOption<ShionEntity>> getAvailableAttackOptions() {
        return this.attackOptions;
    }

    @Override
    public void method_5773() {
        super.method_5773();
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.cache;
    }

    // Draws the sword in tough fights and sheathes it again once combat has been over for a while
    static class ShionDrawSwordTask extends ExtendedBehaviour<ShionEntity> {
        /**
         * Built with a capacity of 2 and requires class_4140.field_22355 in the brain.
         */
        private static final MemoryTest MEMORY_REQUIREMENTS = MemoryTest.builder(2).usesMemory(class_4140.field_22355);
        @Nullable
        protected class_1309 target;
        /**
         * Lowered by one on every start and reset to 20 on each start that has a live target. It
         * must reach zero before a calm-time sheathe is tried or combatTime is cleared.
         */
        protected int sheatheCooldown;
        /**
         * Counts the starts that have a live target; at 400 (20 * 20) that count alone is enough
         * to draw the sword.
         */
        protected int combatTime;

        public ShionDrawSwordTask() {
        }

        @Override
        protected List<Pair<class_4140<?>, class_4141>> getMemoryRequirements() {
            return MEMORY_REQUIREMENTS;
        }

        @Override
        protected boolean method_18919(class_3218 level, ShionEntity owner) {
            // Runs only while method_6581 and wasFlying() are both false, and then only if the
            // sword is drawn or the brain has a target.
            return !owner.method_6581() && !owner.wasFlying() && (owner.isSwordDrawn() || BrainUtils.getTargetOfEntity(
                    owner) != null);
        }

        @Override
        protected void start(ShionEntity entity) {
            this.target = BrainUtils.getTargetOfEntity(entity);
            // The decrement happens before the target check, so after combat the count goes 19, 18
            // and so on down from the last 20.
            this.sheatheCooldown--;
            if (this.target != null && this.target.method_5805()) {
                this.sheatheCooldown = 20;
                this.combatTime++;
                // Any misc animation other than the ground-sword idle blocks every sword change
                // for this start.
                if (entity.isPlayingMiscAnimation() && !IDLE_SWORD_GROUND.animationName.equals(entity.getMiscAnimation())) {
                    return;
                }
                // The sword is drawn when it is sheathed, no misc animation is playing, own max EP
                // exceeds 30000, and at least one of these holds: the target's max EP exceeds
                // 30000, damageTaken reaches min(20% of method_6063, 100), or combatTime reaches
                // 400. With method_6063 at 300, 60 damage is enough; at 1000 the cap of 100
                // applies.
                if (!entity.isSwordDrawn() && !entity.isPlayingMiscAnimation() && EnergyHelper.getMaxEP(entity) > 30_000 && (EnergyHelper.getMaxEP(
                        this.target) > 30_000 || entity.damageTaken >= Math.min(entity.method_6063() * .2, 100) || this.combatTime >= 20 * 20)) {
                    entity.setMiscAnimation(UNSHEATHE.animationName);
                }
                // With 30000 max EP or less, a drawn sword is put away even in the middle of a
                // fight.
                if (entity.isSwordDrawn() && EnergyHelper.getMaxEP(entity) < 30_000) {
                    entity.setMiscAnimation(SHEATHE.animationName);
                }
                // The ground-sword idle fails the draw check above because a misc animation is
                // playing, so a target seen during it starts SHEATHE instead.
                if (entity.isPlayingMiscAnimation() && entity.getMiscAnimation()
                        .equals(IDLE_SWORD_GROUND.animationName)) {
                    entity.setMiscAnimation(SHEATHE.animationName);
                }
            } else if (entity.isSwordDrawn() && sheatheCooldown <= 0 && entity.method_59922().method_43057() < .1f) {
                // Waits for a running misc animation to end instead of cutting it off.
                if (entity.isPlayingMiscAnimation()) return;
                entity.setMiscAnimation(SHEATHE.animationName);
                this.combatTime = 0;
            }
            // During combat the cooldown is kept at 20, so this clears combatTime only after 20
            // starts in a row without a live target.
            if (sheatheCooldown <= 0) this.combatTime = 0;
        }
    }
}
