/*
 * Defines a generic character mob built in one of four body shapes, each through its own static
 * factory, with the shape kept as a lowercase string. A SmartBrainLib brain, paused during misc
 * animations, chooses between two melee attack animations that share one predicate.
 * processAnimationTicks lands each swing at the animation's midpoint. The walk controller falls
 * back to IDLE and adds sitting and resting poses. An inner SleepGoal class keeps a countdown and
 * a sleeping flag across its method_6264, method_6266, method_6269 and method_6270 calls.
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

import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1352;
import net.minecraft.class_156;
import net.minecraft.class_1937;
import net.minecraft.class_4095;
import net.minecraft.class_4168;
import net.minecraft.class_5132;
import net.minecraft.class_5134;
import net.minecraft.class_6005;
import net.minecraft.class_7923;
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
 * Acts as both the brain owner and its own attack selector, so both interfaces' callbacks share
 * this instance's fields.
 */
public class NPCEntity extends GachaCharacterEntity implements SmartBrainOwner<NPCEntity>, AttackSelector<NPCEntity> {
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
    /**
     * Both attacks register a length of 20, which gives a hit tick of 10 if
     * getMiscAnimationDuration reports it.
     */
    public static final RegisterableAnim ATTACK_1 = RegisterableAnim.simple("attack.attack1",20);
    public static final RegisterableAnim ATTACK_2 = RegisterableAnim.simple("attack.attack2",20);
    public static final RawAnimation SWING_1 = RawAnimation.begin().thenLoop("attack.swing1");
    public static final RawAnimation SWING_2 = RawAnimation.begin().thenLoop("attack.swing2");
    public static final RawAnimation SIT = RawAnimation.begin().thenLoop("misc.sit");
    /**
     * Passed to the superclass constructor as the misc animations.
     */
    static final RegisterableAnim[] miscAnims = new RegisterableAnim[]{ATTACK_1, ATTACK_2};
    /**
     * The two options have identical numbers and the same method_42150 predicate on method_5968,
     * so they differ only in the animation they play.
     */
    public static final List<AttackSelector.AttackOption<NPCEntity>> RAW_ATTACK_OPTIONS_LIST = List.of(
            new AttackSelector.AttackOption<>(
                    ATTACK_1.animationName,
                    0D,
                    5,
                    e -> {
                        return e.method_42150(e.method_5968());
                    }
            ),
            new AttackSelector.AttackOption<>(
                    ATTACK_2.animationName,
                    0D,
                    5,
                    e -> {
                        return e.method_42150(e.method_5968());
                    }
            )
    );
    /**
     * Registry path of this entity's type
     */
    public String name = class_7923.field_41177.method_10221(method_5864()).method_12832();
    /**
     * Set once in the constructor from the body Type: HUMANOID_SLIM becomes "humanoid_slim".
     */
    public String type;
    public static final HeroTier heroTier = HeroTier.A_CLASS;
    private SmartBrainSchedule schedule;
    private class_6005<AttackSelector.AttackOption<NPCEntity>> attackOptions;

    /**
     * Private, so an instance comes only from the four factories, each of which fixes one body
     * Type.
     */
    private NPCEntity(class_1299<? extends NPCEntity> entityType, class_1937 level, Type bodyType) {
        super(entityType, level, miscAnims);
        this.type = bodyType.toString().toLowerCase();
    }

    /**
     * Each factory has the same two-argument shape and differs only in the Type it passes.
     */
    public static NPCEntity NPCNormalEntity(class_1299<? extends NPCEntity> entityType, class_1937 level){
        return new NPCEntity(entityType, level, Type.HUMANOID);
    }
    public static NPCEntity NPCSlimEntity(class_1299<? extends NPCEntity> entityType, class_1937 level){
        return new NPCEntity(entityType, level, Type.HUMANOID_SLIM);
    }
    public static NPCEntity NPCSmallEntity(class_1299<? extends NPCEntity> entityType, class_1937 level){
        return new NPCEntity(entityType, level, Type.SMALL);
    }
    public static NPCEntity NPCLizardEntity(class_1299<? extends NPCEntity> entityType, class_1937 level){
        return new NPCEntity(entityType, level, Type.LIZARD);
    }

    @Override
    protected void method_5958() {
        super.method_5958();
        // With no tickBrain call while a misc animation plays, the brain does not pick a new
        // action until the swing ends.
        if(!this.isPlayingMiscAnimation())
            this.tickBrain(this);
    }

    @Override
    public List<ExtendedSensor<NPCEntity>> getSensors() {
        return ObjectArrayList.of(new HurtBySensor<>());
    }

    @Override
    public BrainActivityGroup<NPCEntity> getCoreTasks() {
        return BrainActivityGroup.coreTasks(new OwnerPrioritizeTarget<>(this), new SubordinateFollowOwner<>());
    }

    @Override
    public BrainActivityGroup<NPCEntity> getIdleTasks() {
        return BrainActivityGroup.idleTasks();
    }

    @Override
    public BrainActivityGroup<NPCEntity> getFightTasks() {
        // AnimatedAttackTask is the only fight task; no transformation task is added.
        return BrainActivityGroup.fightTasks(new AnimatedAttackTask<NPCEntity>());
    }

    @Override
    public Map<class_4168, BrainActivityGroup<? extends NPCEntity>> getAdditionalTasks() {
        return class_156.method_654(new Object2ObjectOpenHashMap<>(), map -> {
            // Binds field_18597, the activity the schedule switches to at 13000, to the humanoid
            // sleep group.
            map.put(class_4168.field_18597, TensuraBehaviourHelper.getHumanoidSleepActivityGroup(this));
        });
    }

