/*
 * Defines a summonable fighter whose behaviour runs on a SmartBrainLib brain and whose moves are
 * GeckoLib animations. Skills arrive by two routes: unlockSkills grants them at EP thresholds and
 * caches which optional skills are present, while contractAbilityRefresh grants them by contract
 * level. Each entry in RAW_ATTACK_OPTIONS_LIST pairs an attack animation with a predicate over
 * this entity's cooldowns and its target. While that animation plays, processAnimationTicks lands
 * the effect at the midpoint and method_5958 holds the brain back. When it ends,
 * onAnimationComplete starts a cooldown that method_5773 counts down.
 */
package com.quateto.entity;

import com.quateto.entity.ai.AnimatedAttackTask;
import com.quateto.entity.ai.FormhideInvisibilityTask;
import com.quateto.entity.ai.FormhideRecoveryTask;
import com.quateto.entity.ai.OwnerPrioritizeTarget;
import com.quateto.entity.misc.AttackSelector;
import com.quateto.entity.misc.ExtendedSkillUtils;

import io.github.manasmods.manascore.skill.api.ManasSkillInstance;
import io.github.manasmods.tensura.entity.ai.behaviour.path.SubordinateFollowOwner;
import io.github.manasmods.tensura.ability.SkillUtils;
import io.github.manasmods.tensura.ability.TensuraSkill;
import io.github.manasmods.tensura.ability.skill.extra.BlackLightningSkill;
import io.github.manasmods.tensura.entity.ai.behaviour.TensuraBehaviourHelper;
import io.github.manasmods.tensura.entity.magic.beam.BeamProjectile;
import io.github.manasmods.tensura.entity.magic.beam.BlackLightningBlastProjectile;
import io.github.manasmods.tensura.entity.monster.DirewolfEntity;
import io.github.manasmods.tensura.registry.battlewill.UtilityArts;
import io.github.manasmods.tensura.registry.entity.MiscEntityTypes;
import io.github.manasmods.tensura.registry.magic.AspectualMagics;
import io.github.manasmods.tensura.registry.skill.ExtraSkills;
import io.github.manasmods.tensura.registry.skill.ResistanceSkills;
import io.github.manasmods.tensura.util.EnergyHelper;

import it.unimi.dsi.fastutil.objects.Object2ObjectOpenHashMap;
import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1282;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_156;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_3532;
import net.minecraft.class_4095;
import net.minecraft.class_4168;
import net.minecraft.class_5132;
import net.minecraft.class_5134;
import net.minecraft.class_6005;
import net.minecraft.class_8111;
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
import software.bernie.geckolib.constant.DefaultAnimations;
import software.bernie.geckolib.util.GeckoLibUtil;

/**
 * AttackSelector is served by getPossibleAttackOptions, setAttackOptions and
 * getAvailableAttackOptions, and SmartBrainOwner by the sensor, task, schedule and provider
 * methods below.
 */
public class GobtaEntity extends GachaCharacterEntity implements SmartBrainOwner<GobtaEntity>, AttackSelector<GobtaEntity> {
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
    /**
     * getTier and createAttributes both read this one static value, so the tier reported and the
     * attributes built always agree.
     */
    public static final HeroTier heroTier = HeroTier.CATASTROPHE;

    private SmartBrainSchedule schedule;
    /**
     * Null until setAttackOptions stores a value; getAvailableAttackOptions hands back whatever
     * was stored last, without copying it.
     */
    private class_6005<AttackOption<GobtaEntity>> attackOptions;

