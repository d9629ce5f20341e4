/*
 * Runs a flying gacha fighter whose combat comes from three sources: a SmartBrainLib brain, a list
 * of attack options and GeckoLib misc animations. Each attack option pairs an animation name with
 * two numbers and a predicate on sword mode, reach and flight; AttackSelector's shared code turns
 * the list into the set stored by setAttackOptions. A chosen animation lands its hit in
 * processAnimationTicks and changes state in onAnimationComplete. A synced integer combat mode (0
 * sheathed, 1 drawn, 2 after the black flame sword animation) is shared by the attack predicates,
 * the movement controller and BenimaruDrawSwordTask. Skill flags cached by unlockSkills gate the
 * fight tasks, and contractAbilityRefresh grants skills cumulatively by contract level.
 */
package com.quateto.entity;

import com.mojang.datafixers.util.Pair;
import com.quateto.BeyondGachaC;
import com.quateto.entity.ai.AnimatedAttackTask;
import com.quateto.entity.ai.FlyingStrafeTask;
import com.quateto.entity.ai.FormhideInvisibilityTask;
import com.quateto.entity.ai.FormhideRecoveryTask;
import com.quateto.entity.ai.MultilayerBarrierTask;
import com.quateto.entity.ai.OwnerPrioritizeTarget;
import com.quateto.entity.ai.SkillBuffTask;
import com.quateto.entity.ai.SkillUseTask;
import com.quateto.entity.ai.SubordinateMaybeFlyFollowOwner;
import com.quateto.entity.ai.TakeOffAndLandTask;
import com.quateto.entity.ai.TransformationSkillTask;
import com.quateto.entity.misc.AttackSelector;
import com.quateto.entity.misc.BlackFlamePillarEntity;
import com.quateto.entity.misc.ExtendedSkillUtils;

import io.github.manasmods.manascore.config.ConfigRegistry;
import io.github.manasmods.manascore.skill.api.ManasSkillInstance;
import io.github.manasmods.manascore.skill.api.SkillAPI;
import io.github.manasmods.tensura.ability.SkillUtils;
import io.github.manasmods.tensura.ability.magic.Element;
import io.github.manasmods.tensura.ability.skill.MagicElementalTransformSkill;
import io.github.manasmods.tensura.ability.skill.extra.BlackFlameSkill;
import io.github.manasmods.tensura.ability.skill.extra.MagicFlameTransformSkill;
import io.github.manasmods.tensura.ability.skill.unique.CommanderSkill;
import io.github.manasmods.tensura.config.ability.BattlewillConfig;
import io.github.manasmods.tensura.entity.ai.behaviour.TensuraBehaviourHelper;
import io.github.manasmods.tensura.entity.magic.barrier.BarrierEntity;
import io.github.manasmods.tensura.entity.template.TensuraTamableEntity;
import io.github.manasmods.tensura.particle.TensuraParticleHelper;
import io.github.manasmods.tensura.particle.option.ShockWaveParticleOptions;
import io.github.manasmods.tensura.registry.battlewill.MeleeArts;
import io.github.manasmods.tensura.registry.battlewill.ProjectileArts;
import io.github.manasmods.tensura.registry.battlewill.UtilityArts;
import io.github.manasmods.tensura.registry.effect.TensuraMobEffects;
import io.github.manasmods.tensura.registry.entity.MiscEntityTypes;
import io.github.manasmods.tensura.registry.skill.ExtraSkills;
import io.github.manasmods.tensura.registry.skill.UniqueSkills;
import io.github.manasmods.tensura.registry.sound.TensuraSoundEvents;
import io.github.manasmods.tensura.util.EnergyHelper;
import io.github.manasmods.tensura.util.SubordinateHelper;

import it.unimi.dsi.fastutil.objects.Object2ObjectOpenHashMap;
import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.util.List;
import java.util.Map;
import java.util.Objects;

import net.minecraft.class_1282;
import net.minecraft.class_1293;
import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1432;
import net.minecraft.class_1493;
import net.minecraft.class_156;
import net.minecraft.class_1937;
import net.minecraft.class_2398;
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
import org.jetbrains.annotations.Range;

import software.bernie.geckolib.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.animation.AnimatableManager;
import software.bernie.geckolib.animation.Animation;
import software.bernie.geckolib.animation.AnimationController;
import software.bernie.geckolib.animation.PlayState;
import software.bernie.geckolib.animation.RawAnimation;
import software.bernie.geckolib.constant.DefaultAnimations;
import software.bernie.geckolib.util.GeckoLibUtil;

/**
 * Acts as its own brain owner and attack selector, so the brain tasks, the attack predicates and
 * the animation callbacks all read and write the same fields of one instance.
 */
