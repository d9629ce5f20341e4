/*
 * Defines a gacha character that cannot be hurt and has no attacks: method_5643 always refuses
 * damage, method_6074 does nothing and getPossibleAttackOptions is empty. It uses the same
 * SmartBrainLib brain layout as Rigurd, ticking the brain only while no misc animation plays, and
 * raises max EP to 1e8 at construction. Its walk controller is held in a field and only switches
 * between two loops. No misc animations are passed to the superclass, so processAnimationTicks has
 * nothing to land.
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

import net.minecraft.class_1282;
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
import software.bernie.geckolib.util.GeckoLibUtil;

public class RimuruEntity extends GachaCharacterEntity implements SmartBrainOwner<RimuruEntity>, AttackSelector<RimuruEntity> {

    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
    public static final RawAnimation WALK = RawAnimation.begin().thenLoop("walk");
    public static final RawAnimation IDLE = RawAnimation.begin().thenLoop("idle");

    public final static HeroTier heroTier = HeroTier.CATASTROPHE;
    private SmartBrainSchedule schedule;
    /**
     * Null until setAttackOptions runs; getAvailableAttackOptions returns whatever was last stored
     * here.
     */
    private class_6005<AttackOption<RimuruEntity>> attackOptions;

    /**
     * Created during field initialisation, before the constructor body runs; the lambda only
     * executes once GeckoLib ticks the controller, so the instance is fully built by then.
     */
    AnimationController<RimuruEntity> walkController = new AnimationController<>(this, "walkController", 4, state -> {
        if (state.getAnimatable().miscAnimationController.isPlayingTriggeredAnimation()) {
            return PlayState.STOP;
        }
        // The empty sleep and run branches change nothing: a sleeping entity still gets IDLE or
        // WALK, and a running one plays WALK.
        if(method_6113()) {
            //sleep
        }
        if (state.isMoving()) {
            if (state.getAnimatable().method_6510()) {
                //run
            }
            return state.setAndContinue(WALK);
        }
        return state.setAndContinue(IDLE);
    });

    public RimuruEntity(class_1299<? extends GachaCharacterEntity> entityType, class_1937 level) {
        // Uses the superclass constructor without a misc animation list, then sets max EP to 1e8,
        // which is 100,000,000.
        super(entityType, level);
        setMaxEP(1e8);
    }

    @Override
    protected void method_5958() {
        super.method_5958();
        // While a misc animation plays, brain decisions pause until it ends.
        if (!isPlayingMiscAnimation())
            tickBrain(this);
    }

    //Ai
    public List<ExtendedSensor<RimuruEntity>> getSensors() {
        return ObjectArrayList.of(new HurtBySensor<>());
    }
    public BrainActivityGroup<RimuruEntity> getCoreTasks() {
        // Same core order as Rigurd: owner-prioritised targeting first, then following the owner.
        return BrainActivityGroup.coreTasks(new OwnerPrioritizeTarget<>(this), new SubordinateFollowOwner<>());
    }
    public BrainActivityGroup<RimuruEntity> getIdleTasks() {
        return BrainActivityGroup.idleTasks(
        );
    }
    public BrainActivityGroup<RimuruEntity> getFightTasks() {
        return BrainActivityGroup.fightTasks(new AnimatedAttackTask<RimuruEntity>());
    }
    public Map<class_4168, BrainActivityGroup<? extends RimuruEntity>> getAdditionalTasks() {
        // Maps field_18597 to the humanoid sleep group, and the schedule enters that activity from
        // tick 13000.
        return class_156.method_654(new Object2ObjectOpenHashMap<>(), map -> map.put(class_4168.field_18597, TensuraBehaviourHelper.getHumanoidSleepActivityGroup(this)));
    }
    /**
     * Created once and cached; it runs field_18595 from tick 10 and field_18597 from tick 13000.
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
        return new SmartBrainProvider<>(this, true);
    }

    @Override
    public void registerControllers(final AnimatableManager.ControllerRegistrar controllerRegistrar) {
        super.registerControllers(controllerRegistrar);
        // Registers the controller held in the field, so the same instance serves every
        // registration.
        controllerRegistrar.add(walkController);
    }

    @Override
    public void processAnimationTicks(int currentAnimationTicks, String currentMiscAnimation) {

    }

    /**
     * Built from the base living-entity attributes rather than the tier-based gacha attributes, so
     * heroTier has no effect on these values.
     */
    public static class_5132.class_5133 createAttributes() {
        return class_1309.method_26827()
                .method_26868(class_5134.field_23717, 40.0) // Follow Range
                .method_26868(class_5134.field_47759, 5.0)
                .method_26868(class_5134.field_23722, 1.0) // Attack Knockback
                .method_26868(class_5134.field_23721, 15.0) // Attack Damage
                .method_26868(class_5134.field_23716, 10000.0) // Max Health
                .method_26868(class_5134.field_23724, 1000) // Armor
                .method_26868(class_5134.field_23719, 0.25); // Movement Speed
    }

    @Override
    public HeroTier getTier() {
        return heroTier;
    }

    //Geckolib
    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }

    @Override
    public boolean method_5655() {
        return true;
    }

    /**
     * Because this refuses every source and method_6074 is empty, neither path reduces health.
     */
    @Override
    public boolean method_5643(class_1282 source, float amount) {
        return false;
    }

    @Override
    protected void method_6074(class_1282 damageSource, float damageAmount) {
        // Takes no damage
    }

    //Combat
    @Override
    public List<AttackOption<RimuruEntity>> getPossibleAttackOptions() {
        // Empty, so no attack can ever be chosen for this entity.
        return List.of();
    }

    @Override
    public void refreshAttackOptions(double currentEP) {
        AttackSelector.super.refreshAttackOptions(currentEP);
    }

    @Override
    public void setAttackOptions(class_6005<AttackOption<RimuruEntity>> options) {
        this.attackOptions = options;
    }

    @Override
    public class_6005<AttackOption<RimuruEntity>> getAvailableAttackOptions() {
        return this.attackOptions;
    }

    private static Float fightCooldown(class_1308 owner, class_1309 target) {
        // Returns 2 whatever the owner and target are.
        return 2f;
    }

    //Misc
    private static boolean isAwake(RimuruEntity entity) {
        return !entity.method_24345();
    }
    private static Integer randomIdleDuration(class_1309 entity) {
        // A random value between 30 and 60, drawn from the entity's own random source.
        return entity.method_59922().method_43051(30, 60);
    }
    private static boolean notHealing(RimuruEntity entity) {
        return !entity.shouldHeal();
    }
    /**
     * Returns true exactly when TensuraBehaviourHelper reports that sleep cannot continue, after
     * calling method_18400. A false result leaves the entity as it is.
     */
    private static boolean tryKeepSleeping(RimuruEntity entity) {
        if(!TensuraBehaviourHelper.canContinueToSleep(entity)) {
            entity.method_18400();
            return true;
        }

        return false;
    }
}
