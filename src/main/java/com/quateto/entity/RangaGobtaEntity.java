/*
 * Defines a flying, tamable combat character whose attacks are misc animations chosen from one of
 * two option lists, depending on whether method_6581 is true. SmartBrainLib drives it through one
 * sensor, core, fight and sleep task groups and a lazily built schedule, and the brain is ticked
 * only while no misc animation plays. Damage is dealt from processAnimationTicks at an animation's
 * midpoint, split into three hits: lightning, wind and a plain one. Two GeckoLib controllers are
 * registered after the superclass ones, and the movement controller yields to triggered misc
 * animations and to the idle controller. The cached attack set is dropped whenever the method_6581
 * state flips.
 */
package com.quateto.entity;

import com.quateto.entity.ai.AnimatedAttackTask;
import com.quateto.entity.ai.FlyingStrafeTask;
import com.quateto.entity.ai.OwnerPrioritizeTarget;
import com.quateto.entity.ai.SubordinateMaybeFlyFollowOwner;
import com.quateto.entity.ai.TakeOffAndLandTask;
import com.quateto.entity.misc.AttackSelector;

import io.github.manasmods.tensura.ability.magic.Element;
import io.github.manasmods.tensura.damage.TensuraDamageTypes;
import io.github.manasmods.tensura.entity.ai.behaviour.TensuraBehaviourHelper;
import io.github.manasmods.tensura.entity.template.TensuraTamableEntity;

import it.unimi.dsi.fastutil.objects.Object2ObjectOpenHashMap;
import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.util.List;
import java.util.Map;

import net.minecraft.class_1282;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1432;
import net.minecraft.class_156;
import net.minecraft.class_1937;
import net.minecraft.class_238;
import net.minecraft.class_4095;
import net.minecraft.class_4140;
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
import net.tslat.smartbrainlib.util.BrainUtils;

import org.jetbrains.annotations.NotNull;

import software.bernie.geckolib.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.animation.AnimatableManager;
import software.bernie.geckolib.animation.Animation;
import software.bernie.geckolib.animation.AnimationController;
import software.bernie.geckolib.animation.PlayState;
import software.bernie.geckolib.animation.RawAnimation;
import software.bernie.geckolib.util.GeckoLibUtil;

public class RangaGobtaEntity extends FlyingGachaCharacterEntity implements SmartBrainOwner<RangaGobtaEntity>, AttackSelector<RangaGobtaEntity> {

    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    /**
     * One value feeds both createAttributes and getTier, so the attribute base and the reported
     * tier cannot drift apart.
     */
    public static final HeroTier heroTier = HeroTier.CATASTROPHE;

    // ======================== CORE ANIMATIONS ========================
    public static final RawAnimation GROUND_IDLE_ANIM = RawAnimation.begin().thenLoop("idle");
    public static final RawAnimation WALK_ANIM = RawAnimation.begin().thenLoop("walk");
    public static final RawAnimation RUN_ANIM = RawAnimation.begin().thenLoop("run");
    public static final RawAnimation FLY_IDLE_ANIM = RawAnimation.begin().thenLoop("fly_idle");
    public static final RawAnimation FLY_MOVE_ANIM = RawAnimation.begin().thenLoop("fly_move");
    public static final RawAnimation FLY_RUN_ANIM = RawAnimation.begin().thenLoop("fly_run");

