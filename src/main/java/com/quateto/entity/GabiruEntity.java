/*
 * Runs a flying gacha character that mixes GeckoLib animation, a SmartBrainLib brain, skill grants
 * that scale with averageEp and contract level, and a weighted list of attacks. Each client frame,
 * movementController picks a looping pose from synced flags, and it gives way whenever a triggered
 * misc animation or idleController is active. On the server, an attack name set as the misc
 * animation is timed by processAnimationTicks, which applies damage or launches a spear at half
 * the animation's length. The brain is not ticked while a misc animation plays. Brain predicates
 * read the hasDragonMode and hasBreath flags, which unlockSkills caches.
 */
package com.quateto.entity;

import com.mojang.datafixers.util.Pair;
import com.quateto.BeyondGachaC;
import com.quateto.entity.ai.AnimatedAttackTask;
import com.quateto.entity.ai.BreathTask;
import com.quateto.entity.ai.FlyingStrafeTask;
import com.quateto.entity.ai.LawManipulationCleanseTask;
import com.quateto.entity.ai.MultilayerBarrierTask;
import com.quateto.entity.ai.OwnerPrioritizeTarget;
import com.quateto.entity.ai.SkillBuffTask;
import com.quateto.entity.ai.SubordinateMaybeFlyFollowOwner;
import com.quateto.entity.ai.TakeOffAndLandTask;
import com.quateto.entity.ai.TransformationSkillTask;
import com.quateto.entity.misc.AttackSelector;
import com.quateto.entity.misc.ExtendedSkillUtils;
import com.quateto.entity.misc.GabiruVortexSpear;
import com.quateto.utils.DebugUtils;

import io.github.manasmods.tensura.ability.SkillUtils;
import io.github.manasmods.tensura.ability.magic.Element;
import io.github.manasmods.tensura.ability.magic.spiritual.SpiritualMagic;
import io.github.manasmods.tensura.entity.ai.behaviour.TensuraBehaviourHelper;
import io.github.manasmods.tensura.entity.template.TensuraTamableEntity;
import io.github.manasmods.tensura.registry.attribute.TensuraAttributes;
import io.github.manasmods.tensura.registry.effect.TensuraMobEffects;
import io.github.manasmods.tensura.registry.magic.AspectualMagics;
import io.github.manasmods.tensura.registry.skill.CommonSkills;
import io.github.manasmods.tensura.registry.skill.ExtraSkills;
import io.github.manasmods.tensura.registry.skill.IntrinsicSkills;
import io.github.manasmods.tensura.registry.skill.UniqueSkills;
import io.github.manasmods.tensura.storage.TensuraStorages;
import io.github.manasmods.tensura.storage.ability.IAbility;
import io.github.manasmods.tensura.storage.spirit.ISpiritWielder;
import io.github.manasmods.tensura.util.EnergyHelper;

import it.unimi.dsi.fastutil.objects.Object2ObjectOpenHashMap;
import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.util.List;
import java.util.Map;
import java.util.Objects;

import net.minecraft.class_11;
import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1322;
import net.minecraft.class_1324;
import net.minecraft.class_1407;
import net.minecraft.class_1432;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_156;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;
import net.minecraft.class_3218;
import net.minecraft.class_3532;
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
import software.bernie.geckolib.animation.AnimationProcessor;
import software.bernie.geckolib.animation.PlayState;
import software.bernie.geckolib.animation.RawAnimation;
import software.bernie.geckolib.util.GeckoLibUtil;

public class GabiruEntity extends FlyingGachaCharacterEntity implements SmartBrainOwner<GabiruEntity>, AttackSelector<GabiruEntity> {
    // ── SynchedEntityData ─────────────────────────────────────────────────────
    public static final class_2940<Boolean> TRIDENT_DRAWN = class_2945.method_12791(GabiruEntity.class, class_2943.field_13323);
    /**
     * Registered, saved and loaded together with TRIDENT_DRAWN under the "wings_out" key.
     */
    public static final class_2940<Boolean> WINGS_OUT = class_2945.method_12791(GabiruEntity.class, class_2943.field_13323);
    /**
     * Synced name of the misc animation that last played, defaulting to "". movementController
     * reads it to decide whether to keep the attack stance after an attack.
     */
    public static final class_2940<String> lastPlayedAnimation = class_2945.method_12791(GabiruEntity.class, class_2943.field_13326);

    // ── Animation state fields ────────────────────────────────────────────────
    RawAnimation lastAnimation;
    boolean drawStance = false;
    boolean takenOff = false;
    /**
     * Set only at the end of unlockSkills and read by needsDragonModeBuff. It is not written to
     * NBT, so it holds false until unlockSkills runs.
     */
    boolean hasDragonMode = false;
    /**
     * Set at the end of unlockSkills and read by canUseBreathInFlight, so the breath task can
     * start only after unlockSkills has seen one of the two breath skills.
     */
    boolean hasBreath;
    int dragonModeCooldown = 0;
    int sheatheTimer = 0;
    /**
     * The JUMP_VORTEX attack option can be picked only while this value is zero or below.
     */
    int jumpCooldown = 0;
    /**
     * The ULTIMATE attack option can be picked only while this value is zero or below.
     */
    int ultCooldown = 0;

