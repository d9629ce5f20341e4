/*
 * Defines a gacha character mob whose behaviour comes from a SmartBrainLib brain and whose attacks
 * are timed GeckoLib animations. The brain is built in method_28306 from the sensor, task,
 * extra-activity and schedule getters, and it only ticks while no misc animation plays. Attack
 * choices come from RAW_ATTACK_OPTIONS_LIST through the AttackSelector methods.
 * processAnimationTicks turns the playing animation's tick count into a melee hit or a
 * FlameBladeProjectile. ultimateCooldown is shared state: onAnimationComplete sets it when the
 * blade storm ends, method_5773 counts it down, and the blade storm's condition allows that attack
 * only once it is at or below zero.
 */
package com.quateto.entity;

import com.quateto.entity.ai.AnimatedAttackTask;
import com.quateto.entity.ai.OwnerPrioritizeTarget;
import com.quateto.entity.misc.AttackSelector;
import com.quateto.entity.misc.FlameBladeProjectile;

import io.github.manasmods.tensura.entity.ai.behaviour.path.SubordinateFollowOwner;
import io.github.manasmods.tensura.entity.ai.behaviour.TensuraBehaviourHelper;

import it.unimi.dsi.fastutil.objects.Object2ObjectOpenHashMap;
import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.util.List;
import java.util.Map;

import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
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

public class GobwaEntity extends GachaCharacterEntity implements SmartBrainOwner<GobwaEntity>, AttackSelector<GobwaEntity> {

    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    // Sleep and idle animations
    static final RawAnimation SLEEP =         RawAnimation.begin().thenLoop("sleeping");
    static final RawAnimation IDLE_2 =        RawAnimation.begin().thenLoop("idle2");
    static final RawAnimation IDLE_1 =        RawAnimation.begin().thenLoop("idle1");

    // Combat animations
    static final RegisterableAnim JUMP_TURN_STRIKE = RegisterableAnim.simple("jump_turn_strike", 25);
    static final RegisterableAnim DOUBLE_SWORD_STRIKE = RegisterableAnim.simple("double_sword_strike", 30);
    static final RegisterableAnim FLAME_AURA_BLADE_STORM = RegisterableAnim.simple("special", 145);

    /**
     * Passed to the GachaCharacterEntity constructor; every animation named in
     * RAW_ATTACK_OPTIONS_LIST is one of these three.
     */
    static final RegisterableAnim[] miscAnims = new RegisterableAnim[]{
            JUMP_TURN_STRIKE,
            DOUBLE_SWORD_STRIKE,
            FLAME_AURA_BLADE_STORM
    };

    /**
     * Each option carries a condition on the entity. The blade storm needs ultimateCooldown at or
     * below zero, method_5858 against the current method_5968 entity under 144, and the level's
     * method_52569 check to pass on a box from method_5829 whose bounds are set 1 and 3 past the
     * originals. Both strikes only need method_42150 on that entity. The numbers 1e5, 4e4, 0 and
     * 50, 5, 5 go to AttackOption as written.
     */
    public static final List<AttackOption<GobwaEntity>> RAW_ATTACK_OPTIONS_LIST = List.of(
            new AttackOption<>(FLAME_AURA_BLADE_STORM.animationName, 1e5, 50,
                    (e)-> e.ultimateCooldown <= 0 && e.method_5858(e.method_5968()) < 144 && e.method_37908()
                            .method_52569(e, e.method_5829().method_35575(e.method_5829().field_1322 + 1)
                                    .method_35578(e.method_5829().field_1325 + 3))),
            new AttackOption<>(JUMP_TURN_STRIKE.animationName, 4e4, 5, (e)-> e.method_42150(e.method_5968())),
            new AttackOption<>(DOUBLE_SWORD_STRIKE.animationName, 0, 5, (e)-> e.method_42150(e.method_5968()))
    );

    public static final HeroTier heroTier = HeroTier.S_CLASS;