    // ======================== MISC ANIMATIONS ========================
    public static final RegisterableAnim ATTACK_1 = RegisterableAnim.simple("attack_1", 25);
    public static final RegisterableAnim BITE = RegisterableAnim.simple("bite", 30);
    public static final RegisterableAnim CLAW_STAB = RegisterableAnim.simple("claw stab", 30);
    public static final RegisterableAnim CLAW_DOUBLE = RegisterableAnim.simple("claw_double", 20);
    public static final RegisterableAnim GROUND_SLAM = RegisterableAnim.simple("ground_slam", 30);
    /**
     * Plays the same "ground_slam" clip once but is registered under its own name, so
     * processAnimationTicks can tell it from GROUND_SLAM and give it knockback 2.0 instead of 1.0.
     */
    public static final RegisterableAnim GROUND_SLAM_KB = new RegisterableAnim("ground_slam_kb", 30,
            RawAnimation.begin().then("ground_slam", Animation.LoopType.PLAY_ONCE));
    public static final RegisterableAnim SHADOW_GROUND = RegisterableAnim.simple("shadow_ground attack", 40);
    public static final RegisterableAnim KICK = RegisterableAnim.simple("kick", 25);
    public static final RegisterableAnim CLAW_UPPERCUT = RegisterableAnim.simple("claw_uppercut", 30);
    public static final RegisterableAnim FLY_ATTACK = RegisterableAnim.simple("fly_attack", 20);
    public static final RegisterableAnim FLY_ATTACK_2 = RegisterableAnim.simple("fly_attack2", 20);
    public static final RegisterableAnim FLY_ATTACK_3 = RegisterableAnim.simple("fly_attack3", 25);
    public static final RegisterableAnim HOWLING = RegisterableAnim.simple("howling", 60);
    public static final RegisterableAnim BLACK_LIGHTNING = RegisterableAnim.simple("blacklighting_claw", 45);
    public static final RegisterableAnim IDLE_TAUNT = RegisterableAnim.simple("idle taunt", 100);
    public static final RegisterableAnim IDLE_2 = RegisterableAnim.simple("idle2", 60);
    public static final RegisterableAnim IDLE_3 = RegisterableAnim.simple("idle3", 100);
    public static final RegisterableAnim IDLE_4 = RegisterableAnim.simple("idle4", 100);

    /**
     * Handed to the superclass constructor, so a RegisterableAnim missing from this array is never
     * passed there even though it is declared above.
     */
    public static final RegisterableAnim[] miscAnims = new RegisterableAnim[]{
            ATTACK_1, BITE, CLAW_STAB, CLAW_DOUBLE, GROUND_SLAM, GROUND_SLAM_KB, SHADOW_GROUND,
            KICK, CLAW_UPPERCUT, FLY_ATTACK, FLY_ATTACK_2, FLY_ATTACK_3, HOWLING, BLACK_LIGHTNING,
            IDLE_TAUNT, IDLE_2, IDLE_3, IDLE_4
    };

    // ==================== ATTACK OPTIONS ====================
    private static final List<AttackOption<RangaGobtaEntity>> GROUND_ATTACK_OPTIONS = List.of(
        new AttackOption<>(ATTACK_1.animationName,            0, 24, e -> !e.method_6581() && e.isWithinMeleeAttackRange(e.method_5968(), 0)),
        new AttackOption<>(KICK.animationName,                  0, 30, e -> !e.method_6581() && e.isWithinMeleeAttackRange(e.method_5968(),0.5)),
        new AttackOption<>(BITE.animationName,                0, 18, e -> !e.method_6581() && e.isWithinMeleeAttackRange(e.method_5968(), -1.5)),
        new AttackOption<>(CLAW_STAB.animationName,           0, 16, e -> !e.method_6581() && e.isWithinMeleeAttackRange(e.method_5968(), 1)),
        new AttackOption<>(CLAW_DOUBLE.animationName,         0, 15, e -> !e.method_6581() && e.isWithinMeleeAttackRange(e.method_5968(), -0.5)),
        new AttackOption<>(CLAW_UPPERCUT.animationName,       0, 14, e -> !e.method_6581() && e.isWithinMeleeAttackRange(e.method_5968(), 0)),
        new AttackOption<>(GROUND_SLAM.animationName,         0, 12, e -> !e.method_6581() && e.isWithinMeleeAttackRange(e.method_5968(), 0.5)),
        new AttackOption<>(GROUND_SLAM_KB.animationName,      0, 10, e -> !e.method_6581() && e.isWithinMeleeAttackRange(e.method_5968(), 0.5)),
        new AttackOption<>(SHADOW_GROUND.animationName,       0, 5,  e -> !e.method_6581() && e.shadowCooldown <= 0 && e.isWithinMeleeAttackRange(e.method_5968(), 5)),
        new AttackOption<>(BLACK_LIGHTNING.animationName,     0, 8,  e -> !e.method_6581() && e.blackLightningCooldown <= 0 && e.isWithinMeleeAttackRange(e.method_5968(), 2)),
        new AttackOption<>(HOWLING.animationName,             0, 6,  e -> !e.method_6581() && e.howlingCooldown <= 0)
    );