    // ── Animations ────────────────────────────────────────────────────────────
    public static final RawAnimation IDLE_1 = RawAnimation.begin().thenLoop("idle");
    /**
     * Looping idle for when the trident is drawn. The lastAnimation field is compared with this
     * exact constant to chain into IDLE_5_TO_IDLE_6.
     */
    public static final RawAnimation IDLE_5 = RawAnimation.begin().thenLoop("idle5");
    public static final RawAnimation IDLE_6 = RawAnimation.begin().thenLoop("idle6");
    public static final RawAnimation IDLE_6_TO_IDLE = RawAnimation.begin().thenLoop("idle6 to idle");
    /**
     * Plays the idle5-to-idle6 transition once and then loops idle6. movementController compares
     * against this constant by reference, so the same instance must be passed to setAndContinue.
     */
    public static final RawAnimation IDLE_5_TO_IDLE_6 = RawAnimation.begin()
            .then("idle5_to_idle6_transition", Animation.LoopType.PLAY_ONCE)
            .then("idle6", Animation.LoopType.LOOP);
    /**
     * Passed with WAKE_UP, SITTING and SIT_TO_STAND to sitSleepHandler, which drives
     * idleController.
     */
    public static final RawAnimation SLEEP = RawAnimation.begin()
            .then("idle_to_sleep", Animation.LoopType.PLAY_ONCE)
            .thenLoop("idle_sleeping");
    public static final RawAnimation WAKE_UP = RawAnimation.begin()
            .then("sleep_to_idle", Animation.LoopType.PLAY_ONCE);
    /**
     * Combat stance. It is chosen when standing still with a non-null method_5968(), or after one
     * of the attacks listed in movementController.
     */
    public static final RawAnimation IDLE_7_ATTACK_STANCE = RawAnimation.begin().thenLoop("idle7");
    public static final RawAnimation WALK = RawAnimation.begin().thenLoop("walk_trident_back");
    public static final RawAnimation WALK_TRIDENT = RawAnimation.begin().thenLoop("walk_trident_out");
    public static final RawAnimation RUN = RawAnimation.begin().thenLoop("run_trident_back");
    public static final RawAnimation RUN_TRIDENT = RawAnimation.begin().thenLoop("run_trident_out");
    public static final RawAnimation FLIGHT = RawAnimation.begin().thenLoop("flying_hover");
    public static final RawAnimation FLIGHT_WEAPON_OUT = RawAnimation.begin().thenLoop("flying_hover_spear");
    public static final RawAnimation SWIM = RawAnimation.begin().thenLoop("Swimming");
    /**
     * Plays the stand_to_sit clip once and then loops sitting, so the sit pose holds until
     * idleController switches away.
     */
    public static final RawAnimation SITTING = RawAnimation.begin()
            .then("stand_to_sit", Animation.LoopType.PLAY_ONCE)
            .thenLoop("sitting");
    public static final RawAnimation SIT_TO_STAND = RawAnimation.begin()
            .then("sit_to _stand", Animation.LoopType.PLAY_ONCE);
    /**
     * Misc animation registered by name with the number 20. Its name is the key used by the attack
     * options and by processAnimationTicks.
     */
    public static final RegisterableAnim STAB = new RegisterableAnim("stab_1", 20,
            RawAnimation.begin().then("stab_1_end", Animation.LoopType.PLAY_ONCE));
    public static final RegisterableAnim QUICKSTAB =
            RegisterableAnim.simple("stab(idle_7 test not final)", 10);
    /**
     * Misc animation also used as a key in RAW_ATTACK_OPTIONS_LIST. processAnimationTicks triggers
     * the area hit at half the duration registered for this name.
     */
    public static final RegisterableAnim ULTIMATE = new RegisterableAnim("ultimate", 95,
            RawAnimation.begin().then("ultimate", Animation.LoopType.PLAY_ONCE));
    /**
     * After the one-shot vortex clip it loops idle7, so the character stays in the combat stance
     * without a fresh pick from the controller.
     */
    public static final RegisterableAnim JUMP_VORTEX = new RegisterableAnim("jump_vortex", 100,
            RawAnimation.begin()
                    .then("jump_vortext_all", Animation.LoopType.PLAY_ONCE)
                    .thenLoop("idle7"));
    /**
     * The throw and JUMP_VORTEX both launch a GabiruVortexSpear at the halfway tick.
     */
    public static final RegisterableAnim TRIDENT_THROW =
            RegisterableAnim.simple("throw", 13);
    /**
     * Set by GabiruFlyingMeleeAttackTask when the target is in reach during flight. It is
     * hit-timed like the ground stabs.
     */
    public static final RegisterableAnim HOVER_STAB =
            RegisterableAnim.simple("hover_spear_attack", 30);
    public static final RegisterableAnim IDLE_2 =
            RegisterableAnim.simple("idle2", 130);
    public static final RegisterableAnim IDLE_3 =
            RegisterableAnim.simple("idle3", 70);
    public static final RegisterableAnim IDLE_4 =
            RegisterableAnim.simple("idle4", 130);
    /**
     * Chains two one-shot transitions and then loops idle7.
     */
    public static final RegisterableAnim FLAUNT = new RegisterableAnim("flaunt", 90,
            RawAnimation.begin()
                    .then("idle5_to_idle6_transition", Animation.LoopType.PLAY_ONCE)
                    .then("idle6_to_idle7", Animation.LoopType.PLAY_ONCE)
                    .thenLoop("idle7"));
    public static final RegisterableAnim SHEATHE_TRIDENT = new RegisterableAnim("sheathe_trident", 38,
            RawAnimation.begin().then("idle5_to_idle", Animation.LoopType.PLAY_ONCE));
    public static final RegisterableAnim SIT_UP = new RegisterableAnim("sit_up", 40,
            RawAnimation.begin()
                    .then("sit_to _stand", Animation.LoopType.PLAY_ONCE)
                    .then("idle", Animation.LoopType.PLAY_ONCE));
    /**
     * Ground unsheathe transition registered with the number 121.
     */
    public static final RegisterableAnim UNSHEATHE_TRIDENT = new RegisterableAnim("unsheathe_trident", 121,
            RawAnimation.begin().then("idle_to_idle5_transition", Animation.LoopType.PLAY_ONCE));
    /**
     * Triggered by the flying melee task when it draws the trident in the air.
     */
    public static final RegisterableAnim UNSHEATHE_TRIDENT_FLYING = new RegisterableAnim("unsheathe_trident_flying", 28,
            RawAnimation.begin().then("hover_spear_out", Animation.LoopType.PLAY_ONCE));
    public static final RegisterableAnim IDLE5_TO_IDLE7_DRAW_STANCE = new RegisterableAnim("draw_stance", 30,
            RawAnimation.begin().then("idle5_to_idle7_transition", Animation.LoopType.PLAY_ONCE));
    public static final RegisterableAnim WINGS_OUT_ANIM = new RegisterableAnim("wings_out", 30,
            RawAnimation.begin().then("wings_out", Animation.LoopType.PLAY_ONCE));
    /**
     * Shared by createAttributes and getTier, so the base attributes and the reported tier stay
     * consistent.
     */
    public static final HeroTier heroTier = HeroTier.CATASTROPHE;