    private ManasSkillInstance skillInstance;
    public static final RawAnimation IDLE_1 = RawAnimation.begin().thenLoop("misc.idle");
    public static final RawAnimation WALK = RawAnimation.begin().thenLoop("move.walk");
    public static final RawAnimation WALK_2 = RawAnimation.begin().thenLoop("walk 2");
    public static final RawAnimation IDLE_2 = RawAnimation.begin().thenPlay("idle 2");
    public static final RawAnimation IDLE_3 = RawAnimation.begin().thenLoop("idle 3");
    public static final RawAnimation IDLE_4 = RawAnimation.begin().thenPlay("idle 4");
    public static final RawAnimation IDLE_5 = RawAnimation.begin().thenPlay("idle 5");
    public static final RawAnimation IDLE_7 = RawAnimation.begin().thenLoop("idle 7");
    public static final RawAnimation IDLE_8 = RawAnimation.begin().thenPlay("idle 8");
    public static final RawAnimation IDLE_9 = RawAnimation.begin().thenLoop("misc.idle_sword_drawn");
    public static final RawAnimation SLEEP = RawAnimation.begin().thenPlay("misc.transition_idle_sleep").thenLoop("misc.sleep");
    public static final RawAnimation WAKE_UP = RawAnimation.begin().thenPlay("misc.transition_sleep_idle");
    public static final RawAnimation SIT = RawAnimation.begin().thenPlay("misc.transition_idle_sleep").thenLoop("misc.sit");
    public static final RawAnimation JUMP = RawAnimation.begin().thenLoop("jump");
    public static final RawAnimation RUN = RawAnimation.begin().thenLoop("run");
    public static final RawAnimation RUN_2 = RawAnimation.begin().thenLoop("run2");
    /**
     * The second argument of each RegisterableAnim.simple is a duration. Elsewhere durations are
     * read back by animation name through getMiscAnimationDuration, both for the hit tick and for
     * the cooldowns.
     */
    public static final RegisterableAnim SLASH = RegisterableAnim.simple("slash", 30);
    public static final RegisterableAnim SLASH_2 = RegisterableAnim.simple("slash2", 30);
    public static final RegisterableAnim SLASH_3 = RegisterableAnim.simple("slash3", 40);
    public static final RegisterableAnim UPPER_SLASH = RegisterableAnim.simple("upper_slash", 70);
    public static final RegisterableAnim SHADOW_SPIN_KICK = RegisterableAnim.simple("shadow_spin_kick", 130);
    public static final RegisterableAnim ICE_SPEAR = RegisterableAnim.simple("ice_spear", 63);
    public static final RegisterableAnim BLACK_LIGHTNING = RegisterableAnim.simple("attack.black_lightning", 105);
    public static final RegisterableAnim SUMMON = RegisterableAnim.simple("summon", 125);
    public static final RegisterableAnim CHEER = RegisterableAnim.simple("cheer", 17);

