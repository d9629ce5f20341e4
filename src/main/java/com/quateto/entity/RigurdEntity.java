/*
 * Defines a summonable gacha character that animates through GeckoLib, decides through a
 * SmartBrainLib brain and picks attacks through AttackSelector. The eight misc animations go to
 * the superclass at construction, and crying, punches and the kick play on its misc controller. A
 * separate walk controller handles posture, movement and idle loops, and stops whenever a
 * triggered misc animation is running. The brain ticks only while no misc animation plays, so a
 * swing finishes before the next decision, and processAnimationTicks lands the hit partway through
 * the swing. On the server, a right-click claims an ownerless entity and can start the crying
 * animation when a listed potion is held.
 */
package com.quateto.entity;

import com.quateto.entity.ai.AnimatedAttackTask;
import com.quateto.entity.ai.OwnerPrioritizeTarget;
import com.quateto.entity.misc.AttackSelector;

import io.github.manasmods.tensura.entity.ai.behaviour.path.SubordinateFollowOwner;
import io.github.manasmods.tensura.entity.ai.behaviour.TensuraBehaviourHelper;
import io.github.manasmods.tensura.registry.item.TensuraConsumableItems;
import io.github.manasmods.tensura.util.EnergyHelper;

import it.unimi.dsi.fastutil.objects.Object2ObjectOpenHashMap;
import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.util.List;
import java.util.Map;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_156;
import net.minecraft.class_1657;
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
import software.bernie.geckolib.animation.AnimationProcessor;
import software.bernie.geckolib.animation.PlayState;
import software.bernie.geckolib.animation.RawAnimation;
import software.bernie.geckolib.constant.DefaultAnimations;
import software.bernie.geckolib.util.GeckoLibUtil;

public class RigurdEntity extends GachaCharacterEntity implements SmartBrainOwner<RigurdEntity>, AttackSelector<RigurdEntity> {

    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
    static final RawAnimation IDLE_1 = RawAnimation.begin().thenLoop("idle");
    static final RawAnimation IDLE_2 = RawAnimation.begin().thenLoop("idle2");
    static final RawAnimation SLEEP = RawAnimation.begin().thenLoop("sleep");
    static final RegisterableAnim CRYING = RegisterableAnim.simple("idle_crying", 60);
    static final RegisterableAnim CRYING_VAR = RegisterableAnim.simple("idle_crying_variant", 60);
    static final RawAnimation KNEELING = RawAnimation.begin().thenLoop("kneeling");
    static final RegisterableAnim ONE_PUNCH = RegisterableAnim.simple("1punch", 13);
    static final RegisterableAnim ONE_PUNCH_VAR = RegisterableAnim.simple("1punch_variant", 17);
    static final RegisterableAnim TWO_PUNCH = RegisterableAnim.simple("2punch", 33);
    static final RegisterableAnim TWO_PUNCH_VAR = RegisterableAnim.simple("2punch_variant", 35);
    static final RegisterableAnim QUICK_PUNCHES = RegisterableAnim.simple("quick_punches", 100);
    static final RegisterableAnim KICK = RegisterableAnim.simple("kick", 25);
    /**
     * Handed to the superclass constructor, which receives no other animation list; the looping
     * RawAnimations above are set directly by the walk controller instead.
     */
    static final RegisterableAnim[] miscAnims = new RegisterableAnim[]{CRYING, CRYING_VAR, ONE_PUNCH, ONE_PUNCH_VAR, TWO_PUNCH, TWO_PUNCH_VAR, QUICK_PUNCHES, KICK};

    static final List<AttackOption<RigurdEntity>> RAW_ATTACK_OPTIONS_LIST;
    static {
        // Six options share one action, which calls method_42150 with the entity's own
        // method_5968() result. They differ in animation name and in the first number, which runs
        // from 0 to 100000, while the second number is 5 throughout. The list is immutable, shared
        // by every instance and returned as is by getPossibleAttackOptions.
        RAW_ATTACK_OPTIONS_LIST = List.of(new AttackOption<>(ONE_PUNCH.animationName, 0, 5, e -> e.method_42150(e.method_5968())), new AttackOption<>(ONE_PUNCH_VAR.animationName, 5000, 5, e -> e.method_42150(e.method_5968())), new AttackOption<>(TWO_PUNCH.animationName, 0, 5, e -> e.method_42150(e.method_5968())), new AttackOption<>(TWO_PUNCH_VAR.animationName, 50000, 5, e -> e.method_42150(e.method_5968())), new AttackOption<>(KICK.animationName, 80000, 5, e -> e.method_42150(e.method_5968())), new AttackOption<>(QUICK_PUNCHES.animationName, 100000, 5, e -> e.method_42150(e.method_5968())));
    }

