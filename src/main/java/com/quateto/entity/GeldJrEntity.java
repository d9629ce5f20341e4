/*
 * Runs a combat character whose behaviour hinges on three stances kept in two tracked boolean
 * entries: calm, serious and armed. Stances change only through named misc animations, and
 * onAnimationComplete writes the entries once GO_SERIOUS, GO_CUTE, SUMMON_WEAPON or RETRACT_WEAPON
 * finishes. The attack options filter which animation fits the current stance and reach. The brain
 * ticks only while no misc animation plays, and processAnimationTicks lands each attack halfway
 * through, with the ultimate spawning projectiles instead. A hit passed to method_5643 may raise a
 * shield that chains into a blocking animation, and contractAbilityRefresh grants a growing set of
 * skills as the contract level rises.
 */
package com.quateto.entity;

import com.quateto.entity.ai.AnimatedAttackTask;
import com.quateto.entity.ai.MultilayerBarrierTask;
import com.quateto.entity.ai.OwnerPrioritizeTarget;
import com.quateto.entity.ai.RecoveryMagicTask;
import com.quateto.entity.ai.TransformationSkillTask;
import com.quateto.entity.misc.AttackSelector;
import com.quateto.entity.misc.ExtendedSkillUtils;
import com.quateto.entity.misc.GeldUltimateProjectile;

import io.github.manasmods.manascore.skill.api.ManasSkillInstance;
import io.github.manasmods.tensura.entity.ai.behaviour.path.SubordinateFollowOwner;
import io.github.manasmods.tensura.ability.magic.Element;
import io.github.manasmods.tensura.ability.magic.spiritual.SpiritualMagic;
import io.github.manasmods.tensura.entity.ai.behaviour.TensuraBehaviourHelper;
import io.github.manasmods.tensura.registry.battlewill.UtilityArts;
import io.github.manasmods.tensura.registry.magic.AspectualMagics;
import io.github.manasmods.tensura.registry.skill.ExtraSkills;
import io.github.manasmods.tensura.registry.skill.IntrinsicSkills;
import io.github.manasmods.tensura.registry.skill.UniqueSkills;
import io.github.manasmods.tensura.storage.TensuraStorages;
import io.github.manasmods.tensura.storage.spirit.ISpiritWielder;
import io.github.manasmods.tensura.util.EnergyHelper;

import it.unimi.dsi.fastutil.objects.Object2ObjectOpenHashMap;
import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.util.List;
import java.util.Map;

import net.minecraft.class_1282;
import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_156;
import net.minecraft.class_1569;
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

/**
 * The animationName string of each RegisterableAnim is the key that links the attack options,
 * processAnimationTicks, onAnimationComplete and method_6039, so all four must agree on the names.
 */
public class GeldJrEntity extends GachaCharacterEntity implements SmartBrainOwner<GeldJrEntity>, AttackSelector<GeldJrEntity> {
    // Basic movements
    public static final String IDLE_ANIMNAME = "misc.idle";

    public static final RawAnimation IDLE = RawAnimation.begin().thenLoop(IDLE_ANIMNAME);
    /**
     * IDLE_EAR plays its ear clip once and then falls into the same loop as IDLE, so
     * walkController can keep it with CONTINUE without switching back by hand.
     */
    public static final RawAnimation IDLE_EAR = RawAnimation.begin().thenPlay("misc.idle_ear").thenLoop(IDLE_ANIMNAME);
    public static final RawAnimation IDLE_SERIOUS = RawAnimation.begin().thenLoop("misc.serious_idle");
    public static final RawAnimation IDLE_SERIOUS_WEAPON = RawAnimation.begin().thenLoop("misc.serious_idle_weapon");

    public static final RawAnimation SLEEP = RawAnimation.begin().thenPlay("misc.sleep_start").thenLoop("misc.sleep_loop");
    public static final RawAnimation SIT = RawAnimation.begin().thenPlay("misc.sit_start").thenLoop("misc.sit");

