/*
 * Defines an S-class gacha character whose SmartBrainLib brain picks what to do and whose GeckoLib
 * controllers pick what to show. Each tick the brain runs only while no misc animation plays. The
 * single fight task, AnimatedAttackTask, chooses among the attack options. The chosen misc
 * animation then drives processAnimationTicks, which lands a dagger hit or a shot partway through.
 * The movement controller yields to the misc and sleep controllers and otherwise rolls idle
 * variants by random number and max EP.
 */
package com.quateto.entity;

import com.quateto.entity.ai.AnimatedAttackTask;
import com.quateto.entity.ai.OwnerPrioritizeTarget;
import com.quateto.entity.misc.AttackSelector;

import io.github.manasmods.tensura.entity.ai.behaviour.path.SubordinateFollowOwner;
import io.github.manasmods.tensura.entity.ai.behaviour.TensuraBehaviourHelper;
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

public class GlendaEntity extends GachaCharacterEntity implements SmartBrainOwner<GlendaEntity>, AttackSelector<GlendaEntity> {

    static final RawAnimation IDLE = RawAnimation.begin().thenLoop("idle");
    static final RawAnimation IDLE_2 = RawAnimation.begin().thenLoop("idle2");
    static final RawAnimation IDLE_2_GUN = RawAnimation.begin().thenLoop("idle2_gun");
    static final RawAnimation IDLE_GUN = RawAnimation.begin().thenLoop("idle_gun");
    static final RawAnimation SLEEP = RawAnimation.begin().thenLoop("sleep");
    static final RawAnimation IDLE_GUN_DAGGER = RawAnimation.begin().thenLoop("idle_gun_dagger");
    static final RawAnimation IDLE_GUN_AIM = RawAnimation.begin().thenLoop("idle_gun_aim");
    static final RawAnimation IDLE_GUN_SHOOT = RawAnimation.begin().thenLoop("idle_gun_shoot");
    static final RawAnimation IDLE_DAGGER = RawAnimation.begin().thenLoop("idle_dagger");

    /**
     * The names of these misc animations double as the keys of the attack options below and are
     * matched by name in processAnimationTicks.
     */
    static final RegisterableAnim DAGGER_SLASH = RegisterableAnim.simple("dagger_slash", 20);
    static final RegisterableAnim DAGGER_ATTACK = RegisterableAnim.simple("idle_dagger_attack", 21);
    static final RegisterableAnim RUN_GUN_SHOOT = RegisterableAnim.simple("run_gun_shoot", 100);
    static final RegisterableAnim JUMP_DUCK = RegisterableAnim.simple("jump_duck", 33);
    static final RegisterableAnim DUCK_GUN_SHOOT = RegisterableAnim.simple("duck_gun_shoot", 50);

    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    /**
     * Handed to the superclass constructor, so these are the misc animations the entity can
     * trigger.
     */
    static final RegisterableAnim[] miscAnims = { DAGGER_SLASH, DAGGER_ATTACK, RUN_GUN_SHOOT, JUMP_DUCK, DUCK_GUN_SHOOT };

    /**
     * The second argument steps 0, 30000, 50000, 70000 and the third is 5 throughout. The
     * predicates split the list: both dagger options need method_42150 of the target to be true,
     * and the three gun or duck options need it false.
     */
    private static final List<AttackOption<GlendaEntity>> RAW_ATTACK_OPTIONS_LIST = List.of(
            new AttackOption<>(DAGGER_SLASH.animationName, 0, 5, (e) -> e.method_42150(e.method_5968())),
            new AttackOption<>(DAGGER_ATTACK.animationName, 30000, 5, (e) -> e.method_42150(e.method_5968())),
            new AttackOption<>(RUN_GUN_SHOOT.animationName, 50000, 5, (e) -> !e.method_42150(e.method_5968())),
            new AttackOption<>(JUMP_DUCK.animationName, 70000, 5, (e) -> !e.method_42150(e.method_5968())),
            new AttackOption<>(DUCK_GUN_SHOOT.animationName, 70000, 5, (e) -> !e.method_42150(e.method_5968()))
    );
    
    private boolean canUseMagicBullets = false;

    /**
     * Stays null until setAttackOptions is called, so getAvailableAttackOptions returns null
     * before then.
     */
    private class_6005<AttackSelector.AttackOption<GlendaEntity>> attackOptions;