public class BenimaruEntity extends FlyingGachaCharacterEntity implements SmartBrainOwner<BenimaruEntity>, AttackSelector<BenimaruEntity> {
    /**
     * Built from this entity and handed back by getAnimatableInstanceCache, which GeckoLib uses to
     * keep per-instance animation state.
     */
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
    /**
     * Passed to createGachaMobAttributes when attributes are built and returned by getTier, so
     * both read the same tier.
     */
    public final static GachaCharacterEntity.HeroTier heroTier = GachaCharacterEntity.HeroTier.CATASTROPHE;
    /**
     * Synced integer registered with default 0 in method_5693. Only setMode writes it: 1 when
     * UNSHEATHE completes, 2 when BLACK_FLAME_MODE completes and 0 when SHEATHE completes.
     */
    public final static class_2940<Integer> COMBAT_MODE = class_2945.method_12791(BenimaruEntity.class, class_2943.field_13327);
    /**
     * The four sit and sleep animations are handed to sitSleepHandler when sleepSitController is
     * built; while that controller is not STOPPED, the movement controller stops.
     */
    public final static RawAnimation SLEEP = RawAnimation.begin().then("misc.transition_idle_sleep", Animation.LoopType.PLAY_ONCE).thenLoop("misc.sleep");
    public final static RawAnimation WAKE_UP = RawAnimation.begin().then("misc.transition_sleep_idle", Animation.LoopType.PLAY_ONCE);
    public final static RawAnimation SITTING = RawAnimation.begin().thenPlay("misc.transition_idle_sit").thenLoop("misc.sit");
    public final static RawAnimation STAND_UP = RawAnimation.begin().then("misc.transition_sit_idle", Animation.LoopType.PLAY_ONCE);
    /**
     * The movement controller uses the forward variants above speed 0.2 and HOVERING or
     * HOVERING_SWORD below it, choosing the sword form from isSwordDrawn.
     */
    public final static RawAnimation HOVERING = RawAnimation.begin().thenLoop("misc.hovering");
    public final static RawAnimation HOVERING_SWORD = RawAnimation.begin().thenLoop("misc.hovering_sword");
    public final static RawAnimation HOVERING_IDLE = RawAnimation.begin().thenLoop("misc.hovering_idle");
    public final static RawAnimation HOVERING_IDLE_SWORD = RawAnimation.begin().thenLoop("misc.hovering_idle_sword");
    public final static RawAnimation HOVERING_FORWARD = RawAnimation.begin().thenLoop("misc.hovering_forward");
    public final static RawAnimation HOVERING_FORWARD_SWORD = RawAnimation.begin().thenLoop("misc.hovering_forward_sword");
    public final static RawAnimation HOVERING_IDLE_SWORD_FORWARD = RawAnimation.begin().thenLoop("misc.hovering_idle_sword_forward");
    public final static RawAnimation IDLE = RawAnimation.begin().thenLoop("misc.idle");
    public final static RawAnimation IDLE_FIRE = RawAnimation.begin().thenLoop("misc.idle_fire_transform");
    public final static RawAnimation IDLE_ARMS_CROSSED = RawAnimation.begin().thenLoop("misc.idle_arms_crossed");
    public final static RawAnimation IDLE_SWORD_SHOULDER = RawAnimation.begin().thenLoop("misc.idle_sword_shoulder");
    public final static RawAnimation RIDING = RawAnimation.begin().thenLoop("misc.riding");
    public final static RawAnimation RUN_WITH_SWORD = RawAnimation.begin().thenLoop("move.run_with_sword");
    public final static GachaCharacterEntity.RegisterableAnim PUNCH = GachaCharacterEntity.RegisterableAnim.simple("attack.punch", 15);
    public final static GachaCharacterEntity.RegisterableAnim KICK = GachaCharacterEntity.RegisterableAnim.simple("attack.kick", 20);
    public final static GachaCharacterEntity.RegisterableAnim UPPERCUT = GachaCharacterEntity.RegisterableAnim.simple("attack.uppercut", 55);
    public final static GachaCharacterEntity.RegisterableAnim GRAB_SLAM = GachaCharacterEntity.RegisterableAnim.simple("attack.grab_and_slam", 57);
    public final static GachaCharacterEntity.RegisterableAnim DOWNWARD_SLASH = GachaCharacterEntity.RegisterableAnim.simple("attack.downward_slash", 24);
    public final static GachaCharacterEntity.RegisterableAnim DASH_SWORD_STRIKE = GachaCharacterEntity.RegisterableAnim.simple("attack.dash_sword_strike", 50);
    public final static GachaCharacterEntity.RegisterableAnim JUMP_SWORD_SMASH = GachaCharacterEntity.RegisterableAnim.simple("attack.jump_sword_smash", 60);
    public final static GachaCharacterEntity.RegisterableAnim DOUBLE_SWORD_STRIKE = GachaCharacterEntity.RegisterableAnim.simple("attack.double_sword_strike", 30);
    public final static GachaCharacterEntity.RegisterableAnim WATER_SLASH = GachaCharacterEntity.RegisterableAnim.simple("attack.water_slash", 50);
    public final static GachaCharacterEntity.RegisterableAnim HELL_FLARE = GachaCharacterEntity.RegisterableAnim.simple("attack.hell_flare", 40);
    public final static GachaCharacterEntity.RegisterableAnim HELL_FLARE_SWORD = GachaCharacterEntity.RegisterableAnim.simple("attack.hell_flare_sword_out", 40);
    public final static GachaCharacterEntity.RegisterableAnim BLACK_FLAME_ULTIMATE = GachaCharacterEntity.RegisterableAnim.simple("attack.black_flame_ultimate", 177);
    public final static GachaCharacterEntity.RegisterableAnim UNSHEATHE = GachaCharacterEntity.RegisterableAnim.simple("misc.unsheathe", 20);
    public final static GachaCharacterEntity.RegisterableAnim SHEATHE = GachaCharacterEntity.RegisterableAnim.simple("misc.sheathe", 20);
    public static final GachaCharacterEntity.RegisterableAnim BLACK_FLAME_MODE = GachaCharacterEntity.RegisterableAnim.simple("misc.black_flame_sword", 40);
    /**
     * Plays the same clip as IDLE_FIRE, but as a looping misc animation. method_5958 keeps the
     * brain ticking while this one plays, so BenimaruOgreFlameTask can keep ticking and later stop
     * it.
     */
    public final static GachaCharacterEntity.RegisterableAnim OGRE_FLAME = GachaCharacterEntity.RegisterableAnim.simpleLoop("misc.idle_fire_transform", 100);
    /**
     * Passed to the superclass constructor, which receives every misc animation this entity can
     * play through setMiscAnimation.
     */
    public final static RegisterableAnim[] miscAnims = new RegisterableAnim[]{PUNCH,
            KICK,
            UPPERCUT,
            GRAB_SLAM,
            DOWNWARD_SLASH,
            DASH_SWORD_STRIKE,
            JUMP_SWORD_SMASH,
            DOUBLE_SWORD_STRIKE,
            WATER_SLASH,
            HELL_FLARE,
            HELL_FLARE_SWORD,
            BLACK_FLAME_ULTIMATE,
            UNSHEATHE,
            SHEATHE,
            BLACK_FLAME_MODE,
            OGRE_FLAME};

