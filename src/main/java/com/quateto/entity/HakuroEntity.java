/*
 * Defines a CATASTROPHE-tier character mob on the same SmartBrainLib setup as GobzoEntity, but
 * with no animation controllers, no hit timing and no attack options. After each superclass update
 * in method_5958 the brain ticks unless a misc animation plays. The brain uses HurtBySensor,
 * owner-targeting and owner-following core tasks, AnimatedAttackTask for fighting, and a schedule
 * that switches to the sleep group at tick 13000. getPossibleAttackOptions returns an empty list.
 * method_6481 refuses every item stack and method_5613 returns null.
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

import net.minecraft.class_1296;
import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_156;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_3218;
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
import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.animation.AnimatableManager;
import software.bernie.geckolib.util.GeckoLibUtil;

public class HakuroEntity extends GachaCharacterEntity implements SmartBrainOwner<HakuroEntity>, AttackSelector<HakuroEntity> {
    /**
     * GeckoLib cache per entity, returned by getAnimatableInstanceCache even though no controllers
     * are added.
     */
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
    /**
     * Shared by createAttributes and getTier so both report the same tier.
     */
    public static final HeroTier heroTier = HeroTier.CATASTROPHE;

    public static class_5132.class_5133 createAttributes() {
        // Tier base attributes with class_5134.field_23719 set to 0.25, above GobzoEntity's 0.22.
        return GachaCharacterEntity.createGachaMobAttributes(heroTier)
                .method_26868(class_5134.field_23719, 0.25);
    }

    @Override
    public HeroTier getTier() {
        return heroTier;
    }

    public HakuroEntity(class_1299<? extends GachaCharacterEntity> entityType, class_1937 level) {
        // Uses the superclass constructor without a misc animation list.
        super(entityType, level);
    }

    @Override
    protected void method_5958() {
        super.method_5958();
        // As in GobzoEntity, the brain is not ticked while a misc animation plays.
        if (!isPlayingMiscAnimation()) {
            tickBrain(this);
        }
    }

    @Override
    public List<ExtendedSensor<HakuroEntity>> getSensors() {
        // HurtBySensor is the only sensor.
        return ObjectArrayList.of(new HurtBySensor<>());
    }

    @Override
    public BrainActivityGroup<HakuroEntity> getCoreTasks() {
        // Core tasks run whatever the current activity.
        return BrainActivityGroup.coreTasks(new OwnerPrioritizeTarget<>(this), new SubordinateFollowOwner<>());
    }

    @Override
    public BrainActivityGroup<HakuroEntity> getIdleTasks() {
        // Empty idle group, so only the core tasks act outside fight and sleep.
        return BrainActivityGroup.idleTasks();
    }

    @Override
    public BrainActivityGroup<HakuroEntity> getFightTasks() {
        return BrainActivityGroup.fightTasks(new AnimatedAttackTask<HakuroEntity>());
    }

    @Override
    public Map<class_4168, BrainActivityGroup<? extends HakuroEntity>> getAdditionalTasks() {
        // Sleep group under class_4168.field_18597, the activity the schedule switches to from
        // tick 13000.
        return class_156.method_654(new Object2ObjectOpenHashMap<>(), map ->
                map.put(class_4168.field_18597, TensuraBehaviourHelper.getHumanoidSleepActivityGroup(this)));
    }

    private SmartBrainSchedule schedule;
    @Override
    public SmartBrainSchedule getSchedule() {
        // Built on the first call and cached per entity.
        if (schedule == null){
            // field_18595 from tick 10, field_18597 from tick 13000 until the cycle wraps.
            schedule = new SmartBrainSchedule()
                    .activityAt(10, class_4168.field_18595)
                    .activityAt(13000, class_4168.field_18597);
        }
        return schedule;
    }

    @NotNull
    @Override
    public class_4095.class_5303<?> method_28306() {
        // SmartBrainLib builds the brain from the sensors, task groups and schedule above.
        return new SmartBrainProvider<>(this, true);
    }

    /**
     * Adds no animation controllers.
     */
    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllerRegistrar) {
    }

    /**
     * Does nothing with the animation ticks, so no hit is landed here.
     */
    @Override
    public void processAnimationTicks(int currentAnimationTicks, String currentMiscAnimation) {
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.cache;
    }

    @Override
    public boolean method_6481(class_1799 itemStack) {
        // Returns false for every stack, whatever its item or count.
        return false;
    }

    @Nullable
    @Override
    public class_1296 method_5613(class_3218 serverLevel, class_1296 ageableMob) {
        // Returns null whatever level or partner is passed.
        return null;
    }

    @Override
    public List<AttackOption<HakuroEntity>> getPossibleAttackOptions() {
        // Empty immutable list.
        return List.of(

        );
    }

    /**
     * Holds whatever setAttackOptions last stored; null until the first call.
     */
    private class_6005<AttackOption<HakuroEntity>> attackOptions;

    @Override
    public void refreshAttackOptions(double currentEP) {
        // Defers to the AttackSelector default with the current EP unchanged.
        AttackSelector.super.refreshAttackOptions(currentEP);
    }

    @Override
    public void setAttackOptions(class_6005<AttackOption<HakuroEntity>> options) {
        this.attackOptions = options;
    }

    @Override
    public class_6005<AttackOption<HakuroEntity>> getAvailableAttackOptions() {
        return this.attackOptions;
    }

    // Basic procedures
    private static Float fightTaskScore(class_1308 entity, class_1309 target) {
        // Constant score, whatever the entity or target.
        return 2F;
    }

    private static boolean canIdleWhenAwake(HakuroEntity entity) {
        // True exactly when method_24345 is false.
        return !entity.method_24345();
    }

    private static Integer idleCooldownTicks(class_1309 entity) {
        // Drawn from method_59922()'s generator with bounds 30 and 60, so each call can differ.
        return entity.method_59922().method_43051(30, 60);
    }

    private static boolean canIdleWhenNotHealing(HakuroEntity entity) {
        // True exactly when shouldHeal is false.
        return !entity.shouldHeal();
    }

    private static boolean stopSleepingIfNeeded(HakuroEntity entity) {
        // Calls method_18400 only when canContinueToSleep fails, and returns whether it did.
        if (!TensuraBehaviourHelper.canContinueToSleep(entity)) {
            entity.method_18400();
            return true;
        } else return false;
    }
    // End of basic procedures
}
