/*
 * Connects game, Architectury, ManasCore skill and Tensura events to gacha-character behaviour and
 * quest progress. init subscribes three groups of listeners. Each listener is a static method or a
 * lambda that inspects its event and may trigger a quest task or a character action. It then
 * returns an EventResult, which is pass unless the listener deliberately cancels the event. The
 * guardian feature shares one static map: registerGeldGuardian and registerGuardianOwner fill it,
 * and guardianSubstitution reads it and prunes entries that no longer hold.
 */
package com.quateto.handler;

import com.quateto.BeyondGachaC;
import com.quateto.database.playerInfo.PlayerGachaInfo;
import com.quateto.database.playerInfo.PlayerInfoStorage;
import com.quateto.entity.BenimaruEntity;
import com.quateto.entity.GachaCharacterEntity;
import com.quateto.entity.GeldJrEntity;
import com.quateto.entity.GobtaEntity;
import com.quateto.quest.DailyRewardsRepository;
import com.quateto.quest.QuestRepository;
import com.quateto.quest.command.BeyondAdvCommands;
import com.quateto.quest.runtime.QuestTimeData;
import com.quateto.quest.task.player.PlayerEpTask;
import com.quateto.quest.task.player.PlayerGetItemTask;
import com.quateto.quest.task.player.PlayerHitTask;
import com.quateto.quest.task.player.PlayerKillTask;
import com.quateto.quest.task.subordinate.SubordinateEpTask;
import com.quateto.quest.task.subordinate.SubordinateHitTask;
import com.quateto.quest.task.subordinate.SubordinateKillTask;
import com.quateto.quest.task.subordinate.SubordinateSkillTask;
import com.quateto.quest.task.subordinate.binary.SubordinateRecallTask;
import com.quateto.registry.entity.BeyondGachaEntityTypes;
import com.quateto.utils.ContractUtils;

import dev.architectury.event.EventResult;
import dev.architectury.event.events.common.CommandRegistrationEvent;
import dev.architectury.event.events.common.EntityEvent;
import dev.architectury.event.events.common.LifecycleEvent;
import dev.architectury.event.events.common.PlayerEvent;
import dev.architectury.event.events.common.TickEvent;
import dev.architectury.registry.ReloadListenerRegistry;

import io.github.manasmods.manascore.network.api.util.Changeable;
import io.github.manasmods.manascore.skill.api.ManasSkillInstance;
import io.github.manasmods.manascore.skill.api.SkillEvents;
import io.github.manasmods.manascore.skill.api.Skills;
import io.github.manasmods.tensura.ability.SkillUtils;
import io.github.manasmods.tensura.ability.skill.unique.GuardianSkill;
import io.github.manasmods.tensura.event.TensuraEntityEvents;
import io.github.manasmods.tensura.registry.attribute.TensuraAttributes;
import io.github.manasmods.tensura.registry.skill.ExtraSkills;
import io.github.manasmods.tensura.registry.skill.UniqueSkills;
import io.github.manasmods.tensura.storage.TensuraStorages;
import io.github.manasmods.tensura.storage.ep.IExistence;
import io.github.manasmods.tensura.storage.player.WarpPoint;
import io.github.manasmods.tensura.util.EnergyHelper;
import io.github.manasmods.tensura.util.SubordinateHelper;

import java.util.HashMap;
import java.util.Objects;
import java.util.Random;
import java.util.UUID;

import net.minecraft.class_124;
import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1676;
import net.minecraft.class_1937;
import net.minecraft.class_2561;
import net.minecraft.class_2583;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3264;
import net.minecraft.class_5250;
import net.minecraft.class_5321;
import net.minecraft.class_8103;

public class BeyondGachaListeners {

    // Map<OwnerUUID, GeldUUID> — who is protected and by whom
    private static final HashMap<UUID, UUID> guardedPlayers = new HashMap<>();

