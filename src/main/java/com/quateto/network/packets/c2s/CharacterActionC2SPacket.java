/*
 * Carries a client's request to act on one of its character contracts and carries it out on the
 * server. The actions are deploy, recall, reconstruct, evolve, skip the reconstruction cooldown,
 * turn into a true demon lord, and trade for souls. The handler looks the contract up in the
 * sender's stored gacha info, drops the request when the contract is absent, then switches on the
 * action. Branches that only change memory fall through to one save and GUI sync at the end, while
 * branches that spend souls or coins chain futures on the info and save on the server thread once
 * those finish. Evolution is held to one at a time per player through a shared lock set.
 */
package com.quateto.network.packets.c2s;

import com.quateto.BeyondGachaC;
import com.quateto.database.contracts.CharacterContract;
import com.quateto.database.contracts.Hero;
import com.quateto.database.contracts.HeroStorage;
import com.quateto.database.playerInfo.PlayerGachaInfo;
import com.quateto.database.playerInfo.PlayerInfoStorage;
import com.quateto.entity.GachaCharacterEntity;
import com.quateto.entity.misc.ExtendedSkillUtils;
import com.quateto.network.packets.s2c.OpenContractsGuiS2CPacket;
import com.quateto.quest.task.subordinate.binary.SubordinateEvolveTask;
import com.quateto.quest.task.subordinate.binary.SubordinateRecallTask;
import com.quateto.quest.task.subordinate.binary.SubordinateReconstructTask;
import com.quateto.utils.ContractUtils;
import com.quateto.utils.EntityDataUtil;

import dev.architectury.networking.NetworkManager;

import io.github.manasmods.tensura.race.RaceHelper;
import io.github.manasmods.tensura.registry.skill.ExtraSkills;
import io.github.manasmods.tensura.storage.TensuraStorages;
import io.github.manasmods.tensura.storage.ep.IExistence;

import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.class_124;
import net.minecraft.class_2487;
import net.minecraft.class_2509;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.class_4844;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

/**
 * targetUUID is read only by EVOLVE, where it names the material contract; requests built by send
 * carry the all-zero UUID there.
 */