    //region =========== AtackSelector ===========
    public final static List<AttackSelector.AttackOption<BenimaruEntity>> RAW_ATTACK_OPTIONS_LIST = List.of(
            new AttackSelector.AttackOption<>(PUNCH.animationName, 0, 100, (e) -> !e.isSwordDrawn() && e.method_42150(e.method_5968())),
            new AttackSelector.AttackOption<>(KICK.animationName, 0, 70, (e) -> !e.isSwordDrawn() && e.method_42150(e.method_5968())),
            new AttackSelector.AttackOption<>(UPPERCUT.animationName, 0, 50, (e) -> !e.isSwordDrawn() && e.isWithinMeleeAttackRange(e.method_5968(), -2)),
            new AttackSelector.AttackOption<>(DOUBLE_SWORD_STRIKE.animationName, 20000, 100, (e) -> e.isSwordDrawn() && e.method_42150(e.method_5968())),
            new AttackSelector.AttackOption<>(DOWNWARD_SLASH.animationName, 20000, 100, (e) -> e.isSwordDrawn() && e.method_42150(e.method_5968())),
            new AttackSelector.AttackOption<>(DASH_SWORD_STRIKE.animationName, 30000, 100, (e) -> e.isSwordDrawn() && e.isWithinMeleeAttackRange(e.method_5968(), 6) && !e.method_42150(e.method_5968())),
            new AttackSelector.AttackOption<>(JUMP_SWORD_SMASH.animationName, 40000, 100, (e) -> {
                // The target is read without a null check here, as it is in every other predicate
                // of the list.
                class_1309 target = e.method_5968();
                // Needs a drawn sword, no method_6581 (the same check that starts
                // FlyingStrafeTask), a level check on the target's bounding box changed by
                // method_35575 to reach 4 past its field_1322 edge, and reach 4, which
                // processAnimationTicks also passes when the smash lands.
                return e.isSwordDrawn() && !e.method_6581() && target.method_37908().method_52569(target, target.method_5829().method_35575(target.method_5829().field_1322 - 4)) && e.isWithinMeleeAttackRange(e.method_5968(), 4);
            }),
            new AttackSelector.AttackOption<>(WATER_SLASH.animationName, 70000, 60, (e) -> e.isSwordDrawn() && e.isWithinMeleeAttackRange(e.method_5968(), e.spatialMovementAcquired ? 10 : 3)),
            new AttackSelector.AttackOption<BenimaruEntity>(HELL_FLARE.animationName, 80000, 40, (e) -> !e.isSwordDrawn() && e.blackFlameAcquired && e.hellFlareCooldownTicks <= 0 && e.isWithinMeleeAttackRange(e.method_5968(), 8) && !e.method_42150(e.method_5968())),
            new AttackSelector.AttackOption<BenimaruEntity>(HELL_FLARE_SWORD.animationName, 80000, 40, (e) -> e.isSwordDrawn() && e.blackFlameAcquired && e.hellFlareCooldownTicks <= 0 && e.isWithinMeleeAttackRange(e.method_5968(), 8) && !e.method_42150(e.method_5968())),
            new AttackSelector.AttackOption<BenimaruEntity>(BLACK_FLAME_ULTIMATE.animationName, 90000, 30, (e) -> e.getMode() == 2 && !e.method_6581() && e.isWithinMeleeAttackRange(e.method_5968(), 3))
    );
    //endregion

    //region =========== Tick Stuff ===========
    private boolean blackFlameAcquired = false;
    /**
     * Starts true and is recomputed by each unlockSkills call; while it is false, method_5747 lets
     * fall damage through.
     */
    private boolean canFly = true;
    /**
     * Widens WATER_SLASH from reach 3 to 10, both in its attack predicate and in the hit in
     * processAnimationTicks.
     */
    private boolean spatialMovementAcquired = false;
    private boolean commanderAcquired = false;
    private boolean genericTriggered = false;
    private boolean hasMagicFlameTransform = false;
    private boolean hasAuraSword = false;
    private boolean hasMultilayerBarrier = false;
    private double damageTaken = 0;
    /**
     * Set to 60 when either hell flare animation finishes and lowered by one in method_5773. Both
     * hell flare options need it at 0 or below, so neither can be picked again for 60 ticks after
     * the last one ends.
     */
    private int hellFlareCooldownTicks = 0;
    private int genericTriggeredTicks = 0;
    private class_243 targetMoveVector;
    private ManasSkillInstance skillInstance;
    //endregion

    //region =========== ConstructData ===========
    private SmartBrainSchedule schedule;
    /**
     * Stays null until AttackSelector calls setAttackOptions; getAvailableAttackOptions returns
     * whatever was stored last.
     */
    private class_6005<AttackOption<BenimaruEntity>> attackOptions;
    //endregion

    public BenimaruEntity(class_1299<BenimaruEntity> type, class_1937 level) {
        // Hands miscAnims to the superclass before initFlying runs, so the flying setup sees an
        // entity whose animations are already registered.
        super(type, level, miscAnims);
        initFlying(this);
    }

    //region =========== Entity Functions ===========
    public static class_5132.class_5133 createAttributes() {
        // Starts from the tier's shared attribute set, then overrides class_5134.field_23719 with
        // 0.25 for this character only.
        return FlyingGachaCharacterEntity.createGachaMobAttributes(heroTier).method_26868(class_5134.field_23719, 0.25);
    }

    protected void method_5693(class_2945.class_9222 builder) {
        super.method_5693(builder);
        // Registering 0 as the default means a new or freshly loaded entity starts with the sword
        // sheathed, before any animation sets the mode.
        builder.method_56912(COMBAT_MODE, 0);
    }

    protected void method_6074(class_1282 damageSource, float damageAmount) {
        super.method_6074(damageSource, damageAmount);
        // Accumulates damage taken for the sword draw and the magic flame recast; drawing the sword
        // or recasting the flame starts the count again.
        this.damageTaken += damageAmount;
    }

    /**
     * Grants BLACK_FLAME once current EP reaches 80000, then recomputes every flag from the skills
     * actually held, so skills granted by contractAbilityRefresh show up only after this runs. At
     * 79999 EP nothing is granted, but a black flame learned earlier still sets the flag. While
     * the flag is set, every call rewrites the hell flare tag to twice the base learning
     * requirement.
     */
    public void unlockSkills(double currentEP) {
        super.unlockSkills(currentEP);
        if(currentEP >= 80000)
            ExtendedSkillUtils.grantSkill(this, ExtraSkills.BLACK_FLAME.get());
        blackFlameAcquired = SkillUtils.hasSkill(this, ExtraSkills.BLACK_FLAME.get());
        if(blackFlameAcquired)
            SkillAPI.getSkillsFrom(this).getSkill(ExtraSkills.BLACK_FLAME.get()).ifPresent(instance -> instance.getOrCreateTag().method_10549("black_flame.hell_flare", BlackFlameSkill.BASE_CONFIG.Learning.learningPointRequirement * 2));
        spatialMovementAcquired = SkillUtils.hasSkill(this, ExtraSkills.SPATIAL_MOTION.get());
        // Either skill is enough to fly; with neither, flight-based tasks see canFly() as false
        // and fall damage applies again.
        canFly = SkillUtils.hasSkill(this, UtilityArts.AIR_FLIGHT.get()) || SkillUtils.hasSkill(this, ExtraSkills.GRAVITY_MANIPULATION.get());
        commanderAcquired = SkillUtils.hasSkill(this, UniqueSkills.COMMANDER.get());
        hasMagicFlameTransform = SkillUtils.hasSkill(this, ExtraSkills.MAGIC_FLAME_TRANSFORM.get());
        hasAuraSword = SkillUtils.hasSkill(this, MeleeArts.AURA_SWORD.get());
        hasMultilayerBarrier = SkillUtils.hasSkill(this, ExtraSkills.MULTILAYER_BARRIER.get());
    }