    /**
     * Handed to the superclass constructor. It covers every name that the attack options,
     * processAnimationTicks and the flying melee task pass as a misc animation; the sit and sleep
     * animations are absent because idleController plays them.
     */
    public static final RegisterableAnim[] miscAnims = new RegisterableAnim[]{
            STAB, ULTIMATE, JUMP_VORTEX, TRIDENT_THROW,
            IDLE_2, IDLE_3, IDLE_4, QUICKSTAB,
            FLAUNT, SHEATHE_TRIDENT, UNSHEATHE_TRIDENT,
            UNSHEATHE_TRIDENT_FLYING, SIT_UP,
            IDLE5_TO_IDLE7_DRAW_STANCE, WINGS_OUT_ANIM, HOVER_STAB
    };

    // ── Attack options ────────────────────────────────────────────────────────
    public static final List<AttackOption<GabiruEntity>> RAW_ATTACK_OPTIONS_LIST = List.of(
            new AttackOption<>(STAB.animationName, 0, 7, e -> e.method_42150(e.method_5968())),
            new AttackOption<>(QUICKSTAB.animationName, 0, 9, e -> e.method_42150(e.method_5968())),
            new AttackOption<>(TRIDENT_THROW.animationName, 80000, 5, e -> {
                // The throw is eligible only when d lies strictly between 9.0 and 144.0. For
                // example, d = 100 qualifies, while d = 4 or d = 144 does not.
                double d = e.method_5858(e.method_5968());
                return d < 144.0 && d > 9.0;
            }),
            new AttackOption<>(JUMP_VORTEX.animationName, 90000, 3, e ->
                    e.method_5858(e.method_5968()) < 64.0 && e.jumpCooldown <= 0),
            new AttackOption<>(ULTIMATE.animationName, 100000, 5, e -> {
                // The ultimate needs 9.0 < d < 64.0 and a cooldown of zero or below. For example,
                // d = 30 with ultCooldown 0 qualifies, but d = 70 does not.
                double d = e.method_5858(e.method_5968());
                return d < 64.0 && d > 9.0 && e.ultCooldown <= 0;
            })
    );

    /**
     * Holds whatever setAttackOptions last received and is returned as is by
     * getAvailableAttackOptions. It is null until the first set.
     */
    class_6005<AttackOption<GabiruEntity>> attackOptions;

    /**
     * Built on the first call to getSchedule and reused afterwards.
     */
    private SmartBrainSchedule schedule;

    // ── Animation controllers ─────────────────────────────────────────────────
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    /**
     * Has a transition length of 0. While it is not STOPPED, movementController returns STOP, so
     * sitting and sleeping take precedence over movement poses.
     */
    AnimationController<GachaCharacterEntity> idleController = new AnimationController<>(this, "idleController", 0,
            sitSleepHandler(SLEEP, WAKE_UP, SITTING, SIT_TO_STAND));

