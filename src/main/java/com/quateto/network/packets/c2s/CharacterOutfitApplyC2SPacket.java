/*
 * Handles a client's request to put a named outfit on one of its contracts. The handler runs on
 * the game thread and checks that the contract exists in the sender's info, that the outfit is
 * registered for the contract's hero, and that the character is not deployed. If the player
 * doesn't own the outfit and it isn't "default", it is bought first with genesis coins, and locked
 * outfits are refused. The purchase completes asynchronously and then applies the outfit on the
 * server thread. applyOutfit writes the name into the contract's stored entity data, then saves
 * and syncs the contracts GUI.
 */
package com.quateto.network.packets.c2s;

import com.quateto.BeyondGachaC;
import com.quateto.database.contracts.CharacterContract;
import com.quateto.database.playerInfo.PlayerGachaInfo;
import com.quateto.database.playerInfo.PlayerInfoStorage;
import com.quateto.entity.GachaCharacterEntity;
import com.quateto.entity.outfit.GachaCharacterOutfit;
import com.quateto.entity.outfit.GachaCharacterOutfitRegistry;
import com.quateto.network.packets.s2c.OpenContractsGuiS2CPacket;
import com.quateto.utils.ContractUtils;

import dev.architectury.networking.NetworkManager;

import java.util.UUID;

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
 * outfitName is the short name within the hero, not the hero-qualified form used to record
 * ownership.
 */
public record CharacterOutfitApplyC2SPacket(UUID contractUUID, String outfitName) implements class_8710 {
    public static final class_8710.class_9154<CharacterOutfitApplyC2SPacket> TYPE = new class_8710.class_9154<>(BeyondGachaC.rl("char_outfit_apply_c2s"));
    /**
     * Writes the contract UUID, then the outfit name as a string, and decodes them in the same
     * order.
     */
    public static final class_9139<class_9129, CharacterOutfitApplyC2SPacket> STREAM_CODEC = class_9139.method_56435(
            class_4844.field_48453, CharacterOutfitApplyC2SPacket::contractUUID,
            class_9135.field_48554, CharacterOutfitApplyC2SPacket::outfitName,
            CharacterOutfitApplyC2SPacket::new
    );

    public static void send(UUID contractUUID, String outfitName) {
        NetworkManager.sendToServer(new CharacterOutfitApplyC2SPacket(contractUUID, outfitName));
    }

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return TYPE;
    }

    /**
     * Saves the player info, then encodes it and sends it so the contracts screen refreshes;
     * orElseThrow throws if encoding fails.
     */
    private static void saveAndSyncGui(class_3222 player, PlayerGachaInfo info) {
        PlayerInfoStorage.save(player.method_5667(), info);
        class_2487 playerInfo = (class_2487) PlayerGachaInfo.CODEC.encodeStart(class_2509.field_11560, info).result().orElseThrow();
        OpenContractsGuiS2CPacket.send(player, playerInfo);
    }

    public static void handle(final CharacterOutfitApplyC2SPacket packet, final NetworkManager.PacketContext context) {
        context.queue(() -> handleOutfitApply(context, packet));
    }

    private static void applyOutfit(CharacterContract contract, CharacterOutfitApplyC2SPacket packet, class_3222 player) {
        PlayerGachaInfo info = PlayerInfoStorage.getOrLoad(player.method_5667());
        class_2487 entityData = contract.getEntityData();
        // A contract with no stored entity data gets a new tag, so the outfit name can still be
        // recorded.
        if (entityData == null) entityData = new class_2487();
        // The name is stored under OutfitName in the contract's entity data.
        entityData.method_10582("OutfitName", packet.outfitName);
        contract.setEntityData(entityData);

        // A deployed entity also has the outfit set right away.
        if (contract.isDeployed()) {
            GachaCharacterEntity deployedEntity = ContractUtils.attemptGetGachaCharacter(contract, player.method_51469());
            if (deployedEntity != null) {
                deployedEntity.setOutfit(packet.outfitName);
            }
        }
        saveAndSyncGui(player, info);
    }

    private static void handleOutfitApply(final NetworkManager.PacketContext context, final CharacterOutfitApplyC2SPacket packet) {
        class_3222 player = (class_3222)context.getPlayer();
        PlayerGachaInfo info = PlayerInfoStorage.getOrLoad(player.method_5667());
        CharacterContract contract = info.getContractByUUID(packet.contractUUID);
        if (contract == null) return;

        // An outfit name not registered for this hero ends the request with no message.
        GachaCharacterOutfit outfit = GachaCharacterOutfitRegistry.getOutfit(contract.getHeroId(), packet.outfitName);
        if (outfit == null) return;

        if (contract.isDeployed()) {
            player.method_43496(class_2561.method_43470("You need to recall this character before changing an outfit."));
            return;
        }

        // Ownership is keyed by hero id and outfit name joined with a colon. For example, hero id
        // H and outfit summer give H:summer, so the same outfit name under two heroes is owned
        // separately.
        String fullOutfitName = contract.getHeroId().toString() + ":" + packet.outfitName;
        // Outfits not owned yet (other than the default one) have to be bought first
        if (!info.checkOutfitPermission(fullOutfitName) && !packet.outfitName.equals("default")) {
            if (outfit.isLocked()) {
                player.method_43496(class_2561.method_43470(String.format("You can't buy the outfit \"%s\" because it's WIP currently", packet.outfitName)));
                return;
            }

            // The balance is checked here before anything is spent; the coins are taken
            // asynchronously below.
            if (info.getGenesisCoinsAmount() < outfit.getCost()) {
                player.method_43496(class_2561.method_43470(String.format("You don't have enough genesis coins to buy the outfit \"%s\", if you want to apply it, buy more coins in the shop", packet.outfitName)));
                return;
            }

            // Order: take the coins, record ownership, then on the server thread apply the outfit
            // and confirm the purchase. If a stage fails, the later ones don't run.
            info.takeGenesisCoinsAmount(outfit.getCost())
                    .thenCompose(v -> info.addOutfit(fullOutfitName))
                    .thenRun(() -> player.method_5682().execute(() -> {
                        applyOutfit(contract, packet, player);
                        player.method_43496(class_2561.method_43470(String.format("You successfully bought the outfit \"%s\"", packet.outfitName)));
                    }));
        } else {
            // Owned outfits and the default one are applied at once with no cost.
            applyOutfit(contract, packet, player);
        }
    }
}