    /**
     * Every air option requires method_6581 to be true and every ground option requires it to be
     * false, so each predicate repeats the list choice in getPossibleAttackOptions. The middle
     * argument is 0 for all fourteen options, and the last number varies per option. Each range
     * check passes a per-option offset to isWithinMeleeAttackRange, from -1.5 for BITE up to 5 for
     * SHADOW_GROUND.
     */
    private static final List<AttackOption<RangaGobtaEntity>> AIR_ATTACK_OPTIONS = List.of(
            new AttackOption<>(FLY_ATTACK.animationName,              0, 45, e -> e.method_6581() && e.isWithinMeleeAttackRange(e.method_5968(), 1)),
            new AttackOption<>(FLY_ATTACK_3.animationName,            0, 35, e -> e.method_6581() && e.isWithinMeleeAttackRange(e.method_5968(), 2)),
            new AttackOption<>(FLY_ATTACK_2.animationName,            0, 20, e -> e.method_6581() && e.isWithinMeleeAttackRange(e.method_5968(), 0.5))
    );

    // ==================== STATE TRACKING ====================
    int howlingCooldown = 0;
    /**
     * These counters gate SHADOW_GROUND, BLACK_LIGHTNING and HOWLING in the ground list: each of
     * those options is offered only while its counter is at or below 0.
     */
    int shadowCooldown = 0;
    int blackLightningCooldown = 0;
    private int victoryIdleCooldown = 0;
    private boolean wasInCombat = false;
    private int idleTauntCooldown = 0;

    // Death Storm
    private int combatTickCount = 0;
    private boolean deathStormActive = false;
    private int deathStormDuration = 0;
    private int deathStormCooldown = 0;

    // Black Lightning
    private boolean blackLightningActive = false;
    private int blackLightningDuration = 0;

    /**
     * Built on the first getSchedule call and then reused for the entity's lifetime.
     */
    private SmartBrainSchedule schedule;

    /**
     * The misc animations must reach the superclass in the constructor call itself; initFlying
     * runs only after that constructor has returned.
     */
    public RangaGobtaEntity(class_1299<? extends GachaCharacterEntity> entityType, class_1937 level) {
        super(entityType, level, miscAnims);
        this.initFlying(this);
    }

    public static class_5132.class_5133 createAttributes() {
        // This overrides the tier defaults for the base speed attribute and for attack damage,
        // which doHurtTarget scales. At 20.0 each triple hit deals 20 times the multiplier in
        // total.
        return FlyingGachaCharacterEntity.createGachaMobAttributes(heroTier)
                .method_26868(class_5134.field_23719, 0.3D)
                .method_26868(class_5134.field_23721, 20.0D);
    }

    @Override public HeroTier getTier() { return heroTier; }
    @Override public boolean canFly() { return true; }

    // ==================== ATTACK SELECTOR IMPL ====================
    @Override
    public List<AttackOption<RangaGobtaEntity>> getPossibleAttackOptions() {
        // Selects the list on every call, so a change of method_6581 state takes effect on the
        // next selection without any other bookkeeping.
        return this.method_6581() ? AIR_ATTACK_OPTIONS : GROUND_ATTACK_OPTIONS;
    }

    /**
     * Cached selection state owned by the AttackSelector side; it is set through setAttackOptions
     * and read back unchanged by getAvailableAttackOptions.
     */
    private class_6005<AttackOption<RangaGobtaEntity>> attackOptions;
    @Override public class_6005<AttackOption<RangaGobtaEntity>> getAvailableAttackOptions() { return attackOptions; }
    @Override public void setAttackOptions(class_6005<AttackOption<RangaGobtaEntity>> attackOptions) { this.attackOptions = attackOptions; }
    @Override public void refreshAttackOptions(double currentEP) {
        AttackSelector.super.refreshAttackOptions(currentEP);
    }

    /**
     * The old state is read before super.setFlying so the comparison sees the value from before
     * the change. When it flips, the cached set is cleared so it no longer holds options taken
     * from the other list, and getAvailableAttackOptions returns null until setAttackOptions is
     * called again.
     */
    @Override public void setFlying(boolean isFlying) {
        boolean wasFlying = this.method_6581();
        super.setFlying(isFlying);
        if (wasFlying != isFlying) {
            this.attackOptions = null;
        }
    }

    @Override public void unlockSkills(double currentEP) { }
    @Override public boolean method_5747(float fallDistance, float multiplier, class_1282 source) {
        // canFly() always returns true here, so the && short-circuits, super is never called and
        // the result is always false.
        return !canFly() && super.method_5747(fallDistance, multiplier, source);
    }

    // ==================== TRIPLE DAMAGE SYSTEM ====================
    private float getBaseDamage() {
        return (float) this.method_45325(class_5134.field_23721);
    }

