/*
 * Defines a character mob whose SmartBrainLib brain plays one of three timed attack animations
 * during a fight and acts on each animation's middle tick. The static option list pairs each
 * animation with a predicate on the distance from method_5968 and on two cooldown counters.
 * processAnimationTicks turns the playing animation into a melee hit or a projectile from
 * windAttack or largeAttack. onAnimationComplete starts the matching cooldown, and method_5773
 * counts it back down. While a misc animation plays, the brain is not ticked and the walk
 * controller stops, and the BEAST_TRANSFORMATION effect switches both projectiles from wind to
 * flame.
 */
package com.quateto.entity;

import com.quateto.entity.ai.AnimatedAttackTask;
import com.quateto.entity.ai.OwnerPrioritizeTarget;
import com.quateto.entity.ai.TransformationSkillTask;
import com.quateto.entity.misc.AttackSelector;
import com.quateto.entity.misc.ExtendedSkillUtils;
import com.quateto.entity.misc.FlameBladeProjectile;

import io.github.manasmods.tensura.entity.ai.behaviour.path.SubordinateFollowOwner;
import io.github.manasmods.tensura.entity.ai.behaviour.TensuraBehaviourHelper;
import io.github.manasmods.tensura.entity.projectile.TensuraFlyingProjectile;
import io.github.manasmods.tensura.entity.projectile.magic.FlameSphereProjectile;
import io.github.manasmods.tensura.entity.projectile.magic.WindBladeProjectile;
import io.github.manasmods.tensura.entity.projectile.magic.WindSphereProjectile;
import io.github.manasmods.tensura.registry.effect.TensuraMobEffects;
import io.github.manasmods.tensura.registry.skill.CommonSkills;
import io.github.manasmods.tensura.registry.skill.ExtraSkills;
import io.github.manasmods.tensura.registry.skill.IntrinsicSkills;
import io.github.manasmods.tensura.registry.sound.TensuraSoundEvents;
import io.github.manasmods.tensura.storage.TensuraStorages;
import io.github.manasmods.tensura.util.EnergyHelper;

import it.unimi.dsi.fastutil.objects.Object2ObjectOpenHashMap;
import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.util.List;
import java.util.Map;

import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_156;
import net.minecraft.class_1937;
import net.minecraft.class_243;
import net.minecraft.class_3417;
import net.minecraft.class_3532;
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
import software.bernie.geckolib.constant.DefaultAnimations;
import software.bernie.geckolib.util.GeckoLibUtil;

/**
 * Acts as both the brain owner and its own attack selector, so the callbacks of both interfaces
 * read and write fields of this one instance.
 */
public class MomijiEntity extends GachaCharacterEntity implements SmartBrainOwner<MomijiEntity>, AttackSelector<MomijiEntity> {
    /**
     * Created once per entity with this entity as the animatable, and handed out by
     * getAnimatableInstanceCache.
     */
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
    public static final RawAnimation SLEEP = RawAnimation.begin().thenLoop("misc.sleep");
    /**
     * The number after each animation name (42, 40, 140) is what processAnimationTicks halves if
     * getMiscAnimationDuration reports it, which gives hit ticks 21, 20 and 70.
     */
    public static final RegisterableAnim MELEE = RegisterableAnim.simple("attack.melee_attack", 42);
    public static final RegisterableAnim FAN_ATTACK_NORMAL = RegisterableAnim.simple("attack.fan_attack_normal", 40);
    public static final RegisterableAnim LARGE_ATTACK = RegisterableAnim.simple("attack.big_fan_attack", 140);
    /**
     * Passed to the superclass constructor as this entity's misc animations.
     */
    public static final RegisterableAnim[] miscAnims = new RegisterableAnim[]{MELEE, FAN_ATTACK_NORMAL, LARGE_ATTACK};
    /**
     * Shared by every instance; each predicate receives the entity, so it reads that entity's own
     * cooldowns and method_5968 value. The melee option asks isWithinMeleeAttackRange with a reach
     * of 2.
     */
    public static final List<AttackSelector.AttackOption<MomijiEntity>> RAW_ATTACK_OPTIONS_LIST = List.of(
            new AttackSelector.AttackOption<>(
                    MELEE.animationName,
                    0D,
                    5,
                    e -> e.isWithinMeleeAttackRange(e.method_5968(), 2D)
            ),
            new AttackSelector.AttackOption<>(
                    FAN_ATTACK_NORMAL.animationName,
                    20_000D,
                    3,
                    e -> {
                        // rangedCooldown is set to 40 when a fan attack finishes, so this option
                        // stays unavailable until method_5773 has counted it back to 0.
                        if(e.rangedCooldown > 0) return false;
                        double distance = e.method_5858(e.method_5968());
                        // The bounds are written as squares, so the value from method_5858 is
                        // compared against 64 and 256; both comparisons are strict, so 100 passes
                        // and 64 itself fails.
                        return distance > 8 * 8 && distance < 16 * 16;
                    }
            ),
            new AttackSelector.AttackOption<>(
                    LARGE_ATTACK.animationName,
                    100_000D,
                    3,
                    e -> {
                        // ultimateCooldown is set to 200 when the large attack finishes and blocks
                        // this option until it reaches 0.
                        if(e.ultimateCooldown > 0) return false;
                        double distance = e.method_5858(e.method_5968());
                        // Compared against 100 and 576; the range overlaps the fan range, so a
                        // value such as 150 satisfies both options when neither is cooling down.
                        return distance > 10 * 10 && distance < 24 * 24;
                    }
            )
    );
    /**
     * Read by both createAttributes and getTier, so the attribute set and the reported tier come
     * from the same value.
     */
    public static final HeroTier heroTier = HeroTier.S_CLASS;
    /**
     * Stays null until the first call to getSchedule.
     */
    private SmartBrainSchedule schedule;
    /**
     * Null until setAttackOptions is first called; getAvailableAttackOptions returns whatever was
     * last set.
     */
    private class_6005<AttackSelector.AttackOption<MomijiEntity>> attackOptions;
    /**
     * Both counters are in calls of method_5773 and never go below 0.
     */
    private int rangedCooldown = 0;
    private int ultimateCooldown = 0;