    public static final RawAnimation WALK = RawAnimation.begin().thenLoop("move.walk");
    public static final RawAnimation WALK_SERIOUS = RawAnimation.begin().thenLoop("move.walk_serious");
    public static final RawAnimation WALK_SERIOUS_WEAPON = RawAnimation.begin().thenLoop("move.walk_serious_weapon");
    public static final RawAnimation RUN = RawAnimation.begin().thenLoop("move.run");
    public static final RawAnimation RUN_SERIOUS = RawAnimation.begin().thenLoop("move.run_serious");
    public static final RawAnimation RUN_SERIOUS_WEAPON = RawAnimation.begin().thenLoop("move.run_serious_weapon");
    public static final RawAnimation SWIM = RawAnimation.begin().thenLoop("move.swim");

    public static final RawAnimation WAKE_UP = RawAnimation.begin().thenPlay("misc.wake_up");
    public static final RawAnimation STAND_UP = RawAnimation.begin().thenPlay("misc.stand_up");

    // Attack animations
    public static final RegisterableAnim PUNCH = RegisterableAnim.simple("attack.punch", 25);
    public static final RegisterableAnim GRAB_THROW = RegisterableAnim.simple("attack.grab_throw", 60);
    public static final RegisterableAnim SLASH = RegisterableAnim.simple("attack.slash", 30);
    public static final RegisterableAnim UPPER_CUT = RegisterableAnim.simple("attack.upper_cut", 40);
    public static final RegisterableAnim STOMP = RegisterableAnim.simple("attack.stomp", 40);
    public static final RegisterableAnim GELD_EXECUTIONER = RegisterableAnim.simple("attack.geld_executioner", 40);

    public static final RegisterableAnim ULTIMATE = RegisterableAnim.simple("attack.ultimate", 85);

    // Utility animations
    public static final RegisterableAnim GO_SERIOUS = RegisterableAnim.simple("misc.go_serious", 40);
    public static final RegisterableAnim GO_CUTE = RegisterableAnim.simple("misc.go_cute", 40);
    public static final RegisterableAnim SUMMON_WEAPON = RegisterableAnim.simple("misc.summon_weapon", 30);
    public static final RegisterableAnim RETRACT_WEAPON = RegisterableAnim.simple("misc.retract_weapon", 30);
    /**
     * SHIELD_SUMMON is followed automatically by SHIELD_BLOCK, and only the latter makes
     * method_6039 return true.
     */
    public static final RegisterableAnim SHIELD_SUMMON = RegisterableAnim.simple("misc.shield_summon", 30);
    public static final RegisterableAnim SHIELD_BLOCK = RegisterableAnim.simple("misc.shield_block", 8);
    public static final RegisterableAnim SHIELD_RETRACT = RegisterableAnim.simple("misc.shield_retract", 15);


    private ManasSkillInstance skillInstance;

    /**
     * Handed to the superclass constructor; every RegisterableAnim declared above appears here, 14
     * in all.
     */
    private static final RegisterableAnim[] ANIMATIONS = {
            PUNCH, GRAB_THROW, SLASH, UPPER_CUT, STOMP,
            GELD_EXECUTIONER, ULTIMATE, GO_SERIOUS,
            GO_CUTE, SUMMON_WEAPON, RETRACT_WEAPON,
            SHIELD_SUMMON, SHIELD_BLOCK, SHIELD_RETRACT
    };

    private RawAnimation lastAnimation;

    /**
     * Both stance flags default to false in method_5693 and are written only in
     * onAnimationComplete, so calm and unarmed is the starting state.
     */
    private static final class_2940<Boolean> HAS_WEAPON = class_2945.method_12791(GeldJrEntity.class, class_2943.field_13323);
    private static final class_2940<Boolean> IS_SERIOUS = class_2945.method_12791(GeldJrEntity.class, class_2943.field_13323);

    private boolean hasGuardian;
    private static final double EP_SERIOUS_MODE = 10000.0;