    /**
     * Chooses a pose in priority order: the misc and idle controllers first, then flight,
     * movement, a current target, a post-attack stance, a sheathe transition and a running idle
     * loop, and finally a random idle pick.
     */
    AnimationController<GabiruEntity> movementController = new AnimationController<>(this, "controller", 4, state -> {
        // Lets a triggered attack or transition play without a competing movement pose.
        if (state.getAnimatable().miscAnimationController.isPlayingTriggeredAnimation())
            return PlayState.STOP;
        if (state.getAnimatable().idleController.getAnimationState() != AnimationController.State.STOPPED)
            return PlayState.STOP;

        // Captured before any setAndContinue below, so the idle check further down sees the
        // animation that was already running.
        AnimationProcessor.QueuedAnimation queuedAnimation = state.getController().getCurrentAnimation();


        // Flight is tested before movement, so a moving entity for which method_6581() is true
        // still gets the hover loop, chosen by trident state.
        if (method_6581()) {
            if (isTridentDrawn()) {
                return state.setAndContinue(FLIGHT_WEAPON_OUT);
            } else {
                return state.setAndContinue(FLIGHT);

            }
        }
        // Any of the four checks being true selects SWIM. On land, method_6510() being true picks
        // the run loops over the walk loops, and each loop has a trident-out variant.
        if (state.isMoving()) {
            if (!method_5799() && !method_5869() && !method_5681() && !method_52535()) {
                if (method_6510()) {
                    return isTridentDrawn()
                            ? state.setAndContinue(RUN_TRIDENT)
                            : state.setAndContinue(RUN);
                }
                return isTridentDrawn()
                        ? state.setAndContinue(WALK_TRIDENT)
                        : state.setAndContinue(WALK);
            } else return state.setAndContinue(SWIM);
        }
        else if (method_5968() != null) {
            // Standing still with a non-null method_5968() forces the attack stance whatever the
            // trident state is.
            DebugUtils.log("im being kalled");
            return state.setAndContinue(IDLE_7_ATTACK_STANCE);
        }

        // After an attack ends and the trident is still out, the stance stays at idle7 instead of
        // dropping back to IDLE_5. The check compares the synced lastPlayedAnimation with each
        // listed name.
        if (isTridentDrawn()) {
            String[] idle7anims = {
                    STAB.animationName, QUICKSTAB.animationName, TRIDENT_THROW.animationName,
                    ULTIMATE.animationName, IDLE5_TO_IDLE7_DRAW_STANCE.animationName
            };
            // This local name shadows the static key of the same name. It holds the synced string
            // value.
            String lastPlayedAnimation = field_6011.method_12789(GabiruEntity.lastPlayedAnimation);
            for (String animation : idle7anims)
                if (Objects.equals(animation, lastPlayedAnimation))
                    return state.setAndContinue(IDLE_7_ATTACK_STANCE);
        }


        // If the trident is sheathed while IDLE_5_TO_IDLE_6 is the current raw animation, this
        // plays the idle6-to-idle transition instead of cutting straight to another loop.
        if (!isTridentDrawn() && state.getController().getCurrentRawAnimation() == IDLE_5_TO_IDLE_6) {
            return state.setAndContinue(IDLE_6_TO_IDLE);
        }


        // Any running animation whose name starts with "idle" is kept, which covers idle, idle5,
        // idle6, idle7 and the transitions named that way. The random pick below is reached only
        // when no such loop is current.
        if (queuedAnimation != null && queuedAnimation.animation().name().startsWith("idle")) {
            return PlayState.CONTINUE;
        }
        float r = field_5974.method_43057();


        // Two visits in a row with the trident drawn can chain into idle6. For example, on the
        // first visit lastAnimation is null, so IDLE_5 is stored and played. On a later visit with
        // r = 0.3, IDLE_5_TO_IDLE_6 plays, and lastAnimation stays IDLE_5.
        if (isTridentDrawn()) {
            if (lastAnimation != null && r < 0.4 && lastAnimation.equals(IDLE_5))
                return state.setAndContinue(IDLE_5_TO_IDLE_6);
            lastAnimation = IDLE_5;
            return state.setAndContinue(IDLE_5);
        }
        return state.setAndContinue(IDLE_1);


    });

    // ── Constructor ───────────────────────────────────────────────────────────
    public GabiruEntity(class_1299<GabiruEntity> type, class_1937 level) {
        // Gives the superclass the misc animation list before any controller can look names up.
        super(type, level, miscAnims);
        this.initFlying(this);
    }

    // ── GachaCharacterEntity overrides ────────────────────────────────────────
    @Override
    public void unlockSkills(double averageEp) {
        // The superclass grants run first. Each threshold below is checked on its own, so the
        // grants add up: averageEp = 60000 grants the first five skills.
        super.unlockSkills(averageEp);


        if (averageEp >= 5000.0) ExtendedSkillUtils.grantAndEnableSkill(this, IntrinsicSkills.SCALE_ARMOR.get());
        if (averageEp >= 10000.0) ExtendedSkillUtils.grantAndEnableSkill(this, ExtraSkills.SENSE_HEAT_SOURCE.get());
        if (averageEp >= 20000.0) ExtendedSkillUtils.grantAndEnableSkill(this, ExtraSkills.MAGIC_SENSE.get(), true);
        if (averageEp >= 50000.0) ExtendedSkillUtils.grantAndEnableSkill(this, ExtraSkills.THOUGHT_ACCELERATION.get());
        if (averageEp >= 50000.0) ExtendedSkillUtils.grantAndEnableSkill(this, ExtraSkills.ALL_SEEING_EYE.get(), true);
        // Granted without the enable call that the neighbouring lines use.
        if (averageEp >= 100000.0) ExtendedSkillUtils.grantSkill(this, IntrinsicSkills.DRAGON_EYE.get());
        if (averageEp >= 120000.0) ExtendedSkillUtils.grantAndEnableSkill(this, IntrinsicSkills.DRAGON_EAR.get(), true);
        if (averageEp >= 200000.0) {
            ExtendedSkillUtils.grantSkill(this, IntrinsicSkills.THUNDER_BREATH.get());

            // The boost is 0.5 times method_15357 of (averageEp - 200000) / 100000. For averageEp
            // = 450000 that quotient is 2.5. The modifier always uses the id
            // "gabiru_lightning_boost".
            class_1324 lightningBoostInstance = method_5996(TensuraAttributes.LIGHTNING_BOOST);
            // The attribute instance can be null for this entity, and then no boost is added.
            if (lightningBoostInstance != null) {
                class_1322 mod = new class_1322(
                        BeyondGachaC.rl("gabiru_lightning_boost"),
                        0.5 * class_3532.method_15357((averageEp - 200000.0) / 100000.0),
                        class_1322.class_1323.field_6328
                );
                lightningBoostInstance.method_61163(mod);
            }


        }
        if (averageEp >= 250000.0) ExtendedSkillUtils.grantAndEnableSkill(this, IntrinsicSkills.DRAGON_SKIN.get());
        if (averageEp >= 500000.0) {
            ExtendedSkillUtils.grantSkill(this, IntrinsicSkills.DRAGON_MODE.get());
            ExtendedSkillUtils.grantAndEnableSkill(this, ExtraSkills.LIGHTNING_MANIPULATION.get());
        }

        // Cache skill flags so the brain predicates don't re-check skill storage
        this.hasDragonMode = SkillUtils.hasSkill(this, IntrinsicSkills.DRAGON_MODE.get());
        // Either breath counts, so FLAME_BREATH granted at contract level 5 also enables the
        // in-flight breath task once this line has run.
        this.hasBreath = SkillUtils.hasSkill(this, IntrinsicSkills.THUNDER_BREATH.get()) || SkillUtils.hasSkill(this, IntrinsicSkills.FLAME_BREATH.get());
    }