    public double getOverridenMaxEPCap() {
        return 4.397788E06;
    }

    /**
     * The levels add up, so level 5 grants FORMHIDE, FLAME_MANIPULATION, SENSE_HEAT_SOURCE,
     * OGRE_FLAME, SPATIAL_MOTION, SPATIAL_MANIPULATION and THOUGHT_ACCELERATION, and level 10
     * grants all of them. Only the grantAndEnable calls also switch the skill on. The flags in
     * unlockSkills are not touched here.
     */
    public void contractAbilityRefresh(int contractLevel) {
        super.contractAbilityRefresh(contractLevel);
        if(contractLevel >= 2) {
            ExtendedSkillUtils.grantSkill(this, UtilityArts.FORMHIDE.get());
            ExtendedSkillUtils.grantAndEnableSkill(this, ExtraSkills.FLAME_MANIPULATION.get());
            ExtendedSkillUtils.grantAndEnableSkill(this, ExtraSkills.SENSE_HEAT_SOURCE.get());
        }
        if(contractLevel >= 3) {
            // BenimaruOgreFlameTask cannot start without this skill, because its start condition
            // needs an ogre flame instance; level 3 also opens BenimaruCommanderBuffTask.
            ExtendedSkillUtils.grantSkill(this, ProjectileArts.OGRE_FLAME.get());
        }
        if(contractLevel >= 4) {
            ExtendedSkillUtils.grantSkill(this, ExtraSkills.SPATIAL_MOTION.get());
        }
        if(contractLevel >= 5) {
            ExtendedSkillUtils.grantAndEnableSkill(this, ExtraSkills.SPATIAL_MANIPULATION.get());
            ExtendedSkillUtils.grantAndEnableSkill(this, ExtraSkills.THOUGHT_ACCELERATION.get());
        }
        if(contractLevel >= 6) {
            ExtendedSkillUtils.grantSkill(this, ExtraSkills.HAKI.get());
            ExtendedSkillUtils.grantSkill(this, UtilityArts.AIR_FLIGHT.get());
            ExtendedSkillUtils.grantSkill(this, UtilityArts.HAZE.get());
            if(SkillUtils.hasSkill(this, UtilityArts.AIR_FLIGHT.get()));
        }
        if (contractLevel >= 7) {
            ExtendedSkillUtils.grantSkill(this, ExtraSkills.MULTILAYER_BARRIER.get());
            ExtendedSkillUtils.grantSkill(this, MeleeArts.AURA_SWORD.get());
        }
        if(contractLevel >= 8) {
            ExtendedSkillUtils.grantSkill(this, ExtraSkills.MANA_MANIPULATION.get());
            ExtendedSkillUtils.grantSkill(this, ExtraSkills.MAGIC_FLAME_TRANSFORM.get());
        }
        if(contractLevel >= 9) {
            ExtendedSkillUtils.grantAndEnableSkill(this, ExtraSkills.FLAME_DOMINATION.get());
        }
        if(contractLevel >= 10) {
            ExtendedSkillUtils.grantSkill(this, UniqueSkills.COMMANDER.get());
        }
    }

    /**
     * Both mode 1 and mode 2 count as drawn, so black flame mode also unlocks the sword attack
     * options and the sword animations.
     */
    public boolean isSwordDrawn() {
        return this.getMode() > 0;
    }

    public @Range(from = 0, to = 2) int getMode() {
        return this.method_5841().method_12789(COMBAT_MODE);
    }

    /**
     * Writes the synced value with no range check; every caller shown passes 0, 1 or 2, matching
     * the range declared on getMode.
     */
    public void setMode(int mode) {
        this.method_5841().method_12778(COMBAT_MODE, mode);
    }

    @Override
    public boolean canFly() {
        return canFly;
    }

    @Override
    public boolean method_5747(float fallDistance, float multiplier, class_1282 source) {
        // An entity that can fly takes no fall damage at all, even if it fell while walking.
        return !canFly() && super.method_5747(fallDistance, multiplier, source);
    }

    public void method_5652(class_2487 tag) {
        super.method_5652(tag);
    }
    // endregion

    //region =========== Tick check ===========
    protected void method_5958() {
        // Fills in the superclass server tick first, then decides whether the brain runs this
        // tick.
        super.method_5958();
        // While any misc animation other than ogre flame plays, the brain does not tick, so no
        // task starts, ticks or stops until the attack, draw or sheathe finishes. The ogre flame
        // exception lets BenimaruOgreFlameTask run for its 70 ticks inside the looping animation
        // and clear it in stop.
        if(!isPlayingMiscAnimation() || getMiscAnimation().equals(OGRE_FLAME.animationName))
            this.tickBrain(this);
    }

    @Override
    public void method_5773() {
        super.method_5773();
        // hell flare cooldown counts down each tick
        if(hellFlareCooldownTicks > 0)
            hellFlareCooldownTicks--;
    }
    // endregion

    //region =========== AI Brain ===========
    @Override
    public List<? extends ExtendedSensor<BenimaruEntity>> getSensors() {
        // Only hurt events are sensed; targets otherwise come from OwnerPrioritizeTarget and the
        // helpers the core tasks use.
        return ObjectArrayList.of(new HurtBySensor<>());
    }

    @Override
    public BrainActivityGroup<BenimaruEntity> getCoreTasks() {
        // Core tasks run under every activity: the owner's target is preferred, following scales
        // speed by getWanderRange (4 in flight, 1.5 on foot), and take-off and landing use the
        // value 3.
        return BrainActivityGroup.coreTasks(
                new OwnerPrioritizeTarget<>(this),
                new SubordinateMaybeFlyFollowOwner<BenimaruEntity>().speedMod(BenimaruEntity::getWanderRange),
                new TakeOffAndLandTask<BenimaruEntity>(3));
    }

    @Override
    public BrainActivityGroup<BenimaruEntity> getIdleTasks() {
        // No idle tasks are given, so outside fights and sleep the core tasks alone drive this
        // entity.
        return BrainActivityGroup.idleTasks();
    }