    /**
     * Every RegisterableAnim declared above is listed here, and the array is handed to the
     * superclass constructor.
     */
    private static final RegisterableAnim[] anims = {
            SLASH, SLASH_2, SLASH_3, UPPER_SLASH, SHADOW_SPIN_KICK, ICE_SPEAR, BLACK_LIGHTNING, SUMMON, CHEER
    };
    /**
     * Each predicate is evaluated against the entity itself, and each one reads the entity
     * returned by method_5968. The EP figures 60,000, 80,000 and 90,000 on the shadow spin kick,
     * ice spear and black lightning entries match the thresholds at which unlockSkills grants
     * shadow motion, icicle lance and black lightning. The ranged entries also pass when
     * method_42150 fails, as long as method_6057 holds, which lets them cover targets that the
     * slashes cannot reach.
     */
    public static final List<AttackOption<GobtaEntity>> RAW_ATTACK_OPTIONS_LIST = List.of(
            new AttackOption<>(SLASH.animationName, 2000D, 2, gobta -> gobta.method_42150(gobta.method_5968())),//add range check?
            new AttackOption<>(SLASH_2.animationName, 10000D, 6, gobta -> gobta.method_42150(gobta.method_5968())),
            new AttackOption<>(SLASH_3.animationName, 20000D, 6, gobta -> gobta.method_42150(gobta.method_5968())),
            new AttackOption<>(SHADOW_SPIN_KICK.animationName, 60000D, 5, gobta -> gobta.method_6057(gobta.method_5968()) && (!gobta.method_42150(gobta.method_5968()) || gobta.method_5968().method_25936().method_26215())),
            new AttackOption<>(UPPER_SLASH.animationName, 70000D, 5, gobta -> gobta.method_42150(gobta.method_5968())),
            new AttackOption<>(ICE_SPEAR.animationName, 80000D, 5, gobta -> gobta.icicleCooldown <= 0 && gobta.method_6057(gobta.method_5968()) && (!gobta.method_42150(gobta.method_5968()) || gobta.method_5968().method_25936().method_26215())),
            new AttackOption<>(BLACK_LIGHTNING.animationName, 90000D, 5, gobta -> gobta.blackLightningBeamCooldown <= 0 && gobta.method_6057(gobta.method_5968()) && (!gobta.method_42150(gobta.method_5968()) || gobta.method_5968().method_25936().method_26215())),
            new AttackOption<>(SUMMON.animationName, 100_000D, 5, gobta -> gobta.direwolfSummonCooldown <= 0 && gobta.method_42150(gobta.method_5968()) && gobta.hasNoDirewolves())
    );//add black iron manipulation?
    private boolean summon_upgrade = false;
    private boolean hasIceBreaker = false;
    private boolean hasIcicleRain = false;
    private boolean hasInstantMotion = false;
    private boolean hasFormhide = false;
    private ManasSkillInstance animationSkillInstance;
    public float black_lightning_multiplier = 1f;
    /**
     * Checked and emptied by hasNoDirewolves, and the SUMMON predicate relies on it.
     */
    private final ArrayList<DirewolfEntity> direwolves = new ArrayList<>();

    /**
     * Each counter gates its attack predicate only while it is above zero. onAnimationComplete
     * sets it and method_5773 lowers it by one per call, so it stops at zero and never goes
     * negative.
     */
    private int direwolfSummonCooldown = 0;
    private int blackLightningBeamCooldown = 0;
    private int icicleCooldown = 0;
    private int instantMotionCooldown = 0;
    /**
     * Kept as a field so the walk controller's lambda can read its state and stand down while a
     * sleep or sit animation runs.
     */
    public AnimationController<GachaCharacterEntity> sleepSitController = new AnimationController<>(this,
            "sleepSitController", 0, sitSleepHandler(SLEEP, WAKE_UP, SIT, WAKE_UP));

    @Override
    public void unlockSkills(double currentEP) {
        super.unlockSkills(currentEP);
        // The thresholds are inclusive and cumulative. At exactly 80,000 EP, for example, both
        // shadow motion and icicle lance are granted, but black lightning is not.
        if (currentEP >= 60000D) {
            ExtendedSkillUtils.grantSkill(this, ExtraSkills.SHADOW_MOTION.get());
        }
        if (currentEP >= 80000D) {
            ExtendedSkillUtils.grantSkill(this, AspectualMagics.ICICLE_LANCE.get());
        }
        if (currentEP >= 90000D) {
            ExtendedSkillUtils.grantSkill(this, ExtraSkills.BLACK_LIGHTNING.get());
        }
        // These flags are refreshed only here, and contractAbilityRefresh in this class never sets
        // them. A skill that contractAbilityRefresh grants, such as formhide at level 9, therefore
        // reaches the flags only at the next call of unlockSkills.
        hasInstantMotion = SkillUtils.hasSkill(this, UtilityArts.INSTANT_MOVE.get());
        hasIceBreaker = SkillUtils.hasSkill(this, AspectualMagics.ICE_BREAKER.get());
        hasIcicleRain = SkillUtils.hasSkill(this, AspectualMagics.ICICLE_RAIN.get());
        hasFormhide = SkillUtils.hasSkill(this, UtilityArts.FORMHIDE.get());
    }