    @Override
    public SmartBrainSchedule getSchedule() {
        // Built on first use and reused afterwards: field_18595 from time 10 and field_18597 from
        // time 13000.
        if(this.schedule == null){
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

    /**
     * Applies to whichever misc animation is playing, and both registered ones are attacks; the
     * reach argument is 0, and the hit tick is 10 when the reported duration is 20.
     */
    @Override
    public void processAnimationTicks(int currentAnimationTicks, String currentMiscAnimation) {
        // Both attacks are a single swing that lands halfway through.
        this.hitTargetAt(currentAnimationTicks, this.getMiscAnimationDuration(currentMiscAnimation) / 2, 1.0F, 0);
    }

    public static class_5132.class_5133 createAttributes() {
        // Uses the A_CLASS tier attributes and sets field_23719 to 0.25.
        return GachaCharacterEntity.createGachaMobAttributes(heroTier).method_26868(class_5134.field_23719, 0.25);
    }

    @Override
    public HeroTier getTier() {
        return heroTier;
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllerRegistrar) {
        super.registerControllers(controllerRegistrar);
        // Checks run in order and the first match wins: a triggered misc animation stops this
        // controller; otherwise it plays REST while method_6113 is true, SIT while method_6172 is
        // true, RUN or WALK while moving, and IDLE otherwise.
        controllerRegistrar.add(new AnimationController<>(this, "walkController", 4, state -> {
            if(miscAnimationController.isPlayingTriggeredAnimation())
                return PlayState.STOP;
            else if(this.method_6113())
                return state.setAndContinue(DefaultAnimations.REST);
            else if(this.method_6172())
                return state.setAndContinue(SIT);
            else if(state.isMoving()){
                // The choice between running and walking depends on method_6510, not on the
                // method_29511 check used elsewhere.
                if(state.getAnimatable().method_6510()) {
                    return state.setAndContinue(DefaultAnimations.RUN);
                }else
                    return state.setAndContinue(DefaultAnimations.WALK);
            }
            // Plays IDLE rather than stopping, so the controller always holds some animation when
            // no other case applies.
            return state.setAndContinue(DefaultAnimations.IDLE);
        }));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }

    @Override
    public List<AttackOption<NPCEntity>> getPossibleAttackOptions() {
        return RAW_ATTACK_OPTIONS_LIST;
    }

    @Override
    public void refreshAttackOptions(double currentEP) {
        AttackSelector.super.refreshAttackOptions(currentEP);
    }

    @Override
    public void setAttackOptions(class_6005<AttackOption<NPCEntity>> options) {
        this.attackOptions = options;
    }

    @Override
    public class_6005<AttackOption<NPCEntity>> getAvailableAttackOptions() {
        return attackOptions;
    }

    /**
     * Returns 2 for any owner and target.
     */
    private static Float fightCost(class_1308 owner, class_1309 target) {
        return 2f;
    }

    private static boolean canWander(NPCEntity entity) {
        return !entity.method_24345();
    }

    /**
     * Draws the delay with method_43051 between the bounds 30 and 60.
     */
    private static Integer randomIdleDelay(class_1309 entity) {
        return entity.method_59922().method_43051(30, 60);
    }

    private static boolean notHealing(NPCEntity entity) {
        return !entity.shouldHeal();
    }

    /**
     * When sleep cannot continue, it calls method_18400 and returns true; otherwise it changes
     * nothing and returns false.
     */
    private static boolean wakeIfSleepInterrupted(NPCEntity entity) {
        if (!TensuraBehaviourHelper.canContinueToSleep(entity)) {
            entity.method_18400();
            return true;
        }
        return false;
    }

    /**
     * Only the lowercase form of the chosen constant is kept, in the type field.
     */
    public enum Type {
        HUMANOID,
        HUMANOID_SLIM,
        SMALL,
        LIZARD
    }

    /**
     * Keeps a countdown that must run out before sleep is allowed, then ties the sleeper's
     * sleeping flag to the goal's start and stop.
     */
    class SleepGoal extends class_1352 {
        NPCEntity sleeper;
        private int cooldown;

        SleepGoal(NPCEntity sleeper) {
            this.sleeper = sleeper;
            // The first possible sleep comes only after 180 calls to canSleep.
            this.cooldown = 180;
        }

        public boolean method_6264() {
            // canSleep runs first and cuts the countdown even when the sleeper is already asleep,
            // so this also returns true for an entity that is already sleeping.
            return this.canSleep() || this.sleeper.method_6113();
        }

        public boolean method_6266() {
            return this.canSleep();
        }

        private boolean canSleep() {
            // Each call lowers the countdown by one and returns false until it reaches 0.
            if (this.cooldown > 0) {
                --this.cooldown;
                return false;
            } else {
                // Once the countdown is spent, sleep depends on method_23886 of the level and on
                // method_29511 being false.
                return this.sleeper.method_37908().method_23886() && !this.sleeper.method_29511();

            }
        }

        public void method_6269() {
            this.sleeper.setSleeping(true);
        }

        public void method_6270() {
            // Redraws the countdown with method_43048 and bound 180 before clearing the flag, so
            // the next sleep waits again.
            this.cooldown = sleeper.field_5974.method_43048(180);
            this.sleeper.setSleeping(false);
        }
    }
}