    @Override
    public BrainActivityGroup<BenimaruEntity> getFightTasks() {
        // The startCondition checks read the flags cached by unlockSkills, so these skill tasks
        // cannot start before unlockSkills has run. The magic flame recast clears damageTaken when
        // it starts, so its 25% damage test counts again from zero.
        return BrainActivityGroup.fightTasks(
                new AnimatedAttackTask<BenimaruEntity>(),
                new FlyingStrafeTask<BenimaruEntity>(5, 0.5F).startCondition(BenimaruEntity::method_6581),
                new BenimaruDrawSwordTask(),
                new BenimaruCommanderBuffTask(),
                new BenimaruOgreFlameTask(),
                new FormhideInvisibilityTask<BenimaruEntity>(),
                new FormhideRecoveryTask<BenimaruEntity>(),
                new MultilayerBarrierTask<BenimaruEntity>(false).startCondition(BenimaruEntity::hasMultilayerBarrier),
                new SkillBuffTask<BenimaruEntity>(MeleeArts.AURA_SWORD.get(), 0, false).startCondition(BenimaruEntity::needsAuraSwordEffect),
                new TransformationSkillTask<BenimaruEntity>(ExtraSkills.MAGIC_FLAME_TRANSFORM.get(), 0, false).startCondition(BenimaruEntity::needsMagicFlameRecast)
                        .whenStarting(entity -> entity.damageTaken = 0));
    }

    @Override
    public Map<class_4168, BrainActivityGroup<? extends BenimaruEntity>> getAdditionalTasks() {
        // Adds the shared humanoid sleep group under class_4168.field_18597, the activity the
        // schedule switches to at 13000.
        return class_156.method_654(new Object2ObjectOpenHashMap<>(), map -> map.put(class_4168.field_18597, TensuraBehaviourHelper.getHumanoidSleepActivityGroup(this)));
    }

    @Override
    public SmartBrainSchedule getSchedule() {
        // Built on first use and then reused, so every later call returns the same schedule
        // object.
        if (schedule == null) {
            schedule = new SmartBrainSchedule()
                    .activityAt(10, class_4168.field_18595)
                    .activityAt(13000, class_4168.field_18597);
        }
        return schedule;
    }

    @NotNull
    @Override
    public class_4095.class_5303<?> method_28306() {
        // SmartBrainProvider with true builds the brain from this owner's sensors and task groups.
        return new SmartBrainProvider<>(this, true);
    }
    // endregion

    //region =========== Geckolib animation management ===========
    @Override
    public HeroTier getTier() {
        return heroTier;
    }

    /**
     * Declared before movementController, so it already exists when the movement lambda reads its
     * state.
     */
    public AnimationController<GachaCharacterEntity> sleepSitController = new AnimationController<>(this, "sleepSitController", 0, sitSleepHandler(SLEEP, WAKE_UP, SITTING, STAND_UP));

    /**
     * Adds both local controllers after the superclass ones; the movement lambda also checks
     * miscAnimationController, which must come from the superclass.
     */
    public void registerControllers(AnimatableManager.ControllerRegistrar controllerRegistrar) {
        super.registerControllers(controllerRegistrar);
        controllerRegistrar.add(sleepSitController);
        controllerRegistrar.add(movementController);
    }

    public void processAnimationTicks(int currentAnimationTicks, String currentMiscAnimation) {
        // Each attack lands halfway through, the jump smash two thirds in as it comes down, on a
        // target within the reach its attack option asks for. The jump smash also throws up the
        // ground, and the black flame ultimate raises a black flame pillar on the target that burns
        // as hard as the attack damage.
        int duration = this.getMiscAnimationDuration(currentMiscAnimation);
        // May be null; only the black flame ultimate branch checks it before use, and hitTargetAt
        // receives the reach and leaves the target lookup to itself.
        class_1309 target = this.method_5968();
        // The named attacks are tested before the generic startsWith("attack.") branch, because
        // their names also begin with "attack."; PUNCH, KICK, UPPERCUT, GRAB_SLAM, DOWNWARD_SLASH
        // and DOUBLE_SWORD_STRIKE fall through to that branch with reach 0. duration / 2 is
        // integer division, so a 57-tick animation hits on tick 28.
        if (currentMiscAnimation.equals(DASH_SWORD_STRIKE.animationName)) this.hitTargetAt(currentAnimationTicks, duration / 2, 1.0F, 6);
        else if (currentMiscAnimation.equals(WATER_SLASH.animationName)) this.hitTargetAt(currentAnimationTicks, duration / 2, 1.0F, spatialMovementAcquired ? 10 : 3);
        else if (currentMiscAnimation.equals(HELL_FLARE.animationName) || currentMiscAnimation.equals(HELL_FLARE_SWORD.animationName))
            this.hitTargetAt(currentAnimationTicks, duration / 2, 1.0F, 8);
        else if (currentMiscAnimation.equals(JUMP_SWORD_SMASH.animationName)) {
            // Multiplying before dividing keeps the most precision: a 59-tick duration gives 59 *
            // 2 / 3 = 39, whereas dividing first would give 19 * 2 = 38.
            this.hitTargetAt(currentAnimationTicks, duration * 2 / 3, 1.0F, 4);
            // The equality test fires on exactly one tick, so the ground is thrown up once per
            // smash.
            if (currentAnimationTicks == duration * 2 / 3) this.throwUpGround();
        } else if (currentMiscAnimation.equals(BLACK_FLAME_ULTIMATE.animationName)) {
            // Only the exact halfway tick spawns the pillar, and a missing target skips it
            // entirely, so the ultimate produces at most one pillar per play.
            if (currentAnimationTicks != duration / 2 || target == null) return;
            // Owned by this entity and placed at the target's position at the moment of spawning;
            // it does not follow the target afterwards.
            BlackFlamePillarEntity pillar = new BlackFlamePillarEntity(this.method_37908(), this);
            pillar.setDamage((float) this.method_45325(class_5134.field_23721));
            pillar.method_33574(target.method_19538());
            this.method_37908().method_8649(pillar);
        } else if (currentMiscAnimation.startsWith("attack.")) this.hitTargetAt(currentAnimationTicks, duration / 2, 1.0F, 0);
    }