public record CharacterActionC2SPacket(
        Action action,
        UUID contractUUID,
        UUID targetUUID
) implements class_8710 {

    /**
     * Sent by ordinal, so the order of these constants is part of the wire format shared by client
     * and server.
     */
    public enum Action {
        DEPLOY, RECALL, RECONSTRUCT, EVOLVE, SKIP_COOLDOWN, TDL, RETURN_FOR_SOULS
    }

    public static final class_8710.class_9154<CharacterActionC2SPacket> TYPE = new class_8710.class_9154<>(BeyondGachaC.rl("char_action_c2s"));

    /**
     * Encodes the action as its ordinal and decodes it by indexing values(), so an index outside
     * the enum throws while decoding; the two UUIDs follow in field order.
     */
    public static final class_9139<class_9129, CharacterActionC2SPacket> STREAM_CODEC = class_9139.method_56436(
            class_9135.method_56375(index -> Action.values()[index], Action::ordinal), CharacterActionC2SPacket::action,
            class_4844.field_48453, CharacterActionC2SPacket::contractUUID,
            class_4844.field_48453, CharacterActionC2SPacket::targetUUID,
            CharacterActionC2SPacket::new
    );

    /**
     * Player UUIDs with an evolution chain in flight; a concurrent set because entries are removed
     * from future callbacks that may run off the server thread. Only EVOLVE adds to or checks it.
     */
    private static final Set<UUID> activeLocks = ConcurrentHashMap.newKeySet();

    /**
     * Fills the target with the all-zero UUID, so an EVOLVE sent this way takes the souls path in
     * handleAction.
     */
    public static void send(Action action, UUID contractUUID) {
        NetworkManager.sendToServer(new CharacterActionC2SPacket(action, contractUUID, new UUID(0L, 0L)));
    }

    /**
     * Evolves main by merging material into it; the server may swap the two so the contract with
     * more EP is the one kept.
     */
    public static void sendEvolve(UUID main, UUID material) {
        NetworkManager.sendToServer(new CharacterActionC2SPacket(Action.EVOLVE, main, material));
    }

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return TYPE;
    }

    /**
     * Persists the info first, then encodes it through its CODEC and sends it so the client's
     * contracts screen shows the new state; orElseThrow throws if encoding fails, after the save
     * has already happened.
     */
    private static void saveAndSyncGui(class_3222 player, PlayerGachaInfo info) {
        PlayerInfoStorage.save(player.method_5667(), info);
        class_2487 playerInfo = (class_2487) PlayerGachaInfo.CODEC.encodeStart(class_2509.field_11560, info).result().orElseThrow();
        OpenContractsGuiS2CPacket.send(player, playerInfo);
    }

    /**
     * Queues the work on the game thread instead of running it on the network thread, since it
     * touches the world and entities.
     */
    public static void handle(final CharacterActionC2SPacket packet, final NetworkManager.PacketContext context) {
        context.queue(() -> handleAction(context, packet));
    }

    private static void handleAction(final NetworkManager.PacketContext context, final CharacterActionC2SPacket packet) {
        class_3222 player = (class_3222)context.getPlayer();
        PlayerGachaInfo info = PlayerInfoStorage.getOrLoad(player.method_5667());
        // Looks only in the sender's own info; an unknown UUID ends the request with no save or
        // sync.
        CharacterContract contract = info.getContractByUUID(packet.contractUUID);
        if (contract == null) return;

        // Set when a branch saves and syncs itself once its async work completes
        boolean requiresAsyncSave = false;

        switch (packet.action) {
            case DEPLOY -> {
                // Dead or already deployed contracts are ignored with no message, and because this
                // returns, nothing is saved or synced.
                if (contract.isDead(player.method_37908()) || contract.isDeployed()) return;
                if (info.getDeployedCount() >= GachaCharacterEntity.BASE_CONFIG.targeting.maxCharactersDeployed) {
                    player.method_43496(class_2561.method_43470("Maximum deployment limit reached."));
                    return;
                }

                // If no entity can be built, the contract stays undeployed and only the final save
                // runs.
                GachaCharacterEntity charToDeploy = ContractUtils.createEntityFromContract(contract, player);
                if (charToDeploy != null) {
                    player.method_37908().method_8649(charToDeploy);
                    contract.setDeployed(true);
                    // Binds the entity's existence data to the player as permanent owner and marks
                    // it dirty so the change is kept.
                    IExistence existence = TensuraStorages.getExistenceFrom(charToDeploy);
                    existence.setPermanentOwner(player.method_5667());
                    existence.markDirty();

                    Hero hero = HeroStorage.getHero(contract.getHeroId());
                    // The EP cap is the evolution level times a quality multiplier: COMMON 10000,
                    // RARE 50000, any other quality 100000. For example, a RARE at evolution 3
                    // gets 150000.
                    int epCapMultiplier = hero.quality() == Hero.Quality.COMMON ? 10000 : (hero.quality() == Hero.Quality.RARE ? 50000 : 100000);
                    charToDeploy.setMaxEP(contract.getEvolution() * epCapMultiplier);
                    // At evolution 10, a per-entity override replaces that cap when it is not -1,
                    // and Universal Perception is granted as well.
                    if(contract.getEvolution() == 10 && charToDeploy.getOverridenMaxEPCap() != -1) {
                        charToDeploy.setMaxEP(charToDeploy.getOverridenMaxEPCap());
                        ExtendedSkillUtils.grantAndEnableSkill(charToDeploy, ExtraSkills.UNIVERSAL_PERCEPTION.get(), true);
                    }
                    charToDeploy.contractAbilityRefresh(contract.getEvolution());
                    charToDeploy.characterAbilityRefesh();
                }
            }
            case RECALL -> {
                // The deployed flag is cleared even when the entity can't be found in the world,
                // so a contract whose entity is gone can still be recalled.
                if (!contract.isDeployed()) return;
                GachaCharacterEntity gce = ContractUtils.attemptGetGachaCharacter(contract, player.method_51469());
                if(gce != null) {
                    SubordinateRecallTask.trigger(gce);
                    gce.recall();
                }
                contract.setDeployed(false);
            }
            case RECONSTRUCT -> {
                // Builds an entity from the contract only to hand it to the reconstruct quest
                // task; the entity is not added to the world here and the contract is left
                // unchanged.
                GachaCharacterEntity charToReconstruct = ContractUtils.createEntityFromContract(contract, player);
                if (charToReconstruct != null) {
                    SubordinateReconstructTask.trigger(charToReconstruct);
                }
            }
            case EVOLVE -> {
                UUID playerUUID = player.method_5667();
                // A second EVOLVE from the same player is refused while the lock from an earlier
                // one is still held.
                if (activeLocks.contains(playerUUID)) {
                    player.method_43496(class_2561.method_43470("Wait until the previous evolution ends").method_54663(class_124.field_1061.method_532()));
                    return;
                }

                // A nil target means evolving with souls instead of another contract
                if (packet.targetUUID.toString().equals("00000000-0000-0000-0000-000000000000")) {
                    // Soul evolution adds one level, so level 10 is the ceiling.
                    if (contract.getEvolution() >= 10) {
                        player.method_43496(class_2561.method_43470("The companion evolution level can't be higher than 10").method_54663(class_124.field_1061.method_532()));
                        return;
                    }

                    Hero hero = HeroStorage.getHero(contract.getHeroId());
                    // Cost by quality: COMMON 100, RARE 500, any other quality 1000 souls.
                    int soulsRequired = hero.quality() == Hero.Quality.COMMON ? 100 : (hero.quality() == Hero.Quality.RARE ? 500 : 1000);

                    if (info.getSoulsAmount() >= soulsRequired) {
                        requiresAsyncSave = true;
                        // contract is reassigned in the merge branch, so it is not effectively
                        // final and the lambdas need this copy.
                        CharacterContract finalContract = contract;
                        activeLocks.add(playerUUID);
                        // Order: spend the souls, take the contract out, raise its evolution by
                        // one, put it back, then move to the server thread to notify, fire the
                        // evolve quest task and save. An exception skips the later stages,
                        // including the save. whenComplete releases the lock on success or failure
                        // once the server task has been queued, not after it has run.
                        info.addSouls(-soulsRequired)
                                .thenCompose(v -> info.removeContract(finalContract))
                                .thenRun(() -> finalContract.setEvolution(finalContract.getEvolution() + 1))
                                .thenCompose(o -> info.addContract(finalContract))
                                .thenRun(() -> player.method_5682().execute(() -> {
                                    player.method_43496(class_2561.method_43470("Evolving with souls..."));
                                    GachaCharacterEntity charToEvolve = ContractUtils.createEntityFromContract(finalContract, player);
                                    if (charToEvolve != null) {
                                        SubordinateEvolveTask.trigger(charToEvolve);
                                    }
                                    saveAndSyncGui(player, info);
                                })).whenComplete((res, err) -> {
                                    activeLocks.remove(playerUUID);
                                    if (err != null) err.printStackTrace();
                                });
                    } else {
                        player.method_43496(class_2561.method_43470("Not enough souls to evolve").method_54663(class_124.field_1061.method_532()));
                    }
                } else {
                    // Ends with break, so the final save still runs, when the material is missing,
                    // is the same contract, or belongs to a different hero.
                    CharacterContract material = info.getContractByUUID(packet.targetUUID);
                    if (material == null || material.equals(contract) || !contract.getHeroId().equals(material.getHeroId())) break;

                    // The contract with more EP is kept, the other one is consumed
                    if (EntityDataUtil.getEPFromData(contract.getEntityData()) < EntityDataUtil.getEPFromData(material.getEntityData())) {
                        // Ties keep the requested main contract, since the swap needs strictly
                        // less EP.
                        CharacterContract temp = contract;
                        contract = material;
                        material = temp;
                    }

                    // Evolution levels add up. For example, 4 and 6 merge into 10, while 5 and 6
                    // would give 11 and are refused.
                    if (contract.getEvolution() + material.getEvolution() <= 10) {
                        requiresAsyncSave = true;
                        CharacterContract finalTargetContract = contract;
                        CharacterContract finalMaterial = material;
                        activeLocks.add(playerUUID);
                        // The material is removed first, then the target is removed, given the
                        // summed evolution and added back. The server-thread step fires the evolve
                        // quest task and saves, and the lock is released as in the souls path.
                        info.removeContract(material)
                                .thenCompose(o -> info.removeContract(finalTargetContract))
                                .thenRun(() -> finalTargetContract.setEvolution(finalTargetContract.getEvolution() + finalMaterial.getEvolution()))
                                .thenCompose(o -> info.addContract(finalTargetContract))
                                .thenRun(() -> player.method_5682().execute(() -> {
                                    GachaCharacterEntity charToEvolve = ContractUtils.createEntityFromContract(finalTargetContract, player);
                                    if (charToEvolve != null) {
                                        SubordinateEvolveTask.trigger(charToEvolve);
                                    }
                                    saveAndSyncGui(player, info);
                                })).whenComplete((res, err) -> {
                                    activeLocks.remove(playerUUID);
                                    if (err != null) err.printStackTrace();
                                });
                    } else {
                        player.method_43496(class_2561.method_43470("The companion evolution level can't be higher than 10").method_54663(class_124.field_1061.method_532()));
                    }
                }
            }
            case SKIP_COOLDOWN -> {
                // Only dead contracts have a cooldown to skip.
                if (!contract.isDead(player.method_37908())) return;
                // Remaining reconstruction time, measured against the world's game time in ticks.
                long remainingTicks = contract.getReconstructionEnd() - player.method_37908().method_8510();
                if (remainingTicks > 0) {
                    // Remaining time in hours
                    float remainingHours = (remainingTicks / 20f / 60f) / 60f;
                    // Cost falls linearly from 150 at one hour left to 80 at none. For example,
                    // 36000 ticks is 0.5 hours and costs 150 - 35 = 115, and two hours left gives
                    // 150 + 70 = 220.
                    int cost = 150 - (int) (70f * (1f - remainingHours));

                    // When coins fall short, nothing is spent and no message is sent; the end of
                    // handleAction still saves and syncs.
                    if (info.getCoinsAmount() >= cost) {
                        requiresAsyncSave = true;
                        CharacterContract finalContract = contract;
                        // The reconstruction end is cleared on the server thread, and only after
                        // the coins have been taken.
                        info.addCoinsAmount(-cost).thenRun(() -> player.method_5682().execute(() -> {
                            finalContract.setReconstructionEnd(0L);
                            saveAndSyncGui(player, info);
                        }));
                    }
                } else {
                    // The cooldown has already passed, so it is cleared at no cost.
                    contract.setReconstructionEnd(0L);
                }
            }
            case TDL -> {
                // Works only on a character present in the world that is CATASTROPHE tier, at
                // evolution 10, with stored EP of at least 999990, and not already a true demon
                // lord; any failed check breaks to the plain save.
                GachaCharacterEntity charToTDL = ContractUtils.attemptGetGachaCharacter(contract, player.method_51469());
                if (charToTDL == null || charToTDL.getTier() != GachaCharacterEntity.HeroTier.CATASTROPHE || contract.getEvolution() != 10) break;
                if(EntityDataUtil.getEPFromData(contract.getEntityData()) < 999990) break;

                IExistence existence = TensuraStorages.getExistenceFrom(charToTDL);
                if(existence.isTrueDemonLord()) break;
                existence.setTrueDemonLord(true);
                existence.markDirty();
                RaceHelper.awakening(charToTDL, false);
                charToTDL.evolveDemonLord();
                charToTDL.manasCore$sync();
                // Writes the entity's updated state into a fresh tag and stores it on the
                // contract, so the contract's entity data matches the awakened entity.
                class_2487 updatedTag = new class_2487();
                charToTDL.method_5647(updatedTag);
                contract.setEntityData(updatedTag);
            }
            case RETURN_FOR_SOULS -> {
                // Deployed contracts can't be traded; undeployed ones yield the quality's soul
                // amount times the evolution level.
                if (contract.isDeployed()) return;
                Hero hero = HeroStorage.getHero(contract.getHeroId());
                CharacterContract finalContract = contract;
                // requiresAsyncSave stays false here, so the end of handleAction saves and syncs
                // right away, and the chain saves and syncs again once the contract is removed and
                // the souls are added.
                info.removeContract(contract)
                        .thenCompose(o -> info.addSouls(hero.quality().getSoulAmount() * finalContract.getEvolution()))
                        .thenRun(() -> player.method_5682().execute(() -> saveAndSyncGui(player, info)));
            }
        }

        // Branches that set requiresAsyncSave save from their own future chain instead; every
        // other path that reaches here saves now.
        if (!requiresAsyncSave) {
            saveAndSyncGui(player, info);
        }
    }
}