    private SmartBrainSchedule schedule;
    /**
     * Stays null until setAttackOptions is called, so getAvailableAttackOptions returns null
     * before then.
     */
    private class_6005<AttackOption<GobwaEntity>> attackOptions;

    /**
     * Counts method_5773 calls. If the blade storm's duration is the 145 given to
     * RegisterableAnim.simple, the option stays blocked for 145 calls after the animation
     * completes.
     */
    private int ultimateCooldown = 0;

    public GobwaEntity(class_1299<? extends GachaCharacterEntity> entityType, class_1937 level) {
        super(entityType, level, miscAnims);
    }

    public void registerControllers(AnimatableManager.ControllerRegistrar controllerRegistrar) {
        super.registerControllers(controllerRegistrar);

        // The order of checks sets priority: a triggered misc animation stops this controller so
        // it does not play over attacks, then sleep wins over movement, and movement wins over
        // idling.
        AnimationController<GobwaEntity> walkController = new AnimationController<>(this, "walkController", 4, state -> {
            if(state.getAnimatable().miscAnimationController.isPlayingTriggeredAnimation())
                return PlayState.STOP;

            if (method_6113()) {
                return state.setAndContinue(SLEEP);
            }

            if(state.isMoving()) {
                if(state.getAnimatable().method_6510()){
                    return state.setAndContinue(DefaultAnimations.RUN);
                }

                return state.setAndContinue(DefaultAnimations.WALK);
            }

            // When standing still, method_29511 chooses between the two idle loops.
            return state.setAndContinue(method_29511() ? IDLE_2 : IDLE_1);
        });
        controllerRegistrar.add(walkController);
    }

    @Override
    public void processAnimationTicks(int currentAnimationTicks, String currentMiscAnimation) {
        // Strikes land halfway through, the jump turn strike two thirds in as it comes down. The
        // blade storm sends a flame blade, as strong as the attack damage, at the target halfway
        // through.
        int duration = this.getMiscAnimationDuration(currentMiscAnimation);
        class_1309 target = this.method_5968();
        // Every animation except the blade storm goes to hitTargetAt. With the durations given to
        // RegisterableAnim.simple, the jump turn strike would hit at 25 * 2 / 3 = 16 after integer
        // division, and the double sword strike at 30 / 2 = 15.
        if (!currentMiscAnimation.equals(FLAME_AURA_BLADE_STORM.animationName)) {
            this.hitTargetAt(currentAnimationTicks, currentMiscAnimation.equals(JUMP_TURN_STRIKE.animationName) ? duration * 2 / 3 : duration / 2, 1.0F, 0);
        } else if (currentAnimationTicks == duration / 2 && target != null) {
            FlameBladeProjectile blade = new FlameBladeProjectile(this.method_37908(), this);
            // The blade starts at this entity's method_33571 position. It takes its damage from
            // the field_23721 attribute cast to float, and is aimed along the vector from that
            // position to the target's method_33571.
            blade.method_33574(this.method_33571());
            blade.setDamage((float) this.method_45325(class_5134.field_23721));
            blade.shootFromRot(target.method_33571().method_1020(this.method_33571()));
            this.method_37908().method_8649(blade);
        }
    }

    @Override
    public void onAnimationComplete(String animationName) {
        // As Momiji's: the ultimate's cooldown starts once it has played, here as long as the blade storm.
        if (animationName.equals(FLAME_AURA_BLADE_STORM.animationName)) this.ultimateCooldown = this.getMiscAnimationDuration(animationName);
    }

    @Override
    public void method_5773() {
        super.method_5773();
        // Decrements only while positive, so the cooldown settles at 0 and the blade storm
        // condition (<= 0) holds from then on.
        if (this.ultimateCooldown > 0) this.ultimateCooldown--;
    }

    @Override
    protected void method_5958() {
        super.method_5958();

        // While a misc animation plays, no brain task runs, so no new attack, retarget or follow
        // can start in the middle of an attack.
        if (!this.isPlayingMiscAnimation()) {
            this.tickBrain(this);
        }
    }

