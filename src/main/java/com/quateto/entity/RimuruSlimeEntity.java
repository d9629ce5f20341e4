/*
 * Defines a gacha character whose right-click handling turns held gacha items into the player's
 * souls, calls method_31472 on itself for one particular held item, or opens the gacha screen. Its
 * AI is a SmartBrainLib brain built from sensors, task groups and a day schedule that is built on
 * first use. method_5958 ticks that brain after the superclass step, but skips it while a misc
 * animation plays, so triggered animations pause decision-making. Hits are absorbed: method_5643
 * returns false and method_6074 does nothing, and neither calls super. Attack options are whatever
 * setAttackOptions last stored, and the list of possible options is empty.
 */
package com.quateto.entity;

import com.quateto.database.playerInfo.PlayerGachaInfo;
import com.quateto.database.playerInfo.PlayerInfoStorage;
import com.quateto.entity.ai.AnimatedAttackTask;
import com.quateto.entity.ai.OwnerPrioritizeTarget;
import com.quateto.entity.misc.AttackSelector;
import com.quateto.item.GachaItem;
import com.quateto.item.IGachaItem;
import com.quateto.network.packets.c2s.OpenGachaGuiC2SPacket;

import io.github.manasmods.tensura.entity.ai.behaviour.TensuraBehaviourHelper;

import it.unimi.dsi.fastutil.objects.Object2ObjectOpenHashMap;
import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.util.List;
import java.util.Map;

import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1282;
import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_156;
import net.minecraft.class_1657;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_2561;
import net.minecraft.class_2583;
import net.minecraft.class_3222;
import net.minecraft.class_4095;
import net.minecraft.class_4097;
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
import software.bernie.geckolib.util.GeckoLibUtil;

public class RimuruSlimeEntity extends GachaCharacterEntity implements SmartBrainOwner<RimuruSlimeEntity>, AttackSelector<RimuruSlimeEntity> {
    /**
     * One GeckoLib cache per entity, built with this instance as the animatable and returned
     * unchanged by getAnimatableInstanceCache.
     */
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
    /**
     * Static, so every instance reports the same CATASTROPHE tier through getTier.
     */
    public static final HeroTier heroTier = HeroTier.CATASTROPHE;

    /**
     * Null until getSchedule first runs, then reused for the rest of the entity's life.
     */
    private SmartBrainSchedule schedule;
    /**
     * Null until setAttackOptions is called; getAvailableAttackOptions hands back whatever is
     * stored, so a caller can see null before the first set.
     */
    private class_6005<AttackOption<RimuruSlimeEntity>> attackOptions;

    /**
     * Seven fixed base values on top of the class_1309 defaults; unlike the other characters here,
     * heroTier is not consulted, so changing the tier leaves these stats as they are.
     */
    public static class_5132.class_5133 createAttributes() {
        return class_1309.method_26827()
                .method_26868(class_5134.field_23717, 40.0)
                .method_26868(class_5134.field_47759, 5.0)
                .method_26868(class_5134.field_23722, 1.0d)
                .method_26868(class_5134.field_23721, 15.0d)
                .method_26868(class_5134.field_23716, 10000.0)
                .method_26868(class_5134.field_23724, 1000.0d)
                .method_26868(class_5134.field_23719, 0.25d);
    }

    public HeroTier getTier() {
        return heroTier;
    }

    /**
     * Empty and without super, so the inherited per-tick logic of method_5773 never runs for this
     * entity.
     */
    @Override
    public void method_5773() {

    }

    public void processAnimationTicks(int currentAnimationTicks, String currentMiscAnimation) {

    }

    public RimuruSlimeEntity(class_1299<RimuruSlimeEntity> entityType, class_1937 world) {
        super(entityType, world);
        // The float literal 1.0E8F is exactly representable, so max EP is set to exactly
        // 100,000,000.
        setMaxEP((double)1.0E8F);
    }