    /**
     * Gacha handlers are subscribed before quest handlers, so on LIVING_DEATH and LIVING_HURT the
     * character listeners are registered ahead of the quest-task listeners.
     */
    public static void init() {
        subscribeGachaCharacterHandlers();
        subscribeQuestHandlers();
        subscribeGeneral();
    }


    public static void subscribeGeneral(){
        LifecycleEvent.SERVER_STARTING.register((server) -> {

            // Stores the starting server in a static field on BeyondGachaC so code without an
            // event parameter can reach it.
            BeyondGachaC.serverInstance  = server;
        });
    }

    public static void subscribeGachaCharacterHandlers() {
        EntityEvent.LIVING_DEATH.register(BeyondGachaListeners::gobtaCheerOnHit);
        EntityEvent.LIVING_HURT.register(BeyondGachaListeners::preventGachaTargeting);
        // Two TOGGLE_SKILL listeners are registered here, and both always return pass, so every
        // toggle reaches both the Black Flame handler and the guardian registration.
        SkillEvents.TOGGLE_SKILL.register(BeyondGachaListeners::updateBenimaruBlackFlame);
        SkillEvents.TOGGLE_SKILL.register(BeyondGachaListeners::registerGuardianOwner);
        SkillEvents.SKILL_DAMAGE_PRE_CALCULATION.register(BeyondGachaListeners::guardianSubstitution);
        PlayerEvent.PLAYER_JOIN.register(BeyondGachaListeners::clearDeployedContracts);
        PlayerEvent.PLAYER_QUIT.register(BeyondGachaListeners::recallDeployedCharacters);
        TensuraEntityEvents.WARP_EVENT.register(BeyondGachaListeners::blockRimuruWarp);
        TensuraEntityEvents.DIMENSION_WARP_EVENT.register(BeyondGachaListeners::blockRimuruDimensionChange);
        TensuraEntityEvents.SKILL_GRIEF_EVENT.register(BeyondGachaListeners::preventGachaGriefing);
        TensuraEntityEvents.ENTITY_TARGET_EVENT.register(BeyondGachaListeners::blockGachaTarget);
    }

    /**
     * Registers a GeldJr as the guardian of the given owner.
     */
    public static void registerGeldGuardian(UUID ownerUUID, UUID geldUUID) {
        // A later call for the same owner replaces the earlier GeldJr, so each owner has at most
        // one guardian entry.
        guardedPlayers.put(ownerUUID, geldUUID);
    }