    @Override
    public List<ExtendedSensor<GobwaEntity>> getSensors() {
        // HurtBySensor is the only sensor.
        return ObjectArrayList.of(new HurtBySensor<>());
    }

    @Override
    public BrainActivityGroup<GobwaEntity> getCoreTasks() {
        // Core tasks run in every activity: target priority from the owner and following the
        // owner.
        return BrainActivityGroup.coreTasks(new OwnerPrioritizeTarget<>(this), new SubordinateFollowOwner<>());
    }

    @Override
    public BrainActivityGroup<GobwaEntity> getIdleTasks() {
        // No idle tasks, so outside fights and sleep only the core tasks act.
        return BrainActivityGroup.idleTasks();
    }

    @Override
    public BrainActivityGroup<GobwaEntity> getFightTasks() {
        return BrainActivityGroup.fightTasks(new AnimatedAttackTask<GobwaEntity>());
    }

    @Override
    public Map<class_4168, BrainActivityGroup<? extends GobwaEntity>> getAdditionalTasks() {
        Map<class_4168, BrainActivityGroup<? extends GobwaEntity>> additional = new Object2ObjectOpenHashMap<>();

        // Keys the humanoid sleep group to the same activity the schedule switches to at tick
        // 13000.
        additional.put(class_4168.field_18597, TensuraBehaviourHelper.getHumanoidSleepActivityGroup(this));

        return additional;
    }

    @Override
    public SmartBrainSchedule getSchedule() {
        // Built lazily on first call and then cached, so every call returns the same schedule
        // instance.
        if (schedule == null) {
            // Two switch points: field_18595 from tick 10 and field_18597 from tick 13000.
            schedule = new SmartBrainSchedule()
                    .activityAt(10, class_4168.field_18595)
                    .activityAt(13000, class_4168.field_18597);
        }
        return schedule;
    }

    @Override
    public @NotNull class_4095.class_5303<?> method_28306() {
        // The provider reads the sensors and task groups from this entity to build its brain.
        return new SmartBrainProvider<>(this, true);
    }

    public static class_5132.class_5133 createAttributes() {
        // Starts from the tier-based gacha attributes and sets field_23719 to 0.25.
        return GachaCharacterEntity.createGachaMobAttributes(heroTier)
                .method_26868(class_5134.field_23719, 0.25);
    }

    @Override
    public HeroTier getTier() {
        return heroTier;
    }

    @Override
    public List<AttackOption<GobwaEntity>> getPossibleAttackOptions() {
        return RAW_ATTACK_OPTIONS_LIST;
    }

    @Override
    public void refreshAttackOptions(double currentEP) {
        // Delegates straight to the AttackSelector default.
        AttackSelector.super.refreshAttackOptions(currentEP);
    }

    @Override
    public void setAttackOptions(class_6005<AttackOption<GobwaEntity>> options) {
        this.attackOptions = options;
    }

    @Override
    public class_6005<AttackOption<GobwaEntity>> getAvailableAttackOptions() {
        return this.attackOptions;
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }

    @SuppressWarnings("unused")
    private static Float fightTaskWeight(class_1308 owner, class_1309 target) {
        return 2F;
    }

    /**
     * True unless method_24345 holds for the entity.
     */
    private static boolean isIdleAllowed(GobwaEntity entity) {
        return !entity.method_24345();
    }

    /**
     * Returns method_43051 on the entity's method_59922 with bounds 30 and 60.
     */
    private static Integer idleCooldownTicks(class_1309 entity) {
        return entity.method_59922().method_43051(30, 60);
    }

    private static boolean isNotHealing(GobwaEntity entity) {
        return !entity.shouldHeal();
    }

    /**
     * Calls method_18400 and returns true when TensuraBehaviourHelper.canContinueToSleep says
     * sleep cannot go on; otherwise it leaves the entity alone and returns false.
     */
    private static boolean stopSleepingIfNeeded(GobwaEntity entity) {
        if (!TensuraBehaviourHelper.canContinueToSleep(entity)) {
            entity.method_18400();
            return true;
        }
        return false;
    }
}