    @Override
    public List<AttackOption<MomijiEntity>> getPossibleAttackOptions() {
        return RAW_ATTACK_OPTIONS_LIST;
    }

    @Override
    public void refreshAttackOptions(double currentEP) {
        AttackSelector.super.refreshAttackOptions(currentEP);
    }

    @Override
    public void setAttackOptions(class_6005<AttackOption<MomijiEntity>> options) {
        this.attackOptions = options;
    }

    @Override
    public class_6005<AttackOption<MomijiEntity>> getAvailableAttackOptions() {
        return attackOptions;
    }

    /**
     * Each threshold is checked on its own, so the grants accumulate: with 120_000 EP the first
     * three run, while wind and flame manipulation wait for 300_000 and 400_000. Beast
     * transformation is granted without being enabled, unlike the other four.
     */
    @Override
    public void unlockSkills(double currentEP) {
        super.unlockSkills(currentEP);
        if(currentEP >= 10_000)
            ExtendedSkillUtils.grantAndEnableSkill(this, CommonSkills.SELF_REGENERATION.get());
        if(currentEP >= 50_000)
            ExtendedSkillUtils.grantSkill(this, IntrinsicSkills.BEAST_TRANSFORMATION.get());
        if(currentEP >= 100_000)
            ExtendedSkillUtils.grantAndEnableSkill(this, ExtraSkills.GODWOLF_SENSE.get());
        if(currentEP >= 300_000)
            ExtendedSkillUtils.grantAndEnableSkill(this, ExtraSkills.WIND_MANIPULATION.get());
        if(currentEP >= 400_000)
            ExtendedSkillUtils.grantAndEnableSkill(this, ExtraSkills.FLAME_MANIPULATION.get());
    }

    public MomijiEntity(class_1299<? extends GachaCharacterEntity> entityType, class_1937 level) {
        super(entityType, level, miscAnims);
    }

    public static class_5132.class_5133 createAttributes() {
        // Starts from the tier's mob attributes and sets field_23719 to 0.25.
        return GachaCharacterEntity.createGachaMobAttributes(heroTier).method_26868(class_5134.field_23719, 0.25);
    }

    public boolean shouldSwim() {
        return false;
    }

    @Override
    public HeroTier getTier() {
        return heroTier;
    }