    public void onAnimationComplete(String animationName) {
        // Drawing chains into black flame mode: with the black flame skill held and toggled,
        // UNSHEATHE is followed at once by BLACK_FLAME_MODE, which sets mode 2 when it ends and so
        // unlocks BLACK_FLAME_ULTIMATE. Without it the mode stays at 1.
        if(animationName.equals(UNSHEATHE.animationName)) {
            this.setMode(1);
            this.damageTaken = 0;
            if(blackFlameAcquired) {
                ManasSkillInstance skillInstance = SkillUtils.getSkillOrNull(this, ExtraSkills.BLACK_FLAME.get());
                if(skillInstance != null && skillInstance.isToggled())
                    this.setMiscAnimation(BLACK_FLAME_MODE.animationName);
            }
        }
        if(animationName.equals(HELL_FLARE.animationName) || animationName.equals(HELL_FLARE_SWORD.animationName)) {
            // The cooldown starts when the animation ends, not when it is chosen, so the full
            // 40-tick animation plus 60 ticks pass between hell flares.
            hellFlareCooldownTicks = 60;
        }
        if(animationName.equals(BLACK_FLAME_ULTIMATE.animationName)) {
        }
        // Like drawing above, sheathing and the black flame sword set the mode once they finish.
        if(animationName.equals(SHEATHE.animationName)) this.setMode(0);
        if(animationName.equals(BLACK_FLAME_MODE.animationName)) this.setMode(2);
    }