    public static final HeroTier heroTier = HeroTier.CATASTROPHE;
    /**
     * Each option pairs an animation name and two numbers with a condition on stance and on
     * method_5858 of method_5968. Checked case by case: calm and unarmed admits only GO_SERIOUS;
     * serious and unarmed admits SUMMON_WEAPON plus, below the 16.0 bound, PUNCH, UPPER_CUT and
     * GRAB_THROW; armed admits only the four weapon attacks, with STOMP and ULTIMATE allowed up to
     * 25.0. No option uses GO_CUTE or RETRACT_WEAPON.
     */
    private static final List<AttackOption<GeldJrEntity>> ATTACK_OPTIONS = List.of(
            new AttackOption<>(
                    PUNCH.animationName,
                    0,
                    90,
                    entity -> entity.isSerious() && !entity.hasWeapon()
                            && entity.method_5858(entity.method_5968()) < 16.0
            ),
            new AttackOption<>(
                    UPPER_CUT.animationName,
                    5000,
                    30,
                    entity -> entity.isSerious() && !entity.hasWeapon()
                            && entity.method_5858(entity.method_5968()) < 16.0
            ),
            new AttackOption<>(
                    GRAB_THROW.animationName,
                    20000,
                    15,
                    entity -> entity.isSerious() && !entity.hasWeapon()
                            && entity.method_5858(entity.method_5968()) < 16.0
            ),
            new AttackOption<>(
                    GO_SERIOUS.animationName,
                    0,
                    40,
                    entity -> !entity.isSerious() && !entity.hasWeapon()
            ),
            new AttackOption<>(
                    SUMMON_WEAPON.animationName,
                    31000,
                    30,
                    entity -> entity.isSerious() && !entity.hasWeapon()
            ),
            new AttackOption<>(
                    SLASH.animationName,
                    30000,
                    60,
                    entity -> entity.hasWeapon()
                            && entity.method_5858(entity.method_5968()) < 16.0
            ),
            new AttackOption<>(
                    STOMP.animationName,
                    50000,
                    10,
                    entity -> entity.hasWeapon()
                            && entity.method_5858(entity.method_5968()) < 25.0
            ),
            new AttackOption<>(
                    GELD_EXECUTIONER.animationName,
                    70000,
                    20,
                    entity -> entity.hasWeapon()
                            && entity.method_5858(entity.method_5968()) < 16.0
            ),
            new AttackOption<>(
                    ULTIMATE.animationName,
                    100000,
                    5,
                    entity -> entity.hasWeapon()
                            && entity.method_5858(entity.method_5968()) < 25.0
            )
    );

    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
    private SmartBrainSchedule schedule;
    /**
     * Starts null and holds whatever the last setAttackOptions call stored;
     * getAvailableAttackOptions returns it as is.
     */
    private class_6005<AttackSelector.AttackOption<GeldJrEntity>> attackOptions;

    private int lastCombatTime = 0;
    private static final int OUT_OF_COMBAT_TICKS = 200;

    private float ownerLastHealth = -1.0F;

    /**
     * Uses a transition time of 0, against 4 on walkController; walkController reads this
     * controller's state before choosing any locomotion.
     */
    AnimationController<GachaCharacterEntity> sleepSitController = new AnimationController<>(this, "sleepSitController", 0,
            sitSleepHandler(SLEEP, WAKE_UP, SIT, STAND_UP)
    );
    /**
     * Branches are tried in a fixed order, so earlier conditions win: a triggered misc animation,
     * then sleep or sit, then the swim checks, then armed, serious and calm locomotion. For
     * example a serious, armed entity that passes a swim check gets SWIM, not a weapon walk.
     */
    AnimationController<GeldJrEntity> walkController = new AnimationController<>(this, "walkController", 4, state -> {
        // Delegate entirely to miscAnimationController during custom animations
        if (state.getAnimatable().miscAnimationController.isPlayingTriggeredAnimation()) {
            return PlayState.STOP;
        }

        // Skip all locomotion during sleep/sit animations
        if (sleepSitController.getAnimationState() != AnimationController.State.STOPPED) {
            return PlayState.STOP;
        }

        // Swimming
        if (method_5799() || method_5869() || method_5681() || method_52535()) {
            return state.setAndContinue(SWIM);
        }

        // Weapon mode locomotion
        if (hasWeapon()) {
            if (state.isMoving()) {
                // Check if running or walking based on speed
                double speed = method_18798().method_1033();
                // Only reached while state.isMoving(); a value of 0.15 picks the run loop, while
                // 0.05 or exactly 0.1 picks the walk loop.
                if (speed > 0.1) {
                    return state.setAndContinue(RUN_SERIOUS_WEAPON);
                } else {
                    return state.setAndContinue(WALK_SERIOUS_WEAPON);
                }
            }
            // Reached when armed but not moving.
            return state.setAndContinue(IDLE_SERIOUS_WEAPON);
        }

        // Serious mode locomotion (no weapon)
        if (isSerious() && !hasWeapon()) {
            if (state.isMoving()) {
                double speed = method_18798().method_1033();
                if (speed > 0.1) {
                    return state.setAndContinue(RUN_SERIOUS);
                } else {
                    return state.setAndContinue(WALK_SERIOUS);
                }
            }
            return state.setAndContinue(IDLE_SERIOUS);
        }

        // Base mode locomotion
        if (state.isMoving()) {
            double speed = method_18798().method_1033();
            if (speed > 0.1) {
                return state.setAndContinue(RUN);
            } else {
                return state.setAndContinue(WALK);
            }
        }

        RawAnimation currentAnim = state.getController().getCurrentRawAnimation();
        // Compares by reference against the shared IDLE_EAR constant; once IDLE_EAR is chosen,
        // CONTINUE keeps it until an earlier branch such as moving replaces it, so the roll below
        // only happens while the current animation is something other than IDLE_EAR.
        if(currentAnim != null && currentAnim == IDLE_EAR) {
            return PlayState.CONTINUE;
        } else {
            if(field_5974.method_43048(300) == 0) { // ~0.33% chance per tick
                return state.setAndContinue(IDLE_EAR);
            }

            return state.setAndContinue(IDLE);
        }
    });