    /**
     * Splits the multiplier evenly across three doHurtTarget calls. For example, 1.0 gives three
     * hits of about 0.333 each, and with the 20.0 damage attribute that totals 20. The first hit
     * uses a lightning elemental source, the second a wind source, and the third the overload
     * without an explicit source.
     */
    private void doTripleDamage(class_1309 target, float damageMultiplier) {
        float third = damageMultiplier / 3.0f;
        class_1282 lightning = TensuraDamageTypes.getEntityDamageSource(this.method_37908(), TensuraDamageTypes.LIGHTNING_ELEMENTAL, this);
        doHurtTarget(target, third, 1.0F, lightning);
        // Zeroes field_6235 and field_6008 on the target between hits, so the next doHurtTarget
        // call sees both at 0. The first hit runs without this reset and the last one is not
        // followed by it.
        target.field_6235 = 0;
        target.field_6008 = 0;
        // Besides choosing the wind damage type, the source also gets Element.WIND set on it
        // before use.
        class_1282 wind = TensuraDamageTypes.getEntityDamageSource(this.method_37908(), TensuraDamageTypes.WIND_ELEMENTAL, this).tensura$setElement(Element.WIND);
        doHurtTarget(target, third, 1.0F, wind);
        target.field_6235 = 0;
        target.field_6008 = 0;
        doHurtTarget(target, third, 1.0F);
    }

    /**
     * Same three-way split as doTripleDamage, but only the final plain hit carries the given
     * knockback; the lightning and wind hits keep 1.0F.
     */
    private void doTripleDamageKB(class_1309 target, float damageMultiplier, float knockback) {
        float third = damageMultiplier / 3.0f;
        class_1282 lightning = TensuraDamageTypes.getEntityDamageSource(this.method_37908(), TensuraDamageTypes.LIGHTNING_ELEMENTAL, this);
        doHurtTarget(target, third, 1.0F, lightning);
        target.field_6235 = 0;
        target.field_6008 = 0;
        class_1282 wind = TensuraDamageTypes.getEntityDamageSource(this.method_37908(), TensuraDamageTypes.WIND_ELEMENTAL, this).tensura$setElement(Element.WIND);
        doHurtTarget(target, third, 1.0F, wind);
        target.field_6235 = 0;
        target.field_6008 = 0;
        doHurtTarget(target, third, knockback);
    }

    /**
     * Here all three hits carry the knockback. With the knockback slam's 2.0, that means three
     * hits at 2.0 each, against 2.0 on just the last hit in doTripleDamageKB.
     */
    private void doTripleDamageAOE(class_1309 target, float damageMultiplier, float knockback) {
        float third = damageMultiplier / 3.0f;
        class_1282 lightning = TensuraDamageTypes.getEntityDamageSource(this.method_37908(), TensuraDamageTypes.LIGHTNING_ELEMENTAL, this);
        doHurtTarget(target, third, knockback, lightning);
        target.field_6235 = 0;
        target.field_6008 = 0;
        class_1282 wind = TensuraDamageTypes.getEntityDamageSource(this.method_37908(), TensuraDamageTypes.WIND_ELEMENTAL, this).tensura$setElement(Element.WIND);
        doHurtTarget(target, third, knockback, wind);
        target.field_6235 = 0;
        target.field_6008 = 0;
        doHurtTarget(target, third, knockback);
    }

    // ==================== CUSTOM ATTACKS ====================
    private void doAOEGroundAttack(float range, float damageMultiplier, float knockback) {
        // The search box is the entity's own bounding box passed through method_1009(range, 2,
        // range). The slam passes range 4.0, so the first and third arguments are 4.0.
        class_238 area = this.method_5829().method_1009(range, 2, range);
        // Excludes the entity itself and keeps only entities that pass canTarget and method_6057.
        // If none match, the loop does nothing and no damage is dealt.
        List<class_1309> nearby = this.method_37908().method_8390(class_1309.class, area, e -> e != this && this.canTarget(e) && this.method_6057(e));
        for (class_1309 entity : nearby) {
            doTripleDamageAOE(entity, damageMultiplier, knockback);
        }
    }

    // ==================== TICK ====================
    @Override
    protected void method_5958() {
        super.method_5958();
        // Skipping tickBrain while a misc animation plays means no brain task runs or starts until
        // the animation ends, so a new attack cannot be picked mid-swing.
        if(!isPlayingMiscAnimation()) tickBrain(this);
    }

    @Override
    public void method_5773() {
        super.method_5773();
        if (this.method_37908().method_8608()) return;
    }