    public final static HeroTier heroTier = HeroTier.S_CLASS;
    /**
     * Built on the first getSchedule call and reused after that.
     */
    private SmartBrainSchedule schedule;
    /**
     * Null until setAttackOptions runs; getAvailableAttackOptions returns whatever was last stored
     * here.
     */
    private class_6005<AttackOption<RigurdEntity>> attackOptions;

    public RigurdEntity(class_1299<? extends GachaCharacterEntity> entityType, class_1937 level) {
        super(entityType, level, miscAnims);
    }

    /**
     * Adds the walk controller after the superclass's controllers, with a 4-tick blend between its
     * animations. The checks run in priority order: a triggered misc animation stops it, then the
     * two posture states, then movement, then idle.
     */
    @Override
    public void registerControllers(final AnimatableManager.ControllerRegistrar controllerRegistrar) {
        super.registerControllers(controllerRegistrar);
        controllerRegistrar.add(
                new AnimationController<>(this, "walkController", 4, state -> {
                    if (state.getAnimatable().miscAnimationController.isPlayingTriggeredAnimation()) {
                        return PlayState.STOP;
                    }
                    if (method_6113()) return state.setAndContinue(SLEEP);
                    if (method_6172()) return state.setAndContinue(KNEELING);
                    if (state.isMoving()) {
                        if (state.getAnimatable().method_6510())
                            return state.setAndContinue(DefaultAnimations.RUN);
                        return state.setAndContinue(DefaultAnimations.WALK);
                    }
                    AnimationProcessor.QueuedAnimation queuedAnimation = state.getController().getCurrentAnimation();
                    // Keeps a running idle loop instead of rerolling it each frame, so an idle
                    // variant, once picked, lasts until posture or movement changes it.
                    if(queuedAnimation != null && queuedAnimation.animation().name().startsWith("idle"))
                        return PlayState.CONTINUE;
                    // Both values are drawn before the method_6510 check, so that branch gets
                    // IDLE_1 whatever they are.
                    float r = field_5974.method_43057();
                    double ep = EnergyHelper.getMaxEP(this);
                    if(state.getAnimatable().method_6510())
                        return state.setAndContinue(IDLE_1);
                    // Example: max EP 20000 with r 0.5 gives IDLE_2, while r 0.9 or max EP 5000
                    // gives IDLE_1. Only entities with at least 10000 max EP use the second idle,
                    // and then about four times in five.
                    if (r < 0.8f && ep >= 10000.0) return state.setAndContinue(IDLE_2);
                    return state.setAndContinue(IDLE_1);
                })
        );

    }

    @Override
    public void processAnimationTicks(int currentAnimationTicks, String currentMiscAnimation) {
        // Every punch and kick is the same swing, landing halfway through; crying hits nothing.
        if (currentMiscAnimation.equals(CRYING.animationName) || currentMiscAnimation.equals(CRYING_VAR.animationName)) return;
        // The hit tick uses integer division, so an odd duration rounds down: a duration of 13, as
        // given to ONE_PUNCH, gives tick 6, 33 gives 16 and 100 gives 50.
        this.hitTargetAt(currentAnimationTicks, this.getMiscAnimationDuration(currentMiscAnimation) / 2, 1.0F, 0);
    }

    @Override
    public class_1269 method_5992(class_1657 player, class_1268 hand) {
        // Owner assignment and the crying reaction run only on the server; the client just
        // forwards to the superclass. Only a Rigurd with no owner is taken by the player.
        if (!player.method_37908().field_9236) {
            // The owner is set only while it is null, so later interactions by other players leave
            // it unchanged.
            if (this.method_6139() == null) this.method_6174(player.method_5667());
            // The potion list is rebuilt on each call. Here the held item only triggers the crying
            // animation, and the call still continues to the superclass below.
            if (method_6171(player) && List.of(TensuraConsumableItems.HIGH_POTION.get(), TensuraConsumableItems.LOW_POTION.get(), TensuraConsumableItems.FULL_POTION.get()).contains(player.method_5998(hand).method_7909()))
                setMiscAnimation(CRYING.animationName);
        }
        // Runs on both sides, after the server-side changes above, so the superclass already sees
        // a freshly set owner.
        return super.method_5992(player, hand);
    }