    public GeldJrEntity(class_1299<? extends GachaCharacterEntity> entityType, class_1937 level) {
        super(entityType, level, ANIMATIONS);
    }

    @Override
    protected void method_5693(class_2945.class_9222 builder) {
        // Registers the inherited entries before adding the two stance flags with their false
        // defaults.
        super.method_5693(builder);
        builder.method_56912(HAS_WEAPON, false);
        builder.method_56912(IS_SERIOUS, false);
    }

    public static class_5132.class_5133 createAttributes() {
        // Starts from the tier-derived attribute builder and overrides two attributes with fixed
        // values, 5.0 and 0.30.
        return GachaCharacterEntity.createGachaMobAttributes(heroTier)
                .method_26868(class_5134.field_23724, 5.0)
                .method_26868(class_5134.field_23719, 0.30);
    }

    @Override
    public HeroTier getTier() {
        return heroTier;
    }

    private boolean hasSeriousModeUnlocked() {
        return EnergyHelper.getMaxEP(this) >= EP_SERIOUS_MODE;
    }

    /**
     * Both getters read the tracked entries, so they reflect only stance animations that have
     * completed.
     */
    public boolean isSerious() {
        return this.method_5841().method_12789(IS_SERIOUS);
    }

    public boolean hasWeapon() {
        return this.method_5841().method_12789(HAS_WEAPON);
    }

    @Override
    public boolean method_6039() {
        // Null-safe: with no misc animation playing this is false, so only the SHIELD_BLOCK phase
        // counts.
        String anim = getMiscAnimation();
        return anim != null && anim.equals(SHIELD_BLOCK.animationName);
    }

    @Override
    public boolean method_5643(class_1282 source, float amount) {
        // Scaling happens before the shield roll and before super, so only a hit landing while
        // SHIELD_BLOCK already plays is cut: 20 becomes 1.0. The hit that raises the shield passes
        // at full strength.
        if(method_6039()) {
            amount *= 0.05f;
        }

        // Needs a false field_9236 flag, serious and unarmed, no misc animation in progress, and a
        // roll from field_5974 under 0.4; any running animation, including an attack or the shield
        // itself, prevents a new summon.
        if(!method_37908().field_9236 && this.isSerious() && !this.hasWeapon() && !isPlayingMiscAnimation() && field_5974.method_43057() < 0.4f) {
            setMiscAnimation(SHIELD_SUMMON.animationName);
        }

        lastCombatTime = field_6012;

        return super.method_5643(source, amount);
    }


    @Override
    public void method_5773() {
        super.method_5773();

        if (!method_37908().method_8608()) {
        }
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllerRegistrar) {
        super.registerControllers(controllerRegistrar);

        controllerRegistrar.add(sleepSitController);
        controllerRegistrar.add(walkController);
    }