    // ==================== DAMAGE OVERRIDE ====================
    @Override
    public boolean method_5643(class_1282 source, float amount) {
        return super.method_5643(source, amount);
    }

    // ==================== ANIMATIONS ====================
    @Override
    public void processAnimationTicks(int currentAnimationTicks, String currentMiscAnimation) {
        // Every attack lands halfway through as a triple hit on a target within reach plus 2 (plus 5
        // for the shadow ground attack). The slams hit everything around and throw up the ground,
        // the knockback slam pushing twice as hard. Howling and the idles hit nothing.
        class_1309 target = this.method_5968();
        // The hit tick is the duration halved with integer division. If getMiscAnimationDuration
        // returns 25 for attack_1, damage lands at tick 12; for bite's 30, it lands at tick 15.
        // Because the null-target check comes first, the slams deal no area damage and do not
        // throw up ground when there is no target, even though the area search itself does not use
        // the target.
        if (currentAnimationTicks != this.getMiscAnimationDuration(currentMiscAnimation) / 2 || target == null) return;
        if (currentMiscAnimation.equals(GROUND_SLAM.animationName) || currentMiscAnimation.equals(GROUND_SLAM_KB.animationName)) {
            this.doAOEGroundAttack(4.0F, 1.0F, currentMiscAnimation.equals(GROUND_SLAM_KB.animationName) ? 2.0F : 1.0F);
            this.throwUpGround();
        } else if (!currentMiscAnimation.equals(HOWLING.animationName) && !currentMiscAnimation.startsWith("idle")
                && this.isWithinMeleeAttackRange(target, currentMiscAnimation.equals(SHADOW_GROUND.animationName) ? 5 : 2)) {
            // The hit re-checks range with 2 (or 5) rather than the selection offset. An ATTACK_1
            // chosen at offset 0 still lands if the target has drifted out to offset 2, while a
            // CLAW_STAB chosen at 1 lands under the same check of 2.
            this.doTripleDamage(target, 1.0F);
        }
    }

    @Override
    public void onAnimationComplete(String animationName) {
    }

    // ==================== BEHAVIOR AI ====================
    @Override public List<ExtendedSensor<RangaGobtaEntity>> getSensors() { return ObjectArrayList.of(new HurtBySensor<>()); }
    /**
     * Owner targeting runs first, then owner following, then take-off and landing. The follow
     * speed comes from idleRangeForTarget, which returns 4.0 when method_6581 is true and 1.5
     * otherwise.
     */
    @Override public BrainActivityGroup<RangaGobtaEntity> getCoreTasks() { return BrainActivityGroup.coreTasks(
            new OwnerPrioritizeTarget<>(this),
            new SubordinateMaybeFlyFollowOwner<RangaGobtaEntity>().speedMod(RangaGobtaEntity::idleRangeForTarget),
            new TakeOffAndLandTask<RangaGobtaEntity>(3)); }
    @Override public BrainActivityGroup<RangaGobtaEntity> getIdleTasks() { return BrainActivityGroup.idleTasks(); }
    /**
     * AnimatedAttackTask has no start condition here, while the strafe task starts only when
     * method_6581 is true.
     */
    @Override public BrainActivityGroup<RangaGobtaEntity> getFightTasks() { return BrainActivityGroup.fightTasks(
            new AnimatedAttackTask<RangaGobtaEntity>(),
            new FlyingStrafeTask<RangaGobtaEntity>(5, 0.5F).startCondition(RangaGobtaEntity::method_6581)); }

    @Override
    public Map<class_4168, BrainActivityGroup<? extends RangaGobtaEntity>> getAdditionalTasks() {
        // Registers the humanoid sleep group under class_4168.field_18597, the same activity key
        // the schedule switches to at 13000.
        return class_156.method_654(new Object2ObjectOpenHashMap<>(), map -> map.put(class_4168.field_18597, TensuraBehaviourHelper.getHumanoidSleepActivityGroup(this)));
    }

    @Override
    public SmartBrainSchedule getSchedule() {
        // Switches to field_18595 at 10 and to field_18597 at 13000. The second key matches the
        // entry added in getAdditionalTasks.
        if (this.schedule == null)
            this.schedule = new SmartBrainSchedule().activityAt(10, class_4168.field_18595).activityAt(13000, class_4168.field_18597);
        return this.schedule;
    }

    @NotNull
    @Override
    public class_4095.class_5303<?> method_28306() { return new SmartBrainProvider<>(this, true); }