    @Override
    public void method_5773() {
        super.method_5773();
        // canMove is updated only on the server, every tick after the superclass update, to the
        // negation of method_24345.
        if (method_37908().field_9236) return;
        canMove(!method_24345());
    }

    @Override
    protected void method_5958() {
        super.method_5958();
        // Skipping the brain while a misc animation plays freezes target and attack decisions
        // until the crying or the swing ends.
        if (!isPlayingMiscAnimation())
            tickBrain(this);
    }

    //Ai
    public List<ExtendedSensor<RigurdEntity>> getSensors() {
        // A HurtBySensor is the only sensor feeding the brain's memories.
        return ObjectArrayList.of(new HurtBySensor<>());
    }

    public BrainActivityGroup<RigurdEntity> getCoreTasks() {
        // Core tasks run whatever the activity: owner-prioritised targeting first, then following
        // the owner.
        return BrainActivityGroup.coreTasks(new OwnerPrioritizeTarget<>(this), new SubordinateFollowOwner<>());
    }

    public BrainActivityGroup<RigurdEntity> getIdleTasks() {
        // There are no idle tasks, so outside combat and sleep the entity acts only through its
        // core tasks.
        return BrainActivityGroup.idleTasks(
        );
    }

    public BrainActivityGroup<RigurdEntity> getFightTasks() {
        return BrainActivityGroup.fightTasks(new AnimatedAttackTask<RigurdEntity>());
    }

    public Map<class_4168, BrainActivityGroup<? extends RigurdEntity>> getAdditionalTasks() {
        // Sleep is the only extra activity.
        return class_156.method_654(new Object2ObjectOpenHashMap<>(), map -> map.put(class_4168.field_18597, TensuraBehaviourHelper.getHumanoidSleepActivityGroup(this)));
    }

    /**
     * The schedule switches to field_18595 from tick 10 and to field_18597 from tick 13000, which
     * is the activity mapped to the sleep group in getAdditionalTasks.
     */
    public SmartBrainSchedule getSchedule() {
        // You can add different schedules to use at different times or situations
        if(this.schedule == null)
            schedule = new SmartBrainSchedule().activityAt(10, class_4168.field_18595).activityAt(13000, class_4168.field_18597);
        return this.schedule;
    }

    @NotNull
    @Override
    public class_4095.class_5303<?> method_28306() {
        // The cast only adapts the generic type to the return type; SmartBrainProvider builds the
        // brain from the sensor and task getters above.
        return (class_4095.class_5303<?>) new SmartBrainProvider<>(this, true);
    }

    //Combat
    @Override
    public List<AttackOption<RigurdEntity>> getPossibleAttackOptions() {
        return RAW_ATTACK_OPTIONS_LIST;
    }

    @Override
    public void refreshAttackOptions(double currentEP) {
        AttackSelector.super.refreshAttackOptions(currentEP);
    }

    @Override
    public void setAttackOptions(class_6005<AttackOption<RigurdEntity>> options) {
        this.attackOptions = options;
    }

    @Override
    public class_6005<AttackOption<RigurdEntity>> getAvailableAttackOptions() {
        return this.attackOptions;
    }

    //Geckolib
    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }

    //Attributes
    public static class_5132.class_5133 createAttributes() {
        // Starts from the shared gacha attributes for the S_CLASS tier and overrides only
        // field_23719, setting it to 0.25.
        return createGachaMobAttributes(heroTier).method_26868(class_5134.field_23719, 0.25);
    }

    @Override
    public HeroTier getTier() {
        return heroTier;
    }

    /**
     * Returns 2 whatever the owner and target are.
     */
    private static Float fightCooldown(class_1308 owner, class_1309 target) {
        return 2f;
    }

    //Misc
    private static boolean isAwake(RigurdEntity entity) {
        return !entity.method_24345();
    }

    private static Integer randomIdleDuration(class_1309 entity) {
        // A random value between 30 and 60, drawn from the entity's own random source.
        return entity.method_59922().method_43051(30, 60);
    }

    private static boolean notHealing(RigurdEntity entity) {
        return !entity.shouldHeal();
    }

    /**
     * Returns true exactly when TensuraBehaviourHelper reports that sleep cannot continue, after
     * calling method_18400. A false result leaves the entity as it is.
     */
    private static boolean tryKeepSleeping(RigurdEntity entity) {
        if(!TensuraBehaviourHelper.canContinueToSleep(entity)) {
            entity.method_18400();
            return true;
        }

        return false;
    }
}