    private void spawnChaosEaters(int amount, float distance) {
        // The eaters start evenly spaced on a ring around him at eye height, then home in on his
        // target.
        for (int i = 0; i < amount; i++) {
            // Worked example for amount 3 and distance 2: angles 0, 2π/3 and 4π/3 give offsets
            // (2,0,0), (-1,0,1.73) and (-1,0,-1.73), 120 degrees apart. An amount of 0 spawns
            // nothing, and the division only runs inside the loop.
            double angle = Math.PI * 2 * i / amount;
            GeldUltimateProjectile eater = new GeldUltimateProjectile(this.method_37908(), this.method_33571().method_1031(Math.cos(angle) * distance, 0, Math.sin(angle) * distance));
            eater.method_7432(this);
            this.method_37908().method_8649(eater);
        }
    }

    @Override
    public void processAnimationTicks(int currentAnimationTicks, String currentMiscAnimation) {
        // Each attack lands halfway through on a target in reach. The stomp also throws up the
        // ground, and the ultimate lets chaos eaters loose instead.
        int hitTick = this.getMiscAnimationDuration(currentMiscAnimation) / 2;
        // ULTIMATE is tested first because its name also starts with "attack."; swapping the
        // branches would send it to hitTargetAt and never spawn the eaters.
        if (currentMiscAnimation.equals(ULTIMATE.animationName)) {
            // Tested for equality, so the three eaters spawn on a single tick only.
            if (currentAnimationTicks == hitTick) this.spawnChaosEaters(3, 2.0F);
        } else if (currentMiscAnimation.startsWith("attack.")) {
            // Called on every tick together with hitTick, leaving the tick check to hitTargetAt,
            // while the stomp's extra effect tests the tick itself.
            this.hitTargetAt(currentAnimationTicks, hitTick, 1.0F, 0);
            if (currentMiscAnimation.equals(STOMP.animationName) && currentAnimationTicks == hitTick) this.throwUpGround();
        }
    }

    @Override
    public void onAnimationComplete(String animationName) {
        // Going serious or cute, and summoning or retracting the weapon, take effect once the
        // animation has finished.
        if (animationName.equals(GO_SERIOUS.animationName) || animationName.equals(GO_CUTE.animationName))
            this.field_6011.method_12778(IS_SERIOUS, animationName.equals(GO_SERIOUS.animationName));
        if (animationName.equals(SUMMON_WEAPON.animationName) || animationName.equals(RETRACT_WEAPON.animationName))
            this.field_6011.method_12778(HAS_WEAPON, animationName.equals(SUMMON_WEAPON.animationName));
        if (animationName.equals(SHIELD_SUMMON.animationName))
            this.setMiscAnimation(SHIELD_BLOCK.animationName);
    }

    @Override
    public List<AttackOption<GeldJrEntity>> getPossibleAttackOptions() {
        // The shared list is built with List.of, so callers cannot modify it.
        return ATTACK_OPTIONS;
    }

    @Override
    public void refreshAttackOptions(double currentEP) {
        AttackSelector.super.refreshAttackOptions(currentEP);
    }

    @Override
    public void setAttackOptions(class_6005<AttackOption<GeldJrEntity>> options) {
        this.attackOptions = options;
    }

    @Override
    public class_6005<AttackOption<GeldJrEntity>> getAvailableAttackOptions() {
        return this.attackOptions;
    }

    @Override
    public void unlockSkills(double currentEP) {

    }