    @Override
    public void contractAbilityRefresh(int contractLevel) {
        super.contractAbilityRefresh(contractLevel);
        // Every check uses >=, so a level collects the grants of all lower levels as well. Level
        // 4, for example, yields sage, poison resistance, the summon upgrade flag and lightning
        // manipulation. Some grants only add a skill, while others also enable it.
        if (contractLevel >= 2) {

            ExtendedSkillUtils.grantAndEnableSkill(this, ExtraSkills.SAGE.get());
            ExtendedSkillUtils.grantAndEnableSkill(this, ResistanceSkills.POISON_RESISTANCE.get());

        }
        if (contractLevel >= 3) {

            this.summon_upgrade = true;

        }
        if (contractLevel >= 4) {

            ExtendedSkillUtils.grantAndEnableSkill(this, ExtraSkills.LIGHTNING_MANIPULATION.get());

        }
        if (contractLevel >= 5) {

            ExtendedSkillUtils.grantSkill(this, UtilityArts.INSTANT_MOVE.get());
            // Shadow motion is granted here as well as at 60,000 EP in unlockSkills, so a contract
            // level of 5 provides it whatever the EP.
            ExtendedSkillUtils.grantSkill(this, ExtraSkills.SHADOW_MOTION.get());

        }
        if (contractLevel >= 6) {

            ExtendedSkillUtils.grantSkill(this, AspectualMagics.ICE_BREAKER.get());

        }
        if (contractLevel >= 7) {

            ExtendedSkillUtils.grantAndEnableSkill(this, ExtraSkills.LIGHTNING_DOMINATION.get());

        }
        if (contractLevel >= 8) {

            ExtendedSkillUtils.grantSkill(this, AspectualMagics.ICICLE_RAIN.get());

        }
        if (contractLevel >= 9) {

            ExtendedSkillUtils.grantSkill(this, UtilityArts.FORMHIDE.get());

        }
        if (contractLevel >= 10) {
            ExtendedSkillUtils.grantAndEnableSkill(this, ExtraSkills.UNIVERSAL_PERCEPTION.get());
        }
    }

    public GobtaEntity(class_1299<? extends GachaCharacterEntity> entityType, class_1937 level) {
        super(entityType, level, anims);

    }

    @Override
    public HeroTier getTier() {
        return heroTier;
    }

    public static class_5132.class_5133 createAttributes() {
        // Starts from the tier's shared gacha attributes and overrides two of them, setting one to
        // 0.25 and the other to 7.
        return GachaCharacterEntity.createGachaMobAttributes(heroTier).method_26868(class_5134.field_23719, 0.25).method_26868(class_5134.field_47759, 7);
    }

    @Override
    protected void method_5958() {
        super.method_5958();
        // The brain is skipped for as long as a misc animation is playing, so no task, attack
        // choice included, can interrupt a running attack.
        if (!this.isPlayingMiscAnimation()) tickBrain(this);
    }


    @Override
    public void method_5773() {
        super.method_5773();
        // Counts down in step with the durations set in onAnimationComplete. ICE_SPEAR's 63, for
        // example, takes 63 calls to reach zero, and only then does the ICE_SPEAR predicate pass
        // again.
        if (this.icicleCooldown > 0) this.icicleCooldown--;
        if (this.blackLightningBeamCooldown > 0) this.blackLightningBeamCooldown--;
        if (this.direwolfSummonCooldown > 0) this.direwolfSummonCooldown--;
    }

    @Override
    public void onAnimationComplete(String animationName) {
        super.onAnimationComplete(animationName);
        // As Gobwa's ultimate: the ice spear, black lightning and the summon wait as long as their
        // animation once it has played.
        if (animationName.equals(ICE_SPEAR.animationName)) this.icicleCooldown = this.getMiscAnimationDuration(animationName);
        // Slashes and the shadow spin kick get no cooldown here, so their predicates can pass
        // again as soon as the brain resumes.
        if (animationName.equals(BLACK_LIGHTNING.animationName)) this.blackLightningBeamCooldown = this.getMiscAnimationDuration(animationName);
        if (animationName.equals(SUMMON.animationName)) this.direwolfSummonCooldown = this.getMiscAnimationDuration(animationName);
    }