    /**
     * Stops while a triggered misc animation plays, so the attack animation is not mixed with
     * movement. Otherwise it loops SLEEP while method_6113 is true, and while moving it picks RUN
     * or WALK by method_29511. The 4 is the GeckoLib transition length in ticks.
     */
    AnimationController<MomijiEntity> walkController = new AnimationController<>(this, "walkController", 4, state -> {
        if(state.getAnimatable().miscAnimationController.isPlayingTriggeredAnimation())
            return PlayState.STOP;
        else if(this.method_6113())
            return state.setAndContinue(SLEEP);
        else if(state.isMoving()) {
            return state.getAnimatable().method_29511() ? state.setAndContinue(DefaultAnimations.RUN) : state.setAndContinue(DefaultAnimations.WALK);
        }
        return PlayState.STOP;
    });

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllerRegistrar) {
        super.registerControllers(controllerRegistrar);
        controllerRegistrar.add(walkController);
    }

    @Override
    protected void method_5958() {
        super.method_5958();
        // Skipping tickBrain during a misc animation freezes every brain task until the attack
        // ends, so no new attack or movement is chosen mid-swing.
        if(!this.isPlayingMiscAnimation())
            this.tickBrain(this);
    }

    @Override
    public void method_5773() {
        super.method_5773();
        // Each counter drops by one per call and then stays at 0, for example 2, 1, 0, 0.
        this.rangedCooldown = this.rangedCooldown > 0 ? this.rangedCooldown -1 : 0;
        this.ultimateCooldown = this.ultimateCooldown > 0 ? this.ultimateCooldown -1 : 0;
    }

    @Override
    public List<ExtendedSensor<MomijiEntity>> getSensors() {
        // HurtBySensor is the only sensor, so the brain learns of attackers only through being
        // hurt, beyond what the core tasks do.
        return ObjectArrayList.of(new HurtBySensor<>());
    }

    @Override
    public BrainActivityGroup<MomijiEntity> getCoreTasks() {
        // These run in every activity: owner-driven targeting and following the owner.
        return BrainActivityGroup.coreTasks(new OwnerPrioritizeTarget<>(this), new SubordinateFollowOwner<>());
    }

    @Override
    public BrainActivityGroup<MomijiEntity> getIdleTasks() {
        return BrainActivityGroup.idleTasks();
    }

    @Override
    public BrainActivityGroup<MomijiEntity> getFightTasks() {
        // AnimatedAttackTask runs the attack options, and TransformationSkillTask is given the
        // same BEAST_TRANSFORMATION skill that unlockSkills grants from 50_000 EP.
        return BrainActivityGroup.fightTasks(
                new AnimatedAttackTask<MomijiEntity>(),
                new TransformationSkillTask<MomijiEntity>(IntrinsicSkills.BEAST_TRANSFORMATION.get(), 0, false));
    }

    @Override
    public Map<class_4168, BrainActivityGroup<? extends MomijiEntity>> getAdditionalTasks() {
        // Binds field_18597, the activity the schedule switches to at 13000, to the humanoid sleep
        // group, so that scheduled activity has tasks to run.
        return class_156.method_654(new Object2ObjectOpenHashMap<>(), map -> {
            map.put(class_4168.field_18597, TensuraBehaviourHelper.getHumanoidSleepActivityGroup(this));
        });
    }

    @Override
    public SmartBrainSchedule getSchedule() {
        // Built once and then reused: activity field_18595 from time 10 and field_18597 from time
        // 13000.
        if(this.schedule == null) this.schedule = new SmartBrainSchedule().activityAt(10, class_4168.field_18595).activityAt(13000, class_4168.field_18597);
        return this.schedule;
    }

    @NotNull
    @Override
    public class_4095.class_5303<?> method_28306() {
        // The boolean passed alongside this entity is handed straight to SmartBrainProvider.
        return new SmartBrainProvider<>(this, true);
    }

    @Override
    public void processAnimationTicks(int currentAnimationTicks, String currentMiscAnimation) {
        // Each attack lands halfway through: the melee swing within its reach, the fan attacks as
        // the projectile they throw.
        int hitTick = this.getMiscAnimationDuration(currentMiscAnimation) / 2;
        // Melee passes every tick to hitTargetAt together with hitTick, factor 1.0F and reach 2.
        // The fan attacks fire here only when the tick exactly equals hitTick, so each projectile
        // spawns once per play.
        if (currentMiscAnimation.equals(MELEE.animationName)) this.hitTargetAt(currentAnimationTicks, hitTick, 1.0F, 2D);
        else if (currentAnimationTicks == hitTick && currentMiscAnimation.equals(FAN_ATTACK_NORMAL.animationName)) this.windAttack();
        else if (currentAnimationTicks == hitTick && currentMiscAnimation.equals(LARGE_ATTACK.animationName)) this.largeAttack();
    }

    @Override
    public void onAnimationComplete(String animationName) {
        super.onAnimationComplete(animationName);
        // Cooldowns start only once the animation completes, so the 40 and 200 ticks are counted
        // from the end of the attack.
        if(animationName.equals(FAN_ATTACK_NORMAL.animationName)) this.rangedCooldown = 40;
        if(animationName.equals(LARGE_ATTACK.animationName)) this.ultimateCooldown = 200;
    }

    public void jumpAway(){
        //First compute direction
        class_243 jump = this.method_19538().method_1020(this.method_5968().method_19538()).method_1029().method_18805(0.8, 0, 0.8);
        jump = jump.method_1031(0, 0.6D, 0);
        this.method_18799(jump);
        this.method_6100(true);
        this.method_43077(class_3417.field_14706);
    }

    public void windAttack(){
        // Holding the BEAST_TRANSFORMATION effect at the moment of the hit decides between a flame
        // blade and a wind blade.
        TensuraFlyingProjectile projectile = this.method_6059(TensuraMobEffects.getReference(TensuraMobEffects.BEAST_TRANSFORMATION)) ? new FlameBladeProjectile(this.method_37908(), this) : new WindBladeProjectile(this.method_37908(), this);

        // sX and sZ, derived from field_6283, shift the spawn point horizontally off the entity's
        // position; the spawn height is 0.5 below method_23320.
        float yaw = 0.017453292F * this.field_6283;
        double sX = class_3532.method_15374((float) (Math.PI + yaw));
        double sZ = class_3532.method_15362(yaw);

        projectile.method_5808(this.method_23317() + sX, this.method_23320() -0.5D, this.method_23321() + sZ, this.method_36454(), this.method_36455());
        // The damage scales with attribute field_23721: an attribute of 10 gives 15.
        projectile.setDamage((float) this.method_45325(class_5134.field_23721) * 1.5F);
        projectile.setSpeed(5F);
        projectile.method_5875(true);
        projectile.shootFromRot(this.method_5720());
        this.method_37908().method_8649(projectile);
        this.method_43077(TensuraSoundEvents.CAST_WIND.get());
    }

    /**
     * Follows the same steps as windAttack, with spheres in place of blades, more damage, a lower
     * speed and two sounds.
     */
    public void largeAttack(){
        TensuraFlyingProjectile projectile = this.method_6059(TensuraMobEffects.getReference(TensuraMobEffects.BEAST_TRANSFORMATION)) ? new FlameSphereProjectile(this.method_37908(), this) : new WindSphereProjectile(this.method_37908(), this);

        float yaw = 0.017453292F * this.field_6283;
        double sX = class_3532.method_15374((float) (Math.PI + yaw));
        double sZ = class_3532.method_15362(yaw);

        projectile.method_5808(this.method_23317() + sX, this.method_23320() -0.5D, this.method_23321() + sZ, this.method_36454(), this.method_36455());
        // With field_23721 at 10 this gives 20, against 15 from windAttack; the speed is 3 in
        // place of 5.
        projectile.setDamage((float) this.method_45325(class_5134.field_23721) * 2F);
        projectile.setSpeed(3F);
        projectile.method_5875(true);
        projectile.shootFromRot(this.method_5720());
        this.method_37908().method_8649(projectile);
        this.method_43077(TensuraSoundEvents.SPIRIT_WIND_AMBIENT.get());
        this.method_43077(class_3417.field_15001.comp_349());
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }

    /**
     * Always false while BEAST_TRANSFORMATION is active. Otherwise it is true when method_6032 is
     * below 30% of method_6063 (for example 29 of 100), or when stored magicule is below 30% of
     * EnergyHelper.getMaxMagicule.
     */
    private static boolean needsRetreat(class_1308 entity) {
        if(!entity.method_6059(TensuraMobEffects.getReference(TensuraMobEffects.BEAST_TRANSFORMATION))){
            return entity.method_6032() < entity.method_6063() * 0.3 || TensuraStorages.getExistenceFrom(entity).getMagicule() < EnergyHelper.getMaxMagicule(entity) * 0.3;
        }
        return false;
    }

    /**
     * Returns 2 for any owner and target.
     */
    private static Float fightCost(class_1308 owner, class_1309 target) {
        return 2f;
    }

    private static boolean canWander(MomijiEntity entity) {
        return !entity.method_24345();
    }

    /**
     * Draws the delay with method_43051 between the bounds 30 and 60.
     */
    private static Integer randomIdleDelay(class_1309 entity) {
        return entity.method_59922().method_43051(30, 60);
    }

    private static boolean notHealing(MomijiEntity entity) {
        return !entity.shouldHeal();
    }

    /**
     * When TensuraBehaviourHelper says sleep cannot continue, it calls method_18400 and returns
     * true; otherwise it changes nothing and returns false.
     */
    private static boolean wakeIfSleepInterrupted(MomijiEntity entity) {
        if (!TensuraBehaviourHelper.canContinueToSleep(entity)) {
            entity.method_18400();
            return true;
        }
        return false;
    }
}