    // ==================== GECKOLIB ====================
    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllerRegistrar) {
        // Superclass controllers are added first, then idle, then movement. The movement
        // controller's checks read the misc and idle controllers' state each time it runs.
        super.registerControllers(controllerRegistrar);
        controllerRegistrar.add(idleController);
        controllerRegistrar.add(movementController);
    }

    @Override public AnimatableInstanceCache getAnimatableInstanceCache() { return this.cache; }

    /**
     * Uses the shared sitSleepHandler with all four arguments null. While this controller is not
     * STOPPED, the movement controller stops itself.
     */
    AnimationController<GachaCharacterEntity> idleController = new AnimationController<>(this, "idleController", 0, sitSleepHandler(null, null, null, null));

    /**
     * Uses a transition length of 4 and returns the first matching case. For example, on the
     * ground, moving, with method_6510 false, it plays WALK_ANIM ("walk"); with method_6510 true
     * it plays RUN_ANIM.
     */
    private final AnimationController<RangaGobtaEntity> movementController = new AnimationController<>(this, "movementController", 4, state -> {
        RangaGobtaEntity entity = state.getAnimatable();
        // These three early stops give triggered misc animations, the idle controller and the
        // method_6113 state priority over any movement loop.
        if (entity.miscAnimationController.isPlayingTriggeredAnimation()) return PlayState.STOP;
        if (entity.idleController.getAnimationState() != AnimationController.State.STOPPED) return PlayState.STOP;
        if (entity.method_6113()) return PlayState.STOP;
        // The flying branch mirrors the ground one: method_6510 picks the run variant, other
        // movement picks fly_move, and standing still picks fly_idle.
        if (entity.method_6581()) {
            if (state.isMoving()) {
                return entity.method_6510() ? state.setAndContinue(FLY_RUN_ANIM) : state.setAndContinue(FLY_MOVE_ANIM);
            }
            return state.setAndContinue(FLY_IDLE_ANIM);
        }
        if (state.isMoving()) {
            return entity.method_6510() ? state.setAndContinue(RUN_ANIM) : state.setAndContinue(WALK_ANIM);
        }
        return state.setAndContinue(GROUND_IDLE_ANIM);
    });

    // ==================== TASK PREDICATES ====================
    private static boolean isNotFlyingForFightOne(RangaGobtaEntity entity) {
        return !entity.method_6581();
    }

    private static boolean isNotFlyingForFightTwo(RangaGobtaEntity entity) {
        return !entity.method_6581();
    }

    private static boolean isNotPlayingMiscForFight(RangaGobtaEntity entity) {
        return !entity.isPlayingMiscAnimation();
    }

    private static Float fightRangeForTarget(RangaGobtaEntity owner, class_1309 target) {
        return owner.method_6581() ? 4.0F : 2.5F;
    }

    private static boolean isNotFlyingForFightThree(RangaGobtaEntity entity) {
        return !entity.method_6581();
    }

    private static boolean isNotSittingForIdle(RangaGobtaEntity entity) {
        return !entity.method_24345();
    }

    private static Integer randomIdleDelay(class_1309 entity) {
        return entity.method_59922().method_43051(30, 60);
    }

    private static boolean shouldNotHealForIdle(RangaGobtaEntity entity) {
        return !entity.shouldHeal();
    }

    /**
     * Used as the follow task's speed modifier. The target argument is ignored, and only the
     * method_6581 state decides between 4.0 and 1.5.
     */
    private static Float idleRangeForTarget(RangaGobtaEntity entity, class_1309 livingEntity) {
        return entity.method_6581() ? 4.0F : 1.5F;
    }

    // ==================== CORE TASK PREDICATES ====================
    private static boolean isFlyingOrHasMemory(TensuraTamableEntity entity) {
        return ((class_1432) entity).method_6581() || BrainUtils.getMemory(entity, class_4140.field_19293) != null;
    }

    /**
     * Calls method_18400 and returns true only when TensuraBehaviourHelper reports that sleep
     * cannot continue; otherwise it returns false and leaves the entity untouched.
     */
    private static boolean wakeIfCannotSleep(RangaGobtaEntity entity) {
        if (!TensuraBehaviourHelper.canContinueToSleep(entity)) {
            entity.method_18400();
            return true;
        }
        return false;
    }

    private boolean isValidAnimationTarget(class_1309 e) {
        return e != this && canTarget(e);
    }

}