    public GlendaEntity(class_1299<GlendaEntity> entityType, class_1937 level) {
        super(entityType, level, miscAnims);
    }

    /**
     * The superclass tick runs first. Skipping tickBrain while a misc animation plays keeps the
     * brain from starting new behaviour mid-attack.
     */
    @Override
    protected void method_5958() {
        super.method_5958();
        if (!this.isPlayingMiscAnimation())
            this.tickBrain(this);
    }

    private void shoot() {
        // A shot hits the current target at any distance, as long as it is in sight.
        class_1309 target = this.method_5968();
        // Damage goes through doHurtTarget with a 1.0 multiplier, and nothing happens when there
        // is no target.
        if (target != null && this.method_6057(target)) this.doHurtTarget(target, 1.0F);
    }

    @Override
    public List<ExtendedSensor<GlendaEntity>> getSensors() {
        // HurtBySensor is the only sensor, so the brain senses attackers and nothing else.
        return ObjectArrayList.of(new HurtBySensor<>());
    }

    @Override
    public BrainActivityGroup<GlendaEntity> getCoreTasks() {
        // Core tasks run whatever the activity, so owner target priority and owner following stay
        // active in both fight and sleep.
        return BrainActivityGroup.coreTasks(new OwnerPrioritizeTarget<>(this), new SubordinateFollowOwner<>());
    }

    @Override
    public BrainActivityGroup<GlendaEntity> getIdleTasks() {
        return BrainActivityGroup.idleTasks();
    }

    @Override
    public BrainActivityGroup<GlendaEntity> getFightTasks() {
        // AnimatedAttackTask is the only fight task and reads the options exposed by
        // getAvailableAttackOptions.
        return BrainActivityGroup.fightTasks(new AnimatedAttackTask<GlendaEntity>());
    }

    @Override
    public Map<class_4168, BrainActivityGroup<? extends GlendaEntity>> getAdditionalTasks() {
        return class_156.method_654(new Object2ObjectOpenHashMap<>(), (map) -> {
            // Registers the humanoid sleep group under field_18597, the activity the schedule
            // switches to at tick 13000.
            map.put(class_4168.field_18597, TensuraBehaviourHelper.getHumanoidSleepActivityGroup(this));
        });
    }

    public SmartBrainSchedule getSchedule() {
        // Built lazily on first call and cached in the schedule field. It switches to field_18595
        // at tick 10 and to field_18597 at tick 13000.
        if (this.schedule == null)
            this.schedule = new SmartBrainSchedule().activityAt(10, class_4168.field_18595).activityAt(13000, class_4168.field_18597);

        return this.schedule;
    }
    @NotNull
    public class_4095.class_5303<?> method_28306() {
        return new SmartBrainProvider<>(this, true);
    }
    private SmartBrainSchedule schedule;
    
    /**
     * One static tier feeds both getTier and createAttributes, so the reported tier and the base
     * attributes always agree.
     */
    public static final GachaCharacterEntity.HeroTier heroTier = GachaCharacterEntity.HeroTier.S_CLASS;
    @Override
    public HeroTier getTier() {
        return heroTier;
    }

    @Override
    public void unlockSkills(double currentEP) {
    }

    /**
     * Zero transition ticks, with SLEEP as the only animation given to sitSleepHandler.
     */
    AnimationController<GachaCharacterEntity> sleepController = new AnimationController<>(this, "sleepController", 0, this.sitSleepHandler(SLEEP, null, null, null));