    @Override
    public void contractAbilityRefresh(int contractLevel) {
        // Levels add up just like the EP thresholds: level 6 grants everything listed for levels 2
        // through 6.
        super.contractAbilityRefresh(contractLevel);
        if (contractLevel >= 2) {
            ExtendedSkillUtils.grantAndEnableSkill(this, ExtraSkills.ULTRA_INSTINCT.get());
        }
        if (contractLevel >= 3) {
            ExtendedSkillUtils.grantAndEnableSkill(this, ExtraSkills.MANA_MANIPULATION.get());
        }
        if (contractLevel >= 4) {
            ExtendedSkillUtils.grantAndEnableSkill(this, ExtraSkills.WATER_MANIPULATION.get());
        }
        // level 5 Flame_breath

        if (contractLevel >= 5) {
            ExtendedSkillUtils.grantAndEnableSkill(this, IntrinsicSkills.FLAME_BREATH.get());
        }

        if (contractLevel >= 6) {
            ExtendedSkillUtils.grantSkill(this, CommonSkills.HYDRAULIC_PROPULSION.get());
        }

        // The water spirit level follows the contract level. For example, 8 gives MEDIUM, 9 gives
        // GREATER and 10 gives LORD, while 7 and any value the switch does not list fall to
        // LESSER.
        if (contractLevel >= 7) {
            ExtendedSkillUtils.grantSkill(this, IntrinsicSkills.WATER_TRANSFORM.get());

            ISpiritWielder spiritWielder = TensuraStorages.getSpiritFrom(this);
            SpiritualMagic.SpiritLevel level = switch (contractLevel) {
                case 8 -> SpiritualMagic.SpiritLevel.MEDIUM;
                case 9 -> SpiritualMagic.SpiritLevel.GREATER;
                case 10 -> SpiritualMagic.SpiritLevel.LORD;
                default -> SpiritualMagic.SpiritLevel.LESSER;
            };
            // The spirit level is written only when it differs, so repeated refreshes at the same
            // level leave the storage untouched.
            if (spiritWielder.getSpiritLevel(Element.WATER) != level) {
                spiritWielder.setSpiritLevel(Element.WATER, level);
            }
        }

        if (contractLevel >= 8) {
            ExtendedSkillUtils.grantSkill(this, ExtraSkills.MAGIC_WATER_TRANSFORM.get());
            ExtendedSkillUtils.grantSkill(this, AspectualMagics.WATER_CUTTER.get());
            ExtendedSkillUtils.grantSkill(this, AspectualMagics.WATER_JAIL.get());
        }

        // Level 9 is also the gate that hasContractLevelNine checks before MultilayerBarrierTask
        // may start.
        if (contractLevel >= 9) {
            ExtendedSkillUtils.grantAndEnableSkill(this, ExtraSkills.WATER_DOMINATION.get());
            ExtendedSkillUtils.grantAndEnableSkill(this, ExtraSkills.LAW_MANIPULATION.get());
            ExtendedSkillUtils.grantSkill(this, ExtraSkills.MULTILAYER_BARRIER.get());
        }
    }

    @Override
    public void evolveDemonLord() {
        super.evolveDemonLord();
        // The demon lord evolution adds a domination skill on top of whatever the superclass
        // grants.
        ExtendedSkillUtils.grantAndEnableSkill(this, ExtraSkills.LIGHTNING_DOMINATION.get());

        // TUNER is placed in ability slot 0 only when grantSkill returns true.
        if (ExtendedSkillUtils.grantSkill(this, UniqueSkills.TUNER.get())) {
            IAbility ability = TensuraStorages.getAbilityFrom(this);
            ability.setAbilitySlot(0, UniqueSkills.TUNER.get(), 0);
        }
    }