    @Override
    public void contractAbilityRefresh(int contractLevel) {
        // Thresholds are cumulative because each check stands alone, so level 9 runs every block
        // from 2 through 9. Levels 2 to 5 use grantAndEnableSkill, while the later tiers call
        // grantSkill only.
        super.contractAbilityRefresh(contractLevel);

        // Tier 2+ (level 2): Ultra Instinct
        if (contractLevel >= 2) ExtendedSkillUtils.grantAndEnableSkill(this, ExtraSkills.ULTRA_INSTINCT.get());
        // Tier 3+ (level 3): Earth Manipulation
        if (contractLevel >= 3) ExtendedSkillUtils.grantAndEnableSkill(this, ExtraSkills.EARTH_MANIPULATION.get());
        // Tier 4+ (level 4): Diamond Path
        if (contractLevel >= 4) ExtendedSkillUtils.grantAndEnableSkill(this, UtilityArts.DIAMOND_PATH.get(), true);
        // Tier 5+ (level 5): Gourmet
        if (contractLevel >= 5) ExtendedSkillUtils.grantAndEnableSkill(this, UniqueSkills.GOURMET.get());
        // Tier 6+ (level 6): Full healing magic suite
        if (contractLevel >= 6) {
            ExtendedSkillUtils.grantSkill(this, AspectualMagics.ANTIDOTE.get());
            ExtendedSkillUtils.grantSkill(this, AspectualMagics.FULL_RECOVERY.get());
            ExtendedSkillUtils.grantSkill(this, AspectualMagics.HEALING.get());
            ExtendedSkillUtils.grantSkill(this, AspectualMagics.HEALING_RAIN.get());
            ExtendedSkillUtils.grantSkill(this, AspectualMagics.HEALTHCARE.get());
            ExtendedSkillUtils.grantSkill(this, AspectualMagics.RECOVERY.get());
        }
        // Tier 7+ (level 7): Earth Transform + Earth Spirit
        if (contractLevel >= 7) {
            ExtendedSkillUtils.grantSkill(this, IntrinsicSkills.EARTH_TRANSFORM.get());
            ISpiritWielder spiritWielder = TensuraStorages.getSpiritFrom(this);
            // Maps level to spirit strength: 7 falls to the default LESSER, 8 gives MEDIUM, 9
            // GREATER, 10 LORD, and any level above 10 also falls back to LESSER.
            SpiritualMagic.SpiritLevel spiritLevel = switch (contractLevel) {
                case 8 -> SpiritualMagic.SpiritLevel.MEDIUM;
                case 9 -> SpiritualMagic.SpiritLevel.GREATER;
                case 10 -> SpiritualMagic.SpiritLevel.LORD;
                default -> SpiritualMagic.SpiritLevel.LESSER;
            };
            // Writes only when the level differs, leaving an equal level untouched.
            if (spiritWielder.getSpiritLevel(Element.EARTH) != spiritLevel)
                spiritWielder.setSpiritLevel(Element.EARTH, spiritLevel);
        }
        // Tier 8+ (level 8): Magic Earth Transform + Earth Wall + Liquidize
        if (contractLevel >= 8) {
            ExtendedSkillUtils.grantSkill(this, ExtraSkills.MAGIC_EARTH_TRANSFORM.get());
            ExtendedSkillUtils.grantSkill(this, AspectualMagics.EARTH_WALL.get());
            ExtendedSkillUtils.grantSkill(this, AspectualMagics.LIQUIDIZE.get());
        }
        // Tier 9+ (level 9): Multilayer Barrier + Earth Domination
        if (contractLevel >= 9) {
            ExtendedSkillUtils.grantSkill(this, ExtraSkills.MULTILAYER_BARRIER.get());
            ExtendedSkillUtils.grantSkill(this, ExtraSkills.EARTH_DOMINATION.get());
        }
    }