    public static void subscribeQuestHandlers() {
        // Command registration
        CommandRegistrationEvent.EVENT.register((dispatcher, registry, selection) -> {
            BeyondAdvCommands.register(dispatcher);
        });

        // Both repositories are registered for the same resource type through Architectury's
        // reload registry, so both are reloaded together with that resource type.
        ReloadListenerRegistry.register(class_3264.field_14190, new QuestRepository());
        ReloadListenerRegistry.register(class_3264.field_14190, new DailyRewardsRepository());

        // Every minute, advance the quest day once a full day of ticks has passed since the last update
        TickEvent.ServerLevelTick.SERVER_POST.register((server) -> {
            // The body runs only when method_8510 is a multiple of 1200. The day check is strict,
            // so with updatedAt 0 the first rollover happens at 1,729,200, the first multiple of
            // 1200 above 1,728,000. Each check adds at most one day, and updatedAt is reset to the
            // current value rather than advanced by a full day.
            if (server.method_30002().method_8510() % (20 * 60) == 0) {
                if(QuestTimeData.get(server.method_30002()).getUpdatedAt() + (20 * 60 * 60 * 24) < server.method_30002().method_8510()) {
                    QuestTimeData.get(server.method_30002()).addDays(1);
                    QuestTimeData.get(server.method_30002()).setUpdatedAt(server.method_30002().method_8510());
                }

                // Player updates run on every 1200 check, whether or not a day was added.
                QuestTimeData.updateAllPlayers(server.method_30002());
            }
        });


        // Death
        EntityEvent.LIVING_DEATH.register((entity, source) -> {
            // The killer is the entity from source.method_5529(). A player kill and a
            // gacha-character kill are checked independently, and returning pass leaves the death
            // to other listeners.
            if (source.method_5529() instanceof class_3222 player) {
                PlayerKillTask.trigger(player, entity);
            }
            if (source.method_5529() instanceof GachaCharacterEntity character) {
                SubordinateKillTask.trigger(character, entity);
            }
            return EventResult.pass();
        });


        // Damage
        EntityEvent.LIVING_HURT.register((entity, source, amount) -> {
            // Mirrors the death listener: the amount given to this listener is credited to the
            // attacking player or gacha character.
            if (source.method_5529() instanceof class_3222 player) {
                PlayerHitTask.trigger(player, amount);
            }
            if (source.method_5529() instanceof GachaCharacterEntity character) {
                SubordinateHitTask.trigger(character, amount);
            }
            return EventResult.pass();
        });

        // Item pickup
        PlayerEvent.PICKUP_ITEM_POST.register((player, itemEntity, stack) -> {
            // Only players that are class_3222 instances advance item quests.
            if (player instanceof class_3222 serverPlayer) {
                PlayerGetItemTask.trigger(serverPlayer, stack);
            }
        });

        //EP change
        TensuraEntityEvents.ATTRIBUTE_BASE_CHANGE_EVENT.register((entity, attributeInstance, previousBase, newBase) -> {
            // Only base changes to MAX_AURA or MAX_MAGICULE are handled; any other attribute
            // passes straight through.
            if(!attributeInstance.method_6198().equals(TensuraAttributes.MAX_AURA) && !attributeInstance.method_6198().equals(TensuraAttributes.MAX_MAGICULE) ){
                return EventResult.pass();
            }

            IExistence storage = TensuraStorages.getExistenceFrom(entity);

            if (entity instanceof class_3222 player) {
                // EP is truncated to int before triggering, so 12345.9 EP counts as 12345.
                PlayerEpTask.trigger(player, (int)storage.getEP());
            }

            if (entity instanceof GachaCharacterEntity character) {
                SubordinateEpTask.trigger(character, (int)storage.getEP());
                // Every max aura or magicule change on a gacha character queues an ability refresh
                // alongside its EP task.
                character.queueAbilityRefresh();
            }
            return EventResult.pass();
        });




        //Skill change
        SkillEvents.UNLOCK_SKILL.register(new SkillEvents.UnlockSkillEvent() {
            @Override
            public EventResult unlockSkill(ManasSkillInstance manasSkillInstance, class_1309 entity, Changeable<class_5250> changeable) {
                if(entity instanceof  GachaCharacterEntity character){
                    // Only gacha characters report unlocked skills to quests; unlocks by other
                    // entities are ignored here.
                    SubordinateSkillTask.trigger(character, manasSkillInstance.getSkillId());
                }

                return EventResult.pass();
            }
        });

    }

    /**
     * Registered on LIVING_DEATH, so it runs when Gobta is the killer. The cheer needs max EP of
     * at least 100000 and nextInt(10) returning 9, a one-in-ten chance per kill. The event always
     * passes.
     */
    private static EventResult gobtaCheerOnHit(class_1309 entity, class_1282 source) {
        class_1297 attacker = source.method_5529();
        if (!(attacker instanceof GobtaEntity gobta)) return EventResult.pass();
        if (!(EnergyHelper.getMaxEP(gobta) >= 100000.0) || new Random().nextInt(10) <= 8) return EventResult.pass();
        gobta.setMiscAnimation(GobtaEntity.CHEER.animationName);
        return EventResult.pass();
    }