    AnimationController<BenimaruEntity> movementController = new AnimationController<>(this, "movementController", 6, (state) -> {
        // Triggered misc animations and any sit or sleep state take priority over movement; the 6
        // in the constructor is the controller's transition length.
        if (miscAnimationController.isPlayingTriggeredAnimation())
            return PlayState.STOP;
        if (sleepSitController.getAnimationState() != AnimationController.State.STOPPED)
            return PlayState.STOP;
        // Riding a wolf plays the riding loop and copies the wolf's body yaw. The riding loop is
        // returned here, so the branches below do not run.
        if(state.getAnimatable().method_5765() && state.getAnimatable().method_5668() instanceof class_1493 riddenEntity) {
            state.getAnimatable().method_5636(riddenEntity.field_6283);
            return state.setAndContinue(RIDING);
        }
        // The flying branch ignores water and the idle poses; speed above 0.2 picks the forward
        // hover.
        if(state.getAnimatable().method_6581()) {
            if(state.getAnimatable().method_18798().method_1033() > 0.2)
                return state.setAndContinue(this.isSwordDrawn()? HOVERING_FORWARD_SWORD:HOVERING_FORWARD);
            else
                return state.setAndContinue(this.isSwordDrawn()? HOVERING_SWORD:HOVERING);
        }
        if (state.isMoving()) {
            // Any of the four checks picks the swim loop first; otherwise method_6510 chooses
            // running, with the sword form when drawn, over walking.
            if (this.method_5799() || this.method_5869() || this.method_5681() || this.method_52535())
                return state.setAndContinue(DefaultAnimations.SWIM);
            else if (state.getAnimatable().method_6510()) {
                if(this.isSwordDrawn())
                    return state.setAndContinue(RUN_WITH_SWORD);
                else
                return state.setAndContinue(DefaultAnimations.RUN);
            }
            else
                return state.setAndContinue(DefaultAnimations.WALK);
        }
        else if(MagicElementalTransformSkill.hasMagicTransformEffect(this, Element.FLAME))
            return state.setAndContinue(IDLE_FIRE);
        else if(!this.method_29511() && this.isSwordDrawn())
            return state.setAndContinue(IDLE_SWORD_SHOULDER);
        return state.setAndContinue(IDLE);
    });

    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.cache;
    }
    //endregion

    //region =========== Attack Options ===========
    @Override
    public List<AttackOption<BenimaruEntity>> getPossibleAttackOptions() {
        // Returns the same static list for every instance; filtering by EP and predicate happens
        // in AttackSelector's default methods.
        return RAW_ATTACK_OPTIONS_LIST;
    }

    @Override
    public void refreshAttackOptions(double currentEP) {
        // Only the default behaviour runs here; its result reaches this entity through
        // setAttackOptions.
        AttackSelector.super.refreshAttackOptions(currentEP);
    }

    @Override
    public void setAttackOptions(class_6005<AttackOption<BenimaruEntity>> options) {
        this.attackOptions = options;
    }

    @Override
    public class_6005<AttackOption<BenimaruEntity>> getAvailableAttackOptions() {
        return this.attackOptions;
    }
    //endregion

    //region =========== Brain Helpers ===========
    private boolean isOpponentOfTarget(class_1309 target, class_1309 livingEntity) {
        // True when livingEntity is not method_5779 of target and not method_5722 of this entity;
        // the two helpers after it use the same test.
        return !livingEntity.method_5779(target) && !livingEntity.method_5722(this);
    }

    private boolean isHostileToTarget(class_1309 target, class_1309 livingEntity) {
        return !livingEntity.method_5779(target) && !livingEntity.method_5722(this);
    }

    /**
     * The two helpers that follow reduce to the negation of method_5722 from this entity's side.
     */
    private boolean isNotAllyOfSelf(class_1309 livingEntity) {
        return !this.method_5722(livingEntity);
    }

    private boolean isNotAlly(class_1309 livingEntity) {
        return !this.method_5722(livingEntity);
    }

    private boolean isEnemyOfTarget(class_1309 target, class_1309 livingEntity) {
        return !livingEntity.method_5779(target) && !livingEntity.method_5722(this);
    }
    // endregion

    //region =========== Brain Conditions ===========
    private static boolean hasMultilayerBarrier(BenimaruEntity entity) {
        // Start condition for MultilayerBarrierTask, reading the flag set when unlockSkills found
        // the barrier skill.
        return entity.hasMultilayerBarrier;
    }

    private static boolean needsAuraSwordEffect(BenimaruEntity entity) {
        // Lets the buff task start only while the aura sword effect is missing, so the skill is
        // cast again once the effect runs out.
        return entity.hasAuraSword && !entity.method_6059(TensuraMobEffects.getReference(TensuraMobEffects.AURA_SWORD));
    }

    private static boolean needsMagicFlameRecast(BenimaruEntity entity) {
        // Needs the transform skill and its flame effect already active, plus one trigger. With
        // max health 400, 100 accumulated damage is enough; with own max EP 100,000, a target at
        // 200,000 max EP is enough even without damage.
        return entity.hasMagicFlameTransform && MagicFlameTransformSkill.hasMagicTransformEffect(entity, Element.FLAME) &&
                (entity.damageTaken >= entity.method_6063()*.25 ||
                (entity.method_5968() != null &&
                EnergyHelper.getMaxEP(entity.method_5968()) >= EnergyHelper.getMaxEP(entity) * 2));
    }

    private static Float getTwoMultiplier(class_1308 owner, class_1309 target) {
        // Ignores both arguments and always returns 2.
        return 2F;
    }

    private static boolean canActIdle(BenimaruEntity entity) {
        return !entity.method_24345();
    }

    private static Integer getIdleCooldown(class_1309 entity) {
        // Draws from the entity's own random source with bounds 30 and 60, so each call can give a
        // different cooldown.
        return entity.method_59922().method_43051(30, 60);
    }

    private static boolean shouldNotHeal(BenimaruEntity entity) {
        return !entity.shouldHeal();
    }

    private static Float getWanderRange(BenimaruEntity entity, class_1309 livingEntity) {
        // Used as the speed modifier of SubordinateMaybeFlyFollowOwner, so following is faster in
        // flight than on foot.
        return entity.method_6581() ? 4F : 1.5F;
    }

    private static boolean tryEnableFlight(BenimaruEntity entity) {
        // Sets flying only when canFly() allows it and reports whether it did.
        if(entity.canFly()) {
            entity.setFlying(true);
            return true;
        }
        return false;
    }

    private boolean isMiscAnimating(FlyingGachaCharacterEntity entity) {
        return this.isPlayingMiscAnimation();
    }

    private boolean isNotMiscAnimating(FlyingGachaCharacterEntity entity) {
        return !this.isPlayingMiscAnimation();
    }

    private static boolean isFlyingOrHasMemory(TensuraTamableEntity entity) {
        // True while flying or while the brain holds any value for class_4140.field_19293.
        return ((class_1432) entity).method_6581() || BrainUtils.getMemory(entity, class_4140.field_19293) != null;
    }

    private static boolean wakeIfCannotSleep(BenimaruEntity entity) {
        // Calls method_18400 to wake the entity once canContinueToSleep fails and returns true;
        // otherwise it leaves the entity asleep.
        if(!TensuraBehaviourHelper.canContinueToSleep(entity)) {
            entity.method_18400();
            return true;
        }
        return false;
    }
    // endregion

    //region =========== Tasks ===========
    static class BenimaruDrawSwordTask extends ExtendedBehaviour<BenimaruEntity> {
        private static final MemoryTest MEMORY_REQUIREMENTS = MemoryTest.builder(2).usesMemory(class_4140.field_22355);
        protected @Nullable class_1309 target;
        /**
         * Both counters live in the task instance and persist across starts, since start runs
         * again on each task restart.
         */
        protected int sheatheCooldown;
        protected int combatTime;

        public BenimaruDrawSwordTask() {
        }

        protected List<Pair<class_4140<?>, class_4141>> getMemoryRequirements() {
            return MEMORY_REQUIREMENTS;
        }

        protected boolean method_18919(class_3218 level, BenimaruEntity entity) {
            // Draws and sheathes only on the ground, whether or not it was flying on the previous
            // tick.
            return !entity.method_6581() && !entity.wasFlying();
        }

        @Override
        protected void start(BenimaruEntity entity) {
            this.target = BrainUtils.getTargetOfEntity(entity);
            // As Shion's: counts down while the task keeps restarting, a live target resets it to 20.
            this.sheatheCooldown--;
            if (this.target != null && this.target.method_5805()) {
                this.sheatheCooldown = 20;
                this.combatTime++;
                // Returning here still counts the start in combatTime, but skips the final reset
                // below.
                if (entity.isPlayingMiscAnimation()) return;
                // Draws the sword over 30,000 max EP against a target over 30,000 max EP, after
                // damage of min(20% of max health, 100), or after 400 starts of combat.
                if (!entity.isSwordDrawn() && EnergyHelper.getMaxEP(entity) > 30_000 && (EnergyHelper.getMaxEP(
                        this.target) > 30_000 || entity.damageTaken >= Math.min(entity.method_6063() * .2, 100) || this.combatTime >= 20 * 20)) {
                    // With own max EP 50,000, a target at 10,000 and max health 300, the draw
                    // comes after 60 damage (min(60, 100)) or after the 400th start with a live
                    // target.
                    entity.setMiscAnimation(UNSHEATHE.animationName);
                }
                // At exactly 30,000 max EP the entity neither draws (more than 30,000 is needed)
                // nor sheathes (less than 30,000 is needed).
                if (entity.isSwordDrawn() && EnergyHelper.getMaxEP(entity) < 30_000) {
                    entity.setMiscAnimation(SHEATHE.animationName);
                }
            } else if (entity.isSwordDrawn() && sheatheCooldown <= 0 && entity.method_59922().method_43057() < .1f) {
                // Without a live target and with the cooldown spent, each start has a 10% chance
                // to sheathe, unless another misc animation is playing.
                if (entity.isPlayingMiscAnimation()) return;
                entity.setMiscAnimation(SHEATHE.animationName);
                this.combatTime = 0;
            }
            // A live target has just set the cooldown to 20, so combatTime only resets after the
            // target is gone and the cooldown has run out.
            if (sheatheCooldown <= 0) this.combatTime = 0;
        }
    }

    static class BenimaruCommanderBuffTask extends ExtendedBehaviour<BenimaruEntity> {

        public BenimaruCommanderBuffTask() {
            // Waits 200 ticks between runs of the buff.
            cooldownFor(e -> 200);
        }

        protected List<Pair<class_4140<?>, class_4141>> getMemoryRequirements() {
            return List.of();
        }

        protected boolean method_18919(class_3218 level, BenimaruEntity entity) {
            // Runs only from contract level 3 and only while method_35057 returns an owner.
            return entity.contractLevel >= 3 && entity.method_35057() != null;
        }

        @Override
        protected void start(BenimaruEntity entity) {
            class_1309 owner = entity.method_35057();
            // Collects living entities within the commander inspire radius that are not this
            // entity, are alive and pass method_5722 against the owner. The loop then keeps only
            // those whose subordinate owner UUID equals this entity's method_6139.
            List<class_1309> list = entity.method_37908().method_8390(class_1309.class, entity.method_5829().method_1014(CommanderSkill.CONFIG.inspireRadius), (living) ->
                    !living.method_5779(entity) && living.method_5805() && living.method_5722(owner));
            if(!list.isEmpty()) {
                // Logged once per run whenever any candidate was found, before the UUID filter
                // removes any.
                BeyondGachaC.LOGGER.info("Commander attempted");
                for(class_1309 target : list) {
                    if(!Objects.equals(SubordinateHelper.getSubordinateOwnerUUID(target), entity.method_6139()))
                        continue;
                    // Inspiration applies only at contract level 10. Its amplifier is 1 when
                    // commander is mastered and 0 otherwise. A missing or untoggled commander
                    // skill skips only the inspiration, so allies still get regeneration.
                    if(entity.contractLevel == 10) {
                        ManasSkillInstance instance = SkillUtils.getSkillOrNull(entity, UniqueSkills.COMMANDER.get());
                        if(instance != null && instance.isToggled()) {
                            int level = instance.isMastered(entity)? 1:0;
                            target.method_37222(new class_1293(
                                    TensuraMobEffects.getReference(TensuraMobEffects.INSPIRATION), 480, level, false, false, false
                            ), entity);
                        }
                    }
                    // Every matched subordinate gets 480 ticks of regeneration at amplifier 0,
                    // whatever the contract level.
                    target.method_37222(new class_1293(TensuraMobEffects.getReference(TensuraMobEffects.MAGICULE_REGENERATION), 480, 0, false, false, false), entity);
                }

            }
        }
    }

    static class BenimaruOgreFlameTask extends SkillUseTask<BenimaruEntity> {
        /**
         * Read once when the class loads; later changes to the config object are seen only through
         * this reference.
         */
        private static final BattlewillConfig.OgreFlame OGRE_FLAME_CONFIG = ConfigRegistry.getConfig(BattlewillConfig.class).OgreFlame;

        private static final MemoryTest MEMORY_REQUIREMENTS = MemoryTest.builder(2).usesMemory(class_4140.field_22355);

        /**
         * Filled by the start condition and iterated each tick, so the targets stay fixed for the
         * whole run.
         */
        private List<class_1309> targets = null;
        private boolean hasHaki = false;
        private int lastCheckTicks = 0;
        private int timerTicks = 0;
        private int nextParticle = 0;
        private ManasSkillInstance ogreFlameInstance = null;

        BenimaruOgreFlameTask() {
            // Haki is the skill this task can activate and release, but only when skillInPreset
            // found it in the preset.
            super(true);
            runFor(e -> 70);
            cooldownFor(e -> 2400); // 2 minutes
            skillToBeUsed = ExtraSkills.DEMON_LORD_HAKI.get();
        }

        protected List<Pair<class_4140<?>, class_4141>> getMemoryRequirements() {
            return MEMORY_REQUIREMENTS;
        }

        protected boolean method_18919(class_3218 level, BenimaruEntity entity) {
            // Needs more than 400 angry ticks. Each check stores field_6012 in lastCheckTicks and
            // reloads hasHaki and the ogre flame instance before choosing targets.
            if(lastCheckTicks < entity.field_6012 + 100 && entity.getAngryTicks() > 400) {
                lastCheckTicks = entity.field_6012;
                hasHaki = skillInPreset(entity);
                ogreFlameInstance = SkillUtils.getSkillOrNull(entity, ProjectileArts.OGRE_FLAME.get());
                // When flame transformed, every visible non-allied living entity within 16 blocks
                // counts, and at least four are needed; otherwise only the current target counts.
                if (MagicFlameTransformSkill.hasMagicTransformEffect(entity, Element.FLAME)) {
                    targets = level.method_8390(class_1309.class, entity.method_5829().method_1014(16),
                            (living) -> entity.method_6057(living) && !entity.method_5722(living));
                    return targets.size() > 3 && ogreFlameInstance != null;
                }
                else if (entity.method_5968() == null)
                    return false;
                targets = List.of(entity.method_5968());
                return ogreFlameInstance != null;
            }
            return false;
        }

        @Override
        protected boolean method_18927(class_3218 level, BenimaruEntity entity, long gameTime) {
            // Always continuing means only runFor's 70 ticks end the task.
            return true;
        }

        @Override
        protected void start(BenimaruEntity entity) {
            if(hasHaki)
                this.skillActivate(entity);
            timerTicks = 0;
            // Pulses come after 10 ticks, then 9, 8 down to 1, so all ten pulses take 10 + 9 + ...
            // + 1 = 55 ticks, inside the 70-tick run. After the last pulse, tick returns early.
            nextParticle = 10;
            entity.setMiscAnimation(OGRE_FLAME.animationName);
        }

        @Override
        protected void tick(BenimaruEntity entity) {
            entity.field_6189.method_6340();
            ++timerTicks;
            if(nextParticle <= 0) return;
            // Particles above each target's head are drawn every tick until the last pulse,
            // including for targets not in sight.
            for(class_1309 target : targets) {
                TensuraParticleHelper.spawnServerParticles(
                        target.method_37908(), class_2398.field_11240,
                        target.method_23317(), target.method_23318() + target.method_17682() + .5, target.method_23321());
            }
            if(timerTicks >= nextParticle) {
                --nextParticle;
                timerTicks = 0;
                entity.method_5783(TensuraSoundEvents.CAST_FIRE.get(), 1f, 1f);
                for(class_1309 target : targets) {
                    // Only targets that pass method_6057 at pulse time get the two shock wave
                    // rings, at a third and at two thirds of their height.
                    if(entity.method_6057(target)) {
                        TensuraParticleHelper.spawnServerParticles(target.method_37908(), new ShockWaveParticleOptions(
                                1f, .4f, .05f, 0.9f, target.method_17681() * 3f, -0.5f, true
                        ), target.method_23317(), target.method_23318() + target.method_17682() * 0.33, target.method_23321());
                        TensuraParticleHelper.spawnServerParticles(target.method_37908(), new ShockWaveParticleOptions(
                                1f, .8f, 0f, 0.9f, target.method_17681() * 2.5f, -0.5f, true
                        ), target.method_23317(), target.method_23318() + target.method_17682() * 0.66, target.method_23321());
                        // The final pulse spawns one lasting flare barrier per visible target. It
                        // uses the config damage, radius and aura cost, and half of method_6063 as
                        // its value, then resets the BarrierID tag on the shared ogre flame
                        // instance after each one.
                        if(nextParticle <= 0) {
                            // for the last one, make it a barrier
                            Pair<Double, Double> cost = Pair.of(OGRE_FLAME_CONFIG.auraCost,0d);
                            BarrierEntity.spawnLastingBarrier((class_1299<?>) MiscEntityTypes.FLARE_CIRCLE.get(),
                                    OGRE_FLAME_CONFIG.flameDamage, OGRE_FLAME_CONFIG.flameRadius, 7, 50, entity.method_6063()/2,
                                    new class_243(target.method_23317(), target.method_23318(), target.method_23321()),
                                    entity, ogreFlameInstance, mode, cost, cost, OGRE_FLAME_CONFIG.castTime);
                            ogreFlameInstance.getOrCreateTag().method_10569("BarrierID",0);
                        }
                    }
                }
            }
        }

        @Override
        protected void stop(BenimaruEntity entity) {
            if(hasHaki)
                this.skillRelease(entity);
            // Clearing the misc animation ends the ogre flame loop, so method_5958 sees no misc
            // animation and the brain keeps running as usual.
            entity.setMiscAnimation(null);
        }
    }
    //endregion
}