    @Override
    public void evolveDemonLord() {

    }

    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }

    public void triggerGuardianBehavior() {
        // Returns early when field_9236 is set, so neither the shield nor the aggro change runs on
        // that side.
        if (method_37908().field_9236) return;

        // Unlike the damage path, no stance or isPlayingMiscAnimation check gates this call.
        setMiscAnimation(SHIELD_SUMMON.animationName);

        class_1309 owner = method_35057();
        if (owner != null) {
            // Draw the aggro of hostile mobs targeting the owner
            double radius = 20.0;
            // Searches the box from method_5829 passed through method_1014 with radius 20, keeping
            // only class_1569 mobs whose method_5968 is the owner by reference; each match then
            // receives this entity through method_5980.
            List<class_1308> enemies = method_37908().method_8390(class_1308.class,
                    method_5829().method_1014(radius),
                    e -> e instanceof class_1569 && e.method_5968() == owner);

            for (class_1308 enemy : enemies) {
                enemy.method_5980(this);
            }
        }
    }


    @Override
    public double getOverridenMaxEPCap() {
        // A fixed constant, independent of contract level and tier.
        return 2378749.0;
    }

    @Override
    protected void method_5958() {
        super.method_5958();

        // The brain pauses for the whole of any misc animation, so an attack, stance change or
        // shield is never interrupted by a new AI choice; super runs first either way.
        if (!isPlayingMiscAnimation()) {
            tickBrain(this);
        }
    }

    @Override
    public List<ExtendedSensor<GeldJrEntity>> getSensors() {
        // HurtBySensor is the only sensor.
        return ObjectArrayList.of(new HurtBySensor<>());
    }

    @Override
    public BrainActivityGroup<GeldJrEntity> getCoreTasks() {
        return BrainActivityGroup.coreTasks(new OwnerPrioritizeTarget<>(this), new SubordinateFollowOwner<>());
    }

    @Override
    public BrainActivityGroup<GeldJrEntity> getIdleTasks() {
        // The idle activity adds no tasks of its own beyond the core ones.
        return BrainActivityGroup.idleTasks();
    }

    @Override
    public BrainActivityGroup<GeldJrEntity> getFightTasks() {
        // The recovery and barrier tasks are gated on the same contract levels, 6 and 9, at which
        // contractAbilityRefresh grants FULL_RECOVERY and MULTILAYER_BARRIER; the two
        // transformation tasks carry no start condition here.
        return BrainActivityGroup.fightTasks(
                new AnimatedAttackTask<GeldJrEntity>(),
                new RecoveryMagicTask<GeldJrEntity>(AspectualMagics.FULL_RECOVERY.get()).startCondition(this::isContractAtLeastSix),
                new TransformationSkillTask<GeldJrEntity>(IntrinsicSkills.EARTH_TRANSFORM.get(), 0, false),
                new TransformationSkillTask<GeldJrEntity>(ExtraSkills.MAGIC_EARTH_TRANSFORM.get(), 0, false),
                new MultilayerBarrierTask<GeldJrEntity>(false).startCondition(GeldJrEntity::isContractAtLeastNine));
    }

    @Override
    public Map<class_4168, BrainActivityGroup<? extends GeldJrEntity>> getAdditionalTasks() {
        return class_156.method_654(new Object2ObjectOpenHashMap<>(), map -> {
            // Registers the sleep group under field_18597, the same activity the schedule below
            // switches to at 13000.
            map.put(class_4168.field_18597, TensuraBehaviourHelper.getHumanoidSleepActivityGroup(this));
        });
    }

    @Override
    public SmartBrainSchedule getSchedule() {
        // Built lazily on the first call and cached, so every later call returns the same
        // instance; it switches to field_18595 at 10 and to field_18597 at 13000.
        if (schedule == null) {
            schedule = new SmartBrainSchedule().activityAt(10, class_4168.field_18595).activityAt(13000, class_4168.field_18597);
        }
        return schedule;
    }

    @NotNull
    @Override
    public class_4095.class_5303<?> method_28306() {
        return new SmartBrainProvider<>(this, true);
    }

    private static Float fightDamageBonus(class_1308 owner, class_1309 target) {
        return 2f;
    }

    private boolean isContractAtLeastSix(class_1309 entity) {
        // Gates RecoveryMagicTask: true from contract level 6 upward, read from this instance's
        // contractLevel.
        return contractLevel >= 6;
    }

    private static boolean isContractAtLeastNine(GeldJrEntity entity) {
        // Static form used as a method reference for MultilayerBarrierTask; reads the given
        // entity's level and is true from 9 upward.
        return entity.contractLevel >= 9;
    }

    private static boolean isNotSitting(GeldJrEntity entity) {
        return !entity.method_24345();
    }

    private static Integer randomIdleDelay(class_1309 entity) {
        return entity.method_59922().method_43051(30, 60);
    }

    private static boolean isNotHealing(GeldJrEntity entity) {
        return !entity.shouldHeal();
    }

    private static boolean wakeIfCannotSleep(GeldJrEntity entity) {
        if (!TensuraBehaviourHelper.canContinueToSleep(entity)) {
            entity.method_18400();
            return true;
        }
        return false;
    }

    private boolean isVisibleOther(class_1309 e) {
        return e != this && method_6057(e);
    }


}