    private static EventResult updateBenimaruBlackFlame(Changeable instanceChangeable, class_1309 entity) {

        // The entity-type check comes before the cast to BenimaruEntity below, and only the
        // BLACK_FLAME skill id continues.
        if (entity.method_5864() != BeyondGachaEntityTypes.BENIMARU.get()) return EventResult.pass();
        ManasSkillInstance instance = (ManasSkillInstance) instanceChangeable.get();
        if (instance == null) return EventResult.pass();
        if (instance.getSkillId() != ExtraSkills.BLACK_FLAME.getId()) return EventResult.pass();
        BenimaruEntity subordinate = (BenimaruEntity) entity;
        // Acts only while the sword is drawn. In mode 1, with the instance not toggled and no misc
        // animation playing, the BLACK_FLAME_MODE animation starts and the mode is left unchanged.
        // Otherwise the mode follows the toggle: 1 when on, 2 when off. For example, an untoggled
        // instance during another animation sets mode 2 directly.
        if (subordinate.isSwordDrawn()) {
            if (!subordinate.isPlayingMiscAnimation() && subordinate.getMode() == 1 && !instance.isToggled())
                subordinate.setMiscAnimation(BenimaruEntity.BLACK_FLAME_MODE.animationName);
            else
                subordinate.setMode(instance.isToggled() ? 1 : 2);
        }
        return EventResult.pass();
    }

    /**
     * On join, every contract of the player is marked undeployed without checking the world, so
     * deployed flags left from an earlier session are cleared.
     */
    private static void clearDeployedContracts(class_3222 player) {
        PlayerGachaInfo info = PlayerInfoStorage.getOrLoad(player.method_5667());
        info.getCharacterContracts().forEach(contract -> contract.setDeployed(false));
    }

    private static void recallDeployedCharacters(class_3222 player) {
        PlayerGachaInfo info = PlayerInfoStorage.getOrLoad(player.method_5667());
        info.getCharacterContracts().forEach(contract -> {
            if (contract.isDeployed()) {
                // The character is looked up in the player's level. If it is not found, the
                // contract is still marked undeployed. The recall task fires before recall() is
                // called.
                GachaCharacterEntity entity = ContractUtils.attemptGetGachaCharacter(contract, player.method_51469());
                if (entity != null) {
                    SubordinateRecallTask.trigger(entity);
                    entity.recall();
                }
                contract.setDeployed(false);
            }
        });
    }

    /**
     * Cancels any warp of a RIMURU or RIMURU_SLIME entity and passes all other targets;
     * blockRimuruDimensionChange applies the same type test to dimension warps.
     */
    private static EventResult blockRimuruWarp(class_1297 target, class_1297 warper, Changeable position, WarpPoint.TransmissionType transmissionType) {

        class_1299<?> type = target.method_5864();
        if(type != BeyondGachaEntityTypes.RIMURU.get() && type != BeyondGachaEntityTypes.RIMURU_SLIME.get()){
            return EventResult.pass();
        }

        return  EventResult.interruptFalse();
    }

    private static EventResult blockRimuruDimensionChange(class_1297 target, class_1297 warper, class_5321<class_1937> dimension) {

        class_1299<?> type = target.method_5864();
        if(type != BeyondGachaEntityTypes.RIMURU.get() && type != BeyondGachaEntityTypes.RIMURU_SLIME.get()){
            return EventResult.pass();
        }

        return  EventResult.interruptFalse();
    }

    private static EventResult registerGuardianOwner(Changeable skillInstance, class_1309 entity) {
        // Records an entry only for a GeldJr that has a subordinate owner and is toggling a skill
        // whose class is exactly GuardianSkill. The entry is written whether the skill is toggled
        // on or off, and guardianSubstitution removes it when it finds Guardian not toggled.
        if (!(entity instanceof GeldJrEntity geldJr) || (SubordinateHelper.getSubordinateOwnerUUID(geldJr) == null || ((ManasSkillInstance) skillInstance.get()).getSkill().getClass() != GuardianSkill.class)) {
            return EventResult.pass();
        } else {
            guardedPlayers.put(SubordinateHelper.getSubordinateOwnerUUID(geldJr), geldJr.method_5667());
            return EventResult.pass();
        }

    }