    /**
     * The checks run in order. A triggered misc animation or a sleep animation that is not stopped
     * halts movement animation. While moving, method_6510 chooses run over walk. When standing
     * still, the idle branch applies.
     */
    AnimationController<GlendaEntity> moveController = new AnimationController<>(this, "movementController", 6, (state) -> {
        if (miscAnimationController.isPlayingTriggeredAnimation())
            return PlayState.STOP;
        if (sleepController.getAnimationState() != AnimationController.State.STOPPED)
            return PlayState.STOP;
        if (state.isMoving()) {
            if (state.getAnimatable().method_6510())
                return state.setAndContinue(DefaultAnimations.RUN);
            return state.setAndContinue(DefaultAnimations.WALK);
        }
        // Every idle variant name begins with "idle", so a variant already playing keeps looping.
        // A new one is rolled only after something else, such as walking, has replaced it.
        var queuedAnimation = state.getController().getCurrentAnimation();
        if (queuedAnimation != null && queuedAnimation.animation().name().startsWith("idle")) {
            return PlayState.CONTINUE;
        }
        // Pick a random idle variant, gated by the entity's max EP
        float r = field_5974.method_43057();
        // Worked examples of the roll: with EP 60000 and r = 0.45, the first two tests fail and r
        // < 0.6 gives IDLE_GUN_SHOOT. With EP 5000, r = 0.15 gives IDLE_DAGGER and r = 0.7 gives
        // IDLE.
        double ep = EnergyHelper.getMaxEP(this);
        if (r < 0.2 && ep >= 10000) 
            return state.setAndContinue(IDLE_GUN);
        if (r < 0.4 && ep >= 10000)
            return state.setAndContinue(IDLE_GUN_AIM);
        if (r < 0.6 && ep >= 10000)
            return state.setAndContinue(IDLE_GUN_SHOOT);
        if (r < 0.2 && ep >= 50000)
            return state.setAndContinue(IDLE_2);
        if (r < 0.5 && ep >= 50000)
            return state.setAndContinue(IDLE_2_GUN);
        if (r <= 0.2)
            return state.setAndContinue(IDLE_DAGGER);
        return state.setAndContinue(IDLE);
    });

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllerRegistrar) {
        super.registerControllers(controllerRegistrar);
        // Added after the superclass controllers, which include miscAnimationController that
        // moveController checks.
        controllerRegistrar.add(this.sleepController);
        controllerRegistrar.add(this.moveController);
    }

    @Override
    public void processAnimationTicks(int currentAnimationTicks, String currentMiscAnimation) {
        // Dagger strikes and gun shots land halfway through; the jump to duck hits nothing.
        int hitTick = this.getMiscAnimationDuration(currentMiscAnimation) / 2;
        // Dagger hits are handled by hitTargetAt with the hit tick. The two gun animations instead
        // call shoot once, on the tick that exactly equals the hit tick.
        if (currentMiscAnimation.equals(DAGGER_SLASH.animationName) || currentMiscAnimation.equals(DAGGER_ATTACK.animationName))
            this.hitTargetAt(currentAnimationTicks, hitTick, 1.0F, 0);
        else if (!currentMiscAnimation.equals(JUMP_DUCK.animationName) && currentAnimationTicks == hitTick)
            this.shoot();
    }

    private static Float fightTaskPriority(class_1308 owner, class_1309 target) {
        // Returns a fixed priority of 2.0 whatever the owner and target.
        return 2.0F;
    }

    private static boolean isIdleAllowed(GlendaEntity entity) {
        // Idle is allowed only while method_24345 returns false.
        return !entity.method_24345();
    }

    private static Integer randomIdleCooldown(class_1309 entity) {
        // The cooldown comes from the entity's own random source via method_43051 with bounds 30
        // and 60.
        return entity.method_59922().method_43051(30, 60);
    }

    private static boolean isNotHealing(GlendaEntity entity) {
        return !entity.shouldHeal();
    }

    private static boolean shouldStopSleeping(GlendaEntity entity) {
        // When the helper says sleep cannot continue, method_18400 is called before returning
        // true, so the check itself ends the sleep.
        if (!TensuraBehaviourHelper.canContinueToSleep(entity)) {
            entity.method_18400();
            return true;
        }
        return false;
    }

    public static class_5132.class_5133 createAttributes() {
        // Base attributes come from the tier. field_23719 is then overridden to 0.25.
        return GachaCharacterEntity.createGachaMobAttributes(GlendaEntity.heroTier)
                .method_26868(class_5134.field_23719, 0.25);
    }

    @Override
    public List<AttackSelector.AttackOption<GlendaEntity>> getPossibleAttackOptions() {
        // One immutable List.of instance is shared by every GlendaEntity.
        return RAW_ATTACK_OPTIONS_LIST;
    }

    @Override
    public void refreshAttackOptions(double currentEP) {
        // Only delegates to the AttackSelector default. Any per-entity result arrives through
        // setAttackOptions.
        AttackSelector.super.refreshAttackOptions(currentEP);
    }

    @Override
    public void setAttackOptions(class_6005<AttackOption<GlendaEntity>> result) {
        this.attackOptions = result;
    }

    @Override
    public class_6005<AttackOption<GlendaEntity>> getAvailableAttackOptions() {
        return this.attackOptions;
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        // Created in the field initialiser with this entity as owner. The same cache is returned
        // on every call.
        return this.cache;
    }

}