    @Override
    public List<ExtendedSensor<GobtaEntity>> getSensors() {
        return ObjectArrayList.of(new HurtBySensor<>());
    }

    @Override
    public BrainActivityGroup<GobtaEntity> getCoreTasks() {
        // Core tasks run in every activity, so target selection and following the owner go on even
        // during the scheduled sleep.
        return BrainActivityGroup.coreTasks(new OwnerPrioritizeTarget<>(this), new SubordinateFollowOwner<>());
    }

    @Override
    public BrainActivityGroup<GobtaEntity> getIdleTasks() {
        return BrainActivityGroup.idleTasks();
    }

    @Override
    public BrainActivityGroup<GobtaEntity> getFightTasks() {
        // AnimatedAttackTask has no start condition. Both formhide tasks are gated on the
        // hasFormhide flag, which unlockSkills caches.
        return BrainActivityGroup.fightTasks(
                new AnimatedAttackTask<GobtaEntity>(),
                new FormhideInvisibilityTask<GobtaEntity>().startCondition(GobtaEntity::hasFormhideForFight),
                new FormhideRecoveryTask<GobtaEntity>().startCondition(GobtaEntity::hasFormhideSkill));
    }

    @Override
    public Map<class_4168, BrainActivityGroup<? extends GobtaEntity>> getAdditionalTasks() {
        return class_156.method_654(new Object2ObjectOpenHashMap<>(), map -> {
            // field_18597 is the same activity that getSchedule switches to at 13000, so this map
            // supplies the task group for that scheduled activity.
            map.put(class_4168.field_18597, TensuraBehaviourHelper.getHumanoidSleepActivityGroup(this));
        });
    }

    @Override
    public SmartBrainSchedule getSchedule() {
        // Built lazily on the first call and reused after that, so every call returns the same
        // schedule.
        if (schedule == null) {
            schedule = new SmartBrainSchedule()
                    .activityAt(10, class_4168.field_18595)
                    .activityAt(13000, class_4168.field_18597);
        }
        return schedule;
    }


    @Override
    public class_4095.@NotNull class_5303<?> method_28306() {
        return new SmartBrainProvider<>(this, true);
    }


    @Override
    public class_1269 method_5992(class_1657 player, class_1268 hand) {
        return super.method_5992(player, hand);
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllerRegistrar) {
        super.registerControllers(controllerRegistrar);
        controllerRegistrar.add(sleepSitController);
        controllerRegistrar.add(new AnimationController<>(this,
                "walkController", 4, (state) -> { //TODO maybe add headLooking to this controller
            // A triggered misc animation, such as an attack, takes precedence: this controller
            // stops instead of blending walk or idle on top of it.
            if (state.getAnimatable().miscAnimationController.isPlayingTriggeredAnimation())
                return PlayState.STOP;
            if (state.getAnimatable().sleepSitController.getAnimationState() != AnimationController.State.STOPPED)
                return PlayState.STOP;
            if (state.isMoving()) {
                // Any one of the four checks is enough for the swim animation while moving.
                // Otherwise method_6510 chooses RUN_2 over the default walk.
                if (this.method_5799() || this.method_5869() || this.method_5681() || this.method_52535())
                    return state.setAndContinue(DefaultAnimations.SWIM);
                if (state.getAnimatable().method_6510())
                    return state.setAndContinue(RUN_2);
                return state.setAndContinue(DefaultAnimations.WALK);
            }
            // Standing still with method_6510 true shows IDLE_9 and skips the idle lottery below.
            if (this.method_6510()) return state.setAndContinue(IDLE_9);

            RawAnimation currentAnimation = state.getController().getCurrentRawAnimation();

            List<RawAnimation> idles = List.of(IDLE_1, IDLE_2, IDLE_4, IDLE_5, IDLE_8);
            // A one-shot idle (IDLE_2, IDLE_4, IDLE_5, IDLE_8) that is still running is left to
            // finish, so the random roll below cannot cut it short. IDLE_1 is in the list too, but
            // it loops, so it is skipped here.
            if (state.getController().getCurrentAnimation() != null &&
                    !IDLE_1.equals(currentAnimation) &&
                    idles.stream().anyMatch(animation -> animation.equals(currentAnimation)) &&
                    !state.getController().hasAnimationFinished()) {
                return PlayState.CONTINUE;
            }
            // The random source is reseeded from the product of method_8510, method_5628 and
            // method_1027, so the roll below depends on those values rather than on earlier draws.
            // If any factor is zero, the seed becomes zero.
            this.field_5974.method_43052(
                    (long) (this.method_37908().method_8510() * this.method_5628() * this.method_30950(0).method_1027()));
            // Only a draw below 0.05 reaches the one-shot idles; every other frame falls through
            // to IDLE_1.
            if (this.field_5974.method_43057() < 0.05) {
                double ep = EnergyHelper.getMaxEP(this);
                // The cap is method_15357 of EP divided by 20,000, clamped to between 1 and 4. A
                // result of 0 still gives a cap of 1, so only IDLE_2 can come up, and a result of
                // 7 gives 4.
                int animCap = Math.max(1, Math.min(4, class_3532.method_15357(ep / 20_000D)));
                int randIdle = this.field_5974.method_43048(animCap);
                // The switch covers the values 0 to 3. Any other value leaves the switch and ends
                // at IDLE_1 below.
                switch (randIdle) {
                    case 0 -> {
                        return state.setAndContinue(IDLE_2);
                    }
                    case 1 -> {
                        return state.setAndContinue(IDLE_4);
                    }
                    case 2 -> {
                        return state.setAndContinue(IDLE_5);
                    }
                    case 3 -> {
                        return state.setAndContinue(IDLE_8);
                    }
                }
            }
            return state.setAndContinue(IDLE_1);

        }));

    }

