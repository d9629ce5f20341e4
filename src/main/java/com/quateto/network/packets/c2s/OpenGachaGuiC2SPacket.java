/*
 * Opens the main gacha screen for a player by bundling the stored gacha info, the server's
 * contract list and the server modification text and version into one OpenGachaGuiS2CPacket.
 * handle drops the request when the configured openUIMode is 3; otherwise it calls openGachaGUI.
 * That method is public, so the terms-of-service packet can open the screen without that mode
 * check.
 */
package com.quateto.network.packets.c2s;

import com.quateto.BeyondGachaC;
import com.quateto.config.ServerModificationsInfoConfig;
import com.quateto.database.contracts.ContractStorage;
import com.quateto.database.contracts.ServerContract;
import com.quateto.database.playerInfo.PlayerGachaInfo;
import com.quateto.database.playerInfo.PlayerInfoStorage;
import com.quateto.entity.GachaCharacterEntity;
import com.quateto.network.packets.s2c.OpenGachaGuiS2CPacket;

import dev.architectury.networking.NetworkManager;

import net.minecraft.class_2487;
import net.minecraft.class_2509;
import net.minecraft.class_2520;
import net.minecraft.class_3222;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

public record OpenGachaGuiC2SPacket() implements class_8710 {
    public static final class_8710.class_9154<OpenGachaGuiC2SPacket> TYPE = new class_8710.class_9154<>(BeyondGachaC.rl("open_gui_c2s"));

    public static final class_9139<class_9129, OpenGachaGuiC2SPacket> STREAM_CODEC =
            class_9139.method_56431(new OpenGachaGuiC2SPacket());

    public static void send() {
        NetworkManager.sendToServer(new OpenGachaGuiC2SPacket());
    }

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return TYPE;
    }

    public static void handle(OpenGachaGuiC2SPacket packet, NetworkManager.PacketContext context) {
        context.queue(() -> {
            if(GachaCharacterEntity.BASE_CONFIG.general.openUIMode == 3) return;

            if (context.getPlayer() instanceof class_3222 player)
                openGachaGUI(player);

        });
    }

    /**
     * The cards are synced with the API before the info is encoded, so the tag that is sent
     * includes the sync; the modification config is loaded again on every call.
     */
    public static void openGachaGUI(class_3222 player){

        long BannerEndTimestamp = -1L;

        // Load the player's info from the database
        PlayerGachaInfo info = PlayerInfoStorage.getOrLoad(player.method_5667());

        info.syncCardsWithApi();

        // Both encodings end in orElseThrow, so a codec error aborts the open with an exception
        // and no packet is sent.
        class_2520 playerInfo = PlayerGachaInfo.CODEC.encodeStart(class_2509.field_11560, info).result().orElseThrow();

        class_2520 contracts = ServerContract.LIST_CODEC.encodeStart(class_2509.field_11560, ContractStorage.getContracts()).result().orElseThrow();

        // Wrap contracts in a compound tag using the "contracts" key
        class_2487 contractsWrapper = new class_2487();
        // LIST_CODEC yields a list tag while the outgoing packet takes a compound, so the list is
        // nested under the "contracts" key for the client to read back.
        contractsWrapper.method_10566("contracts", contracts);

        String serverUuid = "";

        //Prepare Version Text and Version
        ServerModificationsInfoConfig.ServerModInfo serverModInfo = ServerModificationsInfoConfig.load();

        BeyondGachaC.LOGGER.info("Opening Gacha GUI Time Long set {}", BannerEndTimestamp);
        OpenGachaGuiS2CPacket.send(player, (class_2487) playerInfo, contractsWrapper, serverUuid, BannerEndTimestamp, serverModInfo.text(), serverModInfo.version());

    }
}