    private static EventResult preventGachaGriefing(final ManasSkillInstance skillInstance, final class_1937 level, final class_1297 entity, final double x, final double y, final double z) {
        // When the config allows gacha-character griefing, every grief event passes; otherwise one
        // caused by a gacha character is cancelled.
        if(GachaCharacterEntity.BASE_CONFIG.targeting.gachaCharacterGriefing){
            return EventResult.pass();
        }

        if (entity instanceof GachaCharacterEntity gce) {
            return EventResult.interruptFalse();
        }

        return EventResult.pass();
    }


    /**
     * Guardian substitution.
     * Intercepts damage to a player and redirects it to their GeldJr if Guardian is toggled.
     */
    private static EventResult guardianSubstitution(Skills storage, class_1309 entity, class_1282 source, Changeable amount) {
        // Damage carrying the class_8103.field_42242 tag, or with a barrier bypass level of 1.5 or
        // more, is never redirected.
        if (source.method_48789(class_8103.field_42242)) return EventResult.pass();
        if (source.tensura$getBarrierBypassLevel() >= 1.5) return EventResult.pass();

        // Look for a GeldJr  owned by this entity that has Guardian toggled

        class_1937 level = entity.method_37908();
        // The guardian is resolved by UUID through a class_3218 level, so calls from any other
        // level pass.
        if (!(level instanceof class_3218 serverLevel)) return EventResult.pass();

        // The damaged entity is first treated as an owner. If it has no entry, its subordinate
        // owner is used, so a guardian also covers the owner's other subordinates. ownerUUID ends
        // up as the key actually used, which the removals below rely on.
        UUID ownerUUID = entity.method_5667();
        UUID result = guardedPlayers.get(ownerUUID);

        // Try finding the guardian from the owner of this entity
        if(result == null)
        {
            //fail safe if it was a character entity
            ownerUUID = SubordinateHelper.getSubordinateOwnerUUID(entity);
            if(ownerUUID != null){
                result = guardedPlayers.get(ownerUUID);
            }

        }

        if (result == null) return EventResult.pass();

        // When the GeldJr itself is hit, it resolves to its own entry through its owner. Without
        // this check, the damage redirected to it below would be redirected again.
        if(Objects.equals(result, entity.method_5667()))
        {
            return EventResult.pass();
        }


        //resolve the guardian entity from the map
        class_1297 geldEntity = serverLevel.method_14190(result);
        // Stale entries, whose UUID no longer resolves to a GeldJr in this level, are dropped.
        if (geldEntity == null || geldEntity.method_5864() != BeyondGachaEntityTypes.GELD_JR.get()){
            guardedPlayers.remove(ownerUUID);
            return EventResult.pass();
        }


        final GeldJrEntity geldJrEntity = (GeldJrEntity) geldEntity;

        // An entry is also dropped once the GeldJr's owner differs from the key used.
        if(SubordinateHelper.getSubordinateOwnerUUID(geldJrEntity) == null || !Objects.equals(SubordinateHelper.getSubordinateOwnerUUID(geldJrEntity), ownerUUID)){
            guardedPlayers.remove(ownerUUID);
            return EventResult.pass();
        }



        // Check guardian skill is toggled on the GeldJr
        ManasSkillInstance guardian = SkillUtils.getSkillOrNull(geldJrEntity, UniqueSkills.GUARDIAN.get());
        // An untoggled Guardian removes the entry, so protection returns only after
        // registerGuardianOwner sees the skill toggled again.
        if (guardian == null || !guardian.isToggled()) {
            guardedPlayers.remove(ownerUUID);
            return EventResult.pass();
        }

        // Skip if the damaged entity has Guardian toggled itself
        ManasSkillInstance targetGuardian = SkillUtils.getSkillOrNull(entity, UniqueSkills.GUARDIAN.get());
        // This skip and the owner check below keep the map entry and only leave this hit
        // unredirected.
        if (targetGuardian != null && targetGuardian.isToggled()) return EventResult.pass();

        // Skip if the owner has Guardian toggled themselves
        class_1657 owner = entity.method_37908().method_18470(ownerUUID);
        if(owner != null) {
            ManasSkillInstance ownerGuardian = SkillUtils.getSkillOrNull(owner, UniqueSkills.GUARDIAN.get());
            if (ownerGuardian != null && ownerGuardian.isToggled()) return EventResult.pass();
        }

        // Only the owner itself or one of its subordinates is protected; any other entity passes
        // with its full damage.
        if(entity != owner && !SubordinateHelper.isSubordinate(owner, entity)){
            return EventResult.pass();
        }

        // Condition of substitution was passed

        float amountIntercepted = (float) amount.get();
        // The health cap below is skipped only when Infinite Regeneration is toggled and current
        // magicule exceeds a quarter of max, e.g. 300 of 1000 against a threshold of 250.
        ManasSkillInstance infiniteRegenSkill = SkillUtils.getSkillOrNull(geldJrEntity, ExtraSkills.INFINITE_REGENERATION.get());
        // Without toggled infinite regeneration and over 25% magicule, GeldJr only absorbs damage down to 25% HP

        if (infiniteRegenSkill == null || !infiniteRegenSkill.isToggled() || !(EnergyHelper.getMaxMagicule(geldJrEntity) * 0.25 < TensuraStorages.getExistenceFrom(geldJrEntity).getMagicule())) {

            // A GeldJr at 40 of 100 health can absorb 40 - 25 = 15, so a 20-point hit puts 15 on
            // it and leaves 5 for the original target. At 20 of 100 health the margin is -5, and
            // nothing is redirected.
            float healthRemaining = (float) (geldJrEntity.method_6032() - geldJrEntity.method_6063() * 0.25);
            if (healthRemaining < 0) return EventResult.pass();


            if (amountIntercepted > healthRemaining)
                amountIntercepted = healthRemaining;
        }


        // The GeldJr takes the hit through the dodge-bypass form of the original source.
        geldJrEntity.method_5643(source.tensura$setDodgeBypass(), amountIntercepted);
        // Hostile mobs on the owner turn to the guardian that took its hit.
        geldJrEntity.triggerGuardianBehavior();


        if (owner != null) {
            // The owner is sent the intercepted amount and the damaged entity's name.
            owner.method_7353(class_2561.method_43469("tensura.skill.guardian.substitution_notification", new Object[]{amountIntercepted, entity.method_5477()}).method_10862(class_2583.field_24360.method_10977(class_124.field_1065)),true);
        }

        // A partial interception lowers the original amount and lets the damage continue, e.g. 20
        // becomes 5. A full interception cancels the original damage with interruptFalse.
        if (amountIntercepted != (float) amount.get()) {

            amount.set((float) amount.get() - amountIntercepted);
            return EventResult.pass();
        } else {
            return EventResult.interruptFalse();
        }
    }
    /**
     * Prevents a GachaCharacter from damaging an entity it may not target, directly or through its projectiles.
     * Uses the canTarget(Entity) method.
     */
    private static EventResult preventGachaTargeting(class_1309 entity, class_1282 source, float amount) {
        // The projectile branch is tested first. When the attacker is a class_1676, its owner from
        // method_24921 decides through canTarget. Attackers that are neither a projectile nor a
        // gacha character pass.
        class_1297 attacker = source.method_5529();
        
        if (attacker instanceof class_1676 projectile) {
            class_1297 owner = projectile.method_24921();
            if (owner instanceof GachaCharacterEntity gce) {
                if (!gce.canTarget(entity)) return EventResult.interruptFalse();
            }
        } else if (attacker instanceof GachaCharacterEntity gce) {
            if (!gce.canTarget(entity)) return EventResult.interruptFalse();
        }
        return EventResult.pass();
    }
    
    private static EventResult blockGachaTarget(class_1297 entity, class_1297 other, boolean flag, Changeable changeable) {
        // Cancels every target event whose first entity is a gacha character, whatever the other
        // entity or flag.
        if (entity instanceof GachaCharacterEntity) {
            return EventResult.interruptFalse();
        }
        return EventResult.pass();
    }
}