    @Override
    public boolean method_5679(class_1282 source) {
        // Sources carrying the class_8111.field_42340 tag are ignored only while the shadow spin
        // kick animation is current; otherwise the decision is left to the superclass.
        if (source.method_49708(class_8111.field_42340) && SHADOW_SPIN_KICK.animationName.equals(this.getMiscAnimation()))
            return true;
        return super.method_5679(source);
    }

    @Override
    public void processAnimationTicks(int currentAnimationTicks, String currentMiscAnimation) {
        // Attacks land halfway through. Slashes need the target in reach, the shadow spin kick and
        // the ice spear reach it anywhere in sight, and black lightning fires its beam. The summon
        // and the cheer hit nothing.
        int hitTick = this.getMiscAnimationDuration(currentMiscAnimation) / 2;
        if (currentMiscAnimation.equals(BLACK_LIGHTNING.animationName)) {
            // The equality test fires the beam once per play, on the single matching tick.
            if (currentAnimationTicks == hitTick) this.summonBlackLightning();
        } else if (currentMiscAnimation.equals(SHADOW_SPIN_KICK.animationName) || currentMiscAnimation.equals(ICE_SPEAR.animationName)) {
            this.hitTargetAt(currentAnimationTicks, hitTick, 1.0F, Double.MAX_VALUE);
        } else if (!currentMiscAnimation.equals(SUMMON.animationName) && !currentMiscAnimation.equals(CHEER.animationName)) {
            this.hitTargetAt(currentAnimationTicks, hitTick, 1.0F, 0);
        }
    }