    protected void method_5958() {
        super.method_5958();
        if (!isPlayingMiscAnimation()) {
            this.tickBrain(this);
        }
    }

    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }

    /**
     * Only a server player using hand field_5808 reaches the custom branches, which are checked in
     * order: the field_8866 item ends with method_31472 on this entity, an IGachaItem is fed for
     * souls, and otherwise the gacha GUI opens unless openUIMode is 2. Any other player, hand or
     * mode falls through to super.method_5992.
     */
    public @NotNull class_1269 method_5992(class_1657 player, class_1268 hand) {
        if (player instanceof class_3222 serverPlayer) {
            if(hand == class_1268.field_5808) {
                if (!player.method_37908().method_8608() && player.method_6047().method_7909() == class_1802.field_8866) {
                    serverPlayer.method_43496(
                            class_2561.method_43470("Pooof!")
                                    .method_27696(
                                            class_2583.field_24360.method_10978(true)
                                                    .method_10977(class_124.field_1075)
                                    )
                    );

                    this.method_31472();
                    // Returning here means a player holding this item never reaches the
                    // soul-feeding branch.
                    return class_1269.method_29236(player.method_37908().method_8608());
                }

                if(!player.method_37908().method_8608() && player.method_6047().method_7909() instanceof IGachaItem item) {
                    PlayerGachaInfo info = PlayerInfoStorage.getOrLoad(player.method_5667());
                    // Souls by item class: A gives 1, S gives 4, and every other class gives 20,
                    // so an S item produces the suffix " You got 4 souls!" and an A item produces
                    // " You got 1 soul!".
                    int soulsAmount = item.getItemClass() == GachaItem.Class.A ? 1 : item.getItemClass() == GachaItem.Class.S ? 4 : 20;
                    // The held stack shrinks by one only inside the thenRun callback, after the
                    // stage returned by addSouls completes, while the chat message below is sent
                    // without waiting for it.
                    info.addSouls(soulsAmount).thenRun(() -> player.method_6047().method_7934(1));
                    String[] cuteMessages = {"Slurp!", "Chomp!", "Nom!", "Yum!"};
                    int id = player.method_59922().method_43048(cuteMessages.length);
                    serverPlayer.method_43496(
                            class_2561.method_43470(cuteMessages[id])
                                    .method_27693(" You got " + soulsAmount + " soul" + (soulsAmount == 1 ? "!" : "s!"))
                                    .method_27696(
                                            class_2583.field_24360.method_10978(true)
                                                    .method_10977(class_124.field_1075)
                                    )
                    );
                    return class_1269.method_29236(player.method_37908().method_8608());
                }

                // In mode 2 the GUI is skipped and the superclass handles the click; any other
                // mode opens the GUI and ends the interaction here.
                if (GachaCharacterEntity.BASE_CONFIG.general.openUIMode != 2) {
                    OpenGachaGuiC2SPacket.openGachaGUI(serverPlayer);
                    return class_1269.method_29236(player.method_37908().method_8608());
                }
            }
        }

        return super.method_5992(player, hand);
    }

    protected boolean method_23734() {
        return false;
    }

    public boolean method_5947() {
        return true;
    }

    public boolean method_5655() {
        return true;
    }
    /**
     * Empty and without super, so the inherited method_5982 behaviour never runs.
     */
    @Override
    public void method_5982() {

    }
    /* Brain Stuff */

    public List<ExtendedSensor<RimuruSlimeEntity>> getSensors() {
        // HurtBySensor is the only sensor registered for this brain.
        return ObjectArrayList.of(new HurtBySensor<>());
    }

    public BrainActivityGroup<RimuruSlimeEntity> getCoreTasks() {
        // Unlike Shuna and Souei, the core group has only OwnerPrioritizeTarget, with no
        // SubordinateFollowOwner.
        return BrainActivityGroup.coreTasks(new OwnerPrioritizeTarget<>(this));
    }

    public BrainActivityGroup<RimuruSlimeEntity> getIdleTasks() {
        // An empty task array: the idle activity exists but runs no behaviours.
        return BrainActivityGroup.idleTasks(new class_4097<?>[0]);
    }

    public BrainActivityGroup<RimuruSlimeEntity> getFightTasks() {
        return BrainActivityGroup.fightTasks(new AnimatedAttackTask<RimuruSlimeEntity>());
    }

    /**
     * Adds a sleep activity group on top of the core, idle and fight groups.
     */
    public Map<class_4168, BrainActivityGroup<? extends RimuruSlimeEntity>> getAdditionalTasks() {
        // method_654 passes the new map to the lambda and returns it; the key field_18597 is also
        // the activity getSchedule starts at tick 13000, so that activity runs the humanoid sleep
        // group.
        return class_156.method_654(new Object2ObjectOpenHashMap(), (map) -> {
            map.put(class_4168.field_18597, TensuraBehaviourHelper.getHumanoidSleepActivityGroup(this));
        });
    }

    public SmartBrainSchedule getSchedule() {
        // Built once: field_18595 from day tick 10 and field_18597 from tick 13000, so at tick
        // 12000 the entity is in field_18595.
        if (this.schedule == null)
            this.schedule = new SmartBrainSchedule()
                    .activityAt(10, class_4168.field_18595)
                    .activityAt(13000, class_4168.field_18597);

        return this.schedule;
    }

    private static Float fightDistance(class_1308 entity, class_1309 target) {
        return 2.0f;
    }

    private static boolean canIdle(RimuruSlimeEntity entity) {
        return !entity.method_24345();
    }

    private static Integer randomIdleTime(class_1309 entity) {
        // A fresh draw from the entity's own random, with bounds 30 and 60, on every call.
        return entity.method_59922().method_43051(30, 60);
    }

    private static boolean notNeedingHeal(RimuruSlimeEntity entity) {
        return !entity.shouldHeal();
    }

    /**
     * Not a pure test: when canContinueToSleep refuses, method_18400 is called on the entity
     * before true is returned.
     */
    private static boolean shouldWakeUp(RimuruSlimeEntity entity) {
        if (!TensuraBehaviourHelper.canContinueToSleep(entity)) {
            entity.method_18400();
            return true;
        }
        return false;
    }

    @NotNull
    public class_4095.class_5303<?> method_28306() {
        // SmartBrainProvider builds the brain from this owner's sensor and task-group getters.
        return new SmartBrainProvider<>(this, true);
    }

    /* Attacks */

    public boolean method_5643(class_1282 source, float amount) {
        // Always false, and the source never reaches super, so this override ignores every hit.
        return false;
    }

    /**
     * Empty, so no damage amount is applied through this step.
     */
    protected void method_6074(class_1282 damageSource, float damageAmount) {

    }

    @Override
    public List<AttackSelector.AttackOption<RimuruSlimeEntity>> getPossibleAttackOptions() {
        return List.of();
    }

    @Override
    public void refreshAttackOptions(double entityEP) {
        // Delegates straight to the AttackSelector default with the same EP value.
        AttackSelector.super.refreshAttackOptions(entityEP);
    }

    @Override
    public void setAttackOptions(class_6005<AttackSelector.AttackOption<RimuruSlimeEntity>> attackOptions) {
        this.attackOptions = attackOptions;
    }

    @Override
    public class_6005<AttackSelector.AttackOption<RimuruSlimeEntity>> getAvailableAttackOptions() {
        return this.attackOptions;
    }
}