    // ── Animation controller registration ────────────────────────────────────
    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar data) {
        // The superclass controllers are registered first, then idleController and
        // movementController.
        super.registerControllers(data);
        data.add(idleController);
        data.add(movementController);
    }

    @Override
    public void processAnimationTicks(int miscAnimationTicks, String lastPlayedAnimation) {
        // Everything lands halfway through. Stabs hit a target in reach, the throw and the jump
        // vortex send a vortex spear as strong as the attack damage at the target, and the
        // ultimate hits everything around him.
        int hitTick = this.getMiscAnimationDuration(lastPlayedAnimation) / 2;
        // Read once per call. The spear branch needs it to be non-null; the stab and ultimate
        // branches do not use it.
        class_1309 target = this.method_5968();
        // hitTargetAt gets the current tick and hitTick on every tick of a stab, while the other
        // branches fire only on the exact tick. For example, a duration of 95 gives a hitTick of
        // 47 by integer division.
        if (lastPlayedAnimation.equals(STAB.animationName) || lastPlayedAnimation.equals(QUICKSTAB.animationName) || lastPlayedAnimation.equals(HOVER_STAB.animationName)) {
            this.hitTargetAt(miscAnimationTicks, hitTick, 1.0F, 0);
        } else if (miscAnimationTicks == hitTick && target != null && (lastPlayedAnimation.equals(TRIDENT_THROW.animationName) || lastPlayedAnimation.equals(JUMP_VORTEX.animationName))) {
            // A new spear entity is built for each shot and added to the level only after its
            // damage and heading are set.
            GabiruVortexSpear spear = GabiruVortexSpear.fromShooter(this.method_37908(), this, new class_1799(class_1802.field_8547));
            spear.method_7438(this.method_45325(class_5134.field_23721));
            // The heading is the offset from the spear's position to the target, using
            // method_23320 for the target's height, with 2.5 and 0.0 as the last arguments.
            spear.method_7485(target.method_23317() - spear.method_23317(), target.method_23320() - spear.method_23318(), target.method_23321() - spear.method_23321(), 2.5F, 0.0F);
            this.method_37908().method_8649(spear);
        } else if (miscAnimationTicks == hitTick && lastPlayedAnimation.equals(ULTIMATE.animationName)) {
            // One damage source is shared by every entity caught in the area.
            class_1282 source = this.method_48923().method_48812(this);
            // Collects every class_1309 in the bounding box grown by 20, except this entity.
            // hurtNearbyTargets then filters each one by range, targetability and method_6057.
            this.method_37908().method_8390(class_1309.class, this.method_5829().method_1014(20), e -> e != this).forEach(e -> this.hurtNearbyTargets(source, e));
        }
    }

    /**
     * Intentionally empty: no misc animation needs a follow-up when it ends.
     */
    @Override
    public void onAnimationComplete(String endedAnimationName) {
    }

    @Override
    public void method_5773() {
        super.method_5773();
        if (this.method_37908().method_8608()) return;
    }

    // ── Brain ─────────────────────────────────────────────────────────────────
    @Override
    protected void method_5958() {
        // While a misc animation plays, the brain is not ticked. This stops behaviours from
        // starting a new attack or path in the middle of an animation.
        super.method_5958();
        if (!isPlayingMiscAnimation()) {
            tickBrain(this);
        }

    }


    @Override
    public List<ExtendedSensor<GabiruEntity>> getSensors() {
        // HurtBySensor is the only sensor. Attack targets otherwise come from
        // OwnerPrioritizeTarget in the core tasks.
        return ObjectArrayList.of(new HurtBySensor<>());
    }

    @Override
    public BrainActivityGroup<GabiruEntity> getCoreTasks() {
        // These run in every activity. The follow speed comes from idleSpeed, so it depends on
        // method_6581().
        return BrainActivityGroup.coreTasks(
                new OwnerPrioritizeTarget<>(this),
                new SubordinateMaybeFlyFollowOwner<GabiruEntity>().speedMod(GabiruEntity::idleSpeed),
                new TakeOffAndLandTask<GabiruEntity>(3));
    }

    @Override
    public BrainActivityGroup<GabiruEntity> getIdleTasks() {
        // The idle activity has no tasks of its own beyond the core ones.
        return BrainActivityGroup.idleTasks();
    }

    @Override
    @SuppressWarnings("rawtypes")
    public BrainActivityGroup<GabiruEntity> getFightTasks() {
        // The ground attack starts only while method_6581() is false. The strafe and breath tasks
        // require it to be true, and GabiruFlyingMeleeAttackTask checks it itself in method_18919.
        return BrainActivityGroup.fightTasks(
                new AnimatedAttackTask<GabiruEntity>().startCondition(GabiruEntity::isNotFlyingForFightOne),
                new FlyingStrafeTask<GabiruEntity>(5, 0.5F).startCondition(GabiruEntity::method_6581),
                new GabiruFlyingMeleeAttackTask(),
                new BreathTask<GabiruEntity>(8, List.of(IntrinsicSkills.THUNDER_BREATH.get(), IntrinsicSkills.FLAME_BREATH.get())).startCondition(GabiruEntity::canUseBreathInFlight),
                new SkillBuffTask<GabiruEntity>(IntrinsicSkills.DRAGON_MODE.get(), 0, false).startCondition(GabiruEntity::needsDragonModeBuff),
                new TransformationSkillTask<GabiruEntity>(IntrinsicSkills.WATER_TRANSFORM.get(), 0, false),
                new TransformationSkillTask<GabiruEntity>(ExtraSkills.MAGIC_WATER_TRANSFORM.get(), 0, false),
                new LawManipulationCleanseTask<GabiruEntity>(),
                new MultilayerBarrierTask<GabiruEntity>(false).startCondition(GabiruEntity::hasContractLevelNine)
        );
    }

    @Override
    public Map<class_4168, BrainActivityGroup<? extends GabiruEntity>> getAdditionalTasks() {
        // Binds the humanoid sleep group to the activity that getSchedule switches to at 13000.
        return class_156.method_654(new Object2ObjectOpenHashMap<>(), map -> {
            map.put(class_4168.field_18597, TensuraBehaviourHelper.getHumanoidSleepActivityGroup(this));
        });
    }

    @Override
    public SmartBrainSchedule getSchedule() {
        // Created lazily so that every call returns the same schedule instance.
        if (this.schedule == null) {
            this.schedule = new SmartBrainSchedule()
                    .activityAt(10, class_4168.field_18595)
                    .activityAt(13000, class_4168.field_18597);
        }
        return this.schedule;
    }

    @NotNull
    @Override
    public class_4095.class_5303<?> method_28306() {
        return new SmartBrainProvider<>(this, true);
    }

    // ── Entity data helpers ───────────────────────────────────────────────────
    public void setTridentDrawn(boolean drawn) {
        // Writes the synced flag read by both the animation predicate and the flying melee task.
        this.field_6011.method_49743(TRIDENT_DRAWN, drawn, true);
    }

    public boolean isTridentDrawn() {
        return this.method_5841().method_12789(TRIDENT_DRAWN);
    }

    @Override
    protected void method_5693(class_2945.class_9222 builder) {
        // Each synced key must be defined here with its default before it is read.
        // lastPlayedAnimation starts as "".
        super.method_5693(builder);
        builder.method_56912(TRIDENT_DRAWN, false);
        builder.method_56912(WINGS_OUT, false);
        builder.method_56912(lastPlayedAnimation, "");
    }

    @Override
    public void method_5652(class_2487 tag) {
        // Only the two booleans are written. lastPlayedAnimation is not saved and starts again
        // from its "" default.
        super.method_5652(tag);
        tag.method_10556("trident_drawn", this.field_6011.method_12789(TRIDENT_DRAWN));
        tag.method_10556("wings_out", this.field_6011.method_12789(WINGS_OUT));
    }

    @Override
    public void method_5749(class_2487 tag) {
        super.method_5749(tag);
        // Restores both flags from the same keys that method_5652 writes.
        this.field_6011.method_12778(TRIDENT_DRAWN, tag.method_10577("trident_drawn"));
        this.field_6011.method_12778(WINGS_OUT, tag.method_10577("wings_out"));
    }

    // ── GeckoLib bookkeeping ──────────────────────────────────────────────────
    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.cache;
    }

    // ── AttackSelector ────────────────────────────────────────────────────────
    @Override
    public List<AttackOption<GabiruEntity>> getPossibleAttackOptions() {
        // Returns the shared immutable list. The per-entity weighting lives in attackOptions.
        return RAW_ATTACK_OPTIONS_LIST;
    }

    @Override
    public void refreshAttackOptions(double epDelta) {
        // Delegates to the AttackSelector default implementation with the same epDelta.
        AttackSelector.super.refreshAttackOptions(epDelta);
    }

    @Override
    public void setAttackOptions(class_6005<AttackOption<GabiruEntity>> weights) {
        this.attackOptions = weights;
    }

    @Override
    public class_6005<AttackOption<GabiruEntity>> getAvailableAttackOptions() {
        return this.attackOptions;
    }

    // ── Attributes ────────────────────────────────────────────────────────────
    public static class_5132.class_5133 createAttributes() {
        // Starts from the tier's base attributes and sets two attributes to 1.0 and 0.25.
        return FlyingGachaCharacterEntity.createGachaMobAttributes(heroTier)
                .method_26868(class_5134.field_51578, 1.0)
                .method_26868(class_5134.field_23719, 0.25);
    }

    @Override
    public HeroTier getTier() {
        return heroTier;
    }

    @Override
    public double getOverridenMaxEPCap() {
        // A fixed cap returned whatever the entity's state is.
        return 1_263_824;
    }

    // ── Brain helper methods ──────────────────────────────────────────────────
    private static class GabiruFlyingMeleeAttackTask extends ExtendedBehaviour<GabiruEntity> {
        /**
         * The capacity of 2 matches the two conditions added below.
         */
        private static final MemoryTest MEMORY_REQUIREMENTS = MemoryTest.builder(2)
                .hasMemory(class_4140.field_22355)   // ATTACK_TARGET
                .noMemory(class_4140.field_22475);   // ATTACK_COOLING_DOWN

        /**
         * Filled by method_18919 and read by start, so start works on the target that was checked.
         */
        @Nullable
        protected class_1309 target = null;

        @Override
        protected List<Pair<class_4140<?>, class_4141>> getMemoryRequirements() {
            return MEMORY_REQUIREMENTS;
        }

        @Override
        protected boolean method_18919(class_3218 level, GabiruEntity body) {
            this.target = BrainUtils.getTargetOfEntity(body);
            // Starts only when method_6581() is true and method_5985().method_6369 accepts the
            // stored target.
            return body.method_6581() && body.method_5985().method_6369(this.target);
        }

        @Override
        protected void start(GabiruEntity body) {
            // Draws the trident with the flying animation the first time. The flag is set
            // immediately, so later starts skip this step.
            if (!body.isTridentDrawn()) {
                body.miscAnimationController.tryTriggerAnimation(GabiruEntity.UNSHEATHE_TRIDENT_FLYING.animationName);
                body.setTridentDrawn(true);
            }
            if (this.target != null && this.target.method_5805() && !body.isPlayingMiscAnimation()) {
                // Within reach, the task plays HOVER_STAB. Otherwise it moves toward a block at
                // the target's position, raised to the target's eye height.
                if (body.method_42150(this.target)) {
                    body.setMiscAnimation(HOVER_STAB.animationName);
                } else {
                    // Fly towards the target's eye height
                    class_2338 targetPos = this.target.method_23312()
                            .method_33096((int)(this.target.method_23318() + this.target.method_5751()));

                    // Re-paths only when there is no path, or when method_1025 from the path end
                    // to the target block centre exceeds 9.0. This keeps a still-valid path
                    // instead of rebuilding it every start.
                    class_11 currentPath = body.method_5942().method_6345();
                    if (currentPath == null ||
                            currentPath.method_48().method_46558().method_1025(targetPos.method_46558()) > 9.0) {
                        // Computes the path with a separate class_1407 for this entity and level,
                        // using 4 for the target block, and then hands it to method_5942() with
                        // 2.0.
                        body.method_5942().method_6334(
                                new class_1407(body, body.method_37908())
                                        .method_6348(targetPos, 4), 2.0);
                    }
                }
            }
        }
    }


    /**
     * Range check for the ultimate: the method_5858 value must stay below 400 times
     * method_55693(), so 400 at a value of 1 and 800 at 2. Range, canTarget and method_6057 must
     * all pass before doHurtTarget is called with 2 and 1.
     */
    private void hurtNearbyTargets(class_1282 source, class_1297 exception) {
        if (this.method_5858(exception) < 400.0f * this.method_55693() &&
                canTarget(exception) && this.method_6057(exception)) {
            this.doHurtTarget(exception, 2f, 1f, source);
        }
    }

    // ── Predicate/value methods ───────────────────────────────────────────────
    private static boolean isNotFlyingForFightTwo(GabiruEntity body) {
        return !body.method_6581();
    }

    private static boolean isNotFlyingForFightOne(GabiruEntity body) {
        return !body.method_6581();
    }

    private static boolean isNotPlayingMiscAnimation(GabiruEntity body) {
        return !body.isPlayingMiscAnimation();
    }

    private static Float closeRangeDistance(GabiruEntity entity, class_1309 t) {
        return 2.0f;
    }

    private static boolean isNotFlyingForFightThree(GabiruEntity body) {
        return !body.method_6581();
    }

    private static Float farRangeDistance(GabiruEntity entity, class_1309 t) {
        return 4.0f;
    }


    private static boolean isNotFlyingForFightFour(GabiruEntity body) {
        return !body.method_6581();
    }

    /**
     * Adds 160 to method_43048(40).
     */
    private static Integer longRandomCooldown(GabiruEntity body) {
        return body.method_59922().method_43048(40) + 160;
    }

    /**
     * Adds 100 to method_43048(40).
     */
    private static Integer shortRandomCooldown(GabiruEntity body) {
        return body.method_59922().method_43048(40) + 100;
    }



    /**
     * Both the flight state and the cached hasBreath flag must hold.
     */
    private static boolean canUseBreathInFlight(GabiruEntity body) {
        return body.method_6581() && body.hasBreath;
    }

    /**
     * Gates MultilayerBarrierTask on the same level at which contractAbilityRefresh grants that
     * skill.
     */
    private static boolean hasContractLevelNine(GabiruEntity body) {
        return body.contractLevel >= 9;
    }

    /**
     * All three must hold. For example, with a maximum of 1000 and 400 current magicule, the
     * character has Dragon Mode, lacks the effect, and 400 < 500, so the buff task may start.
     */
    private static boolean needsDragonModeBuff(GabiruEntity body) {
        return body.hasDragonMode
                && !body.method_6059(TensuraMobEffects.getReference(TensuraMobEffects.DRAGON_MODE))
                && TensuraStorages.getExistenceFrom(body).getMagicule() < EnergyHelper.getMaxMagicule(body) * 0.5;
    }

    private static boolean isIdleAllowed(GabiruEntity body) {
        return !body.method_24345();
    }

    /**
     * Calls method_43051 with 30 and 60 on the entity's own random source.
     */
    private static Integer randomIdleDelay(class_1309 entity) {
        return entity.method_59922().method_43051(30, 60);
    }

    private static boolean doesNotNeedHeal(GabiruEntity body) {
        return !body.shouldHeal();
    }

    /**
     * 4.0 when method_6581() is true, otherwise 1.5. SubordinateMaybeFlyFollowOwner uses it as its
     * speed modifier.
     */
    private static Float idleSpeed(GabiruEntity body, class_1309 t) {
        return body.method_6581() ? 4.0f : 1.5f;
    }

    private static boolean isFlyingOrHasTarget(TensuraTamableEntity entity) {
        // The cast requires the entity to implement class_1432. The check passes on either
        // method_6581() or a non-null field_19293 memory.
        return ((class_1432) entity).method_6581() || BrainUtils.getMemory(entity, class_4140.field_19293) != null;
    }

    private static boolean stopSleepingIfDone(GabiruEntity gabiruEntity) {
        // When TensuraBehaviourHelper says sleep cannot continue, method_18400 is called and true
        // is returned. Otherwise it returns false and nothing changes.
        if (!TensuraBehaviourHelper.canContinueToSleep(gabiruEntity)) {
            gabiruEntity.method_18400();
            return true;
        }
        return false;
    }
}