    void summonBlackLightning() {
        // Without the black lightning skill nothing is spawned, which also leaves out the mastery
        // point and the cost lookups.
        ManasSkillInstance instance = SkillUtils.getSkillOrNull(this, ExtraSkills.BLACK_LIGHTNING.get());
        if (instance == null) return;
        BeamProjectile beam = new BlackLightningBlastProjectile(MiscEntityTypes.BLACK_LIGHTNING_BLAST.get(), this.method_37908()) {
            @Override
            protected boolean shouldGrief() {
                return false;
            }
        };
        beam.method_7432(this);
        beam.setFollowingOwner(true);
        beam.setLife(20);
        beam.setDamage(BlackLightningSkill.CONFIG.blastLightningDamage);
        beam.setSecondaryDamage(BlackLightningSkill.CONFIG.blastMagicDamage);
        beam.setExplosionRadius(4);
        beam.setSize(1);
        beam.setRange(BlackLightningSkill.CONFIG.blastRange);
        beam.method_33574(this.method_33571());
        beam.setSkill(null);
        // Mode 3 is also passed to both cost lookups below, so the aura and magicule costs are
        // taken for the same mode the beam is set to.
        beam.setMode(3);
        beam.setApCost(((TensuraSkill) instance.getSkill()).getAuraCost(this, instance, 3));
        beam.setMpCost(((TensuraSkill) instance.getSkill()).getMagiculeCost(this, instance, 3));
        beam.updateAngle(this);
        // Mastery is added once per fired beam, before the beam is added to the level.
        instance.addMasteryPoint(this);
        this.method_37908().method_8649(beam);
    }

    /**
     * Returns false as soon as any tracked direwolf passes method_5805. Only when none does is the
     * list cleared, so evaluating the SUMMON predicate can empty it as a side effect. Thanks to
     * the && order in that predicate, this runs only once the cooldown is at zero and method_42150
     * holds.
     */
    private boolean hasNoDirewolves() {
        for (DirewolfEntity direwolf : direwolves) {
            if (direwolf.method_5805()) return false;
        }
        direwolves.clear();
        return true;
    }

    @Override
    public List<AttackOption<GobtaEntity>> getPossibleAttackOptions() {
        // Returns the shared immutable static list, so all instances see the same entries.
        return RAW_ATTACK_OPTIONS_LIST;
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }

    @Override
    public void refreshAttackOptions(double currentEP) {
        AttackSelector.super.refreshAttackOptions(currentEP);//unnecessary
    }

    @Override
    public void setAttackOptions(class_6005<AttackOption<GobtaEntity>> options) {
        attackOptions = options;
    }

    @Override
    public class_6005<AttackOption<GobtaEntity>> getAvailableAttackOptions() {
        return attackOptions;
    }

    private boolean isNotAlliedWith(class_1309 entity) {
        return !entity.method_5722(this);
    }

    /**
     * Reads the same hasFormhide flag as hasFormhideSkill; one gates the invisibility task and the
     * other the recovery task.
     */
    private static boolean hasFormhideForFight(GobtaEntity entity) {
        return entity.hasFormhide;
    }

    private static void tryInstantMotion(GobtaEntity e) {
        // All four conditions must hold. The target from method_5968 must fail method_26215 on its
        // method_25936, the method_5858 value must exceed 64, and the random draw must fall below
        // 0.1. When they hold, the entity is sent to the target's method_19538 position and
        // instantMotionCooldown is set to 100.
        if (e.hasInstantMotion && !e.method_5968().method_25936().method_26215() && e.method_5858(e.method_5968()) > 64D && e.method_59922().method_43057() < 0.1) {
            e.instantMotionCooldown = 100;
            e.method_29495(e.method_5968().method_19538());
        }
    }

    private static Float fightRange(GobtaEntity owner, class_1309 target) {
        return 2f;
    }


    private static boolean canWander(GobtaEntity entity) {
        return !entity.method_24345();
    }

    private static Integer randomIdleDelay(class_1309 entity) {
        return entity.method_59922().method_43051(30, 60);//approx 1.5-3 secs
    }

    private static boolean hasFormhideSkill(GobtaEntity entity) {
        return entity.hasFormhide;
    }

    private static boolean isNotHealing(GobtaEntity entity) {
        return !entity.shouldHeal();
    }

    private static boolean stopSleepIfAwake(GobtaEntity entity) {
        // Calls method_18400 and returns true when TensuraBehaviourHelper says sleep cannot
        // continue, and returns false otherwise.
        if (!TensuraBehaviourHelper.canContinueToSleep(entity)) {
            entity.method_18400();
            return true;
        }
        return false;
    }
}
