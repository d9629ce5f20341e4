/*
 * Carries everything the client needs to open the gacha screen, from the server to one player.
 * send builds the record and hands it to Architectury's sendToPlayer. STREAM_CODEC writes the six
 * components and reads them back into a new record on the receiving side, where handle forwards
 * them to ClientPacketHandler.handleOpenGui. TYPE is the id under which both sides find this
 * payload.
 */
package com.quateto.network.packets.s2c;

import com.quateto.BeyondGachaC;
import com.quateto.network.ClientPacketHandler;

import dev.architectury.networking.NetworkManager;
import dev.architectury.platform.Platform;

import net.fabricmc.api.EnvType;
import net.minecraft.class_2487;
import net.minecraft.class_3222;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

public record OpenGachaGuiS2CPacket(
        class_2487 playerInfo,
        class_2487 contractsData,
        String serverUuid,
        long bannerEndTimestamp,
        String serverModInfoText,
        String serverModInfoVersion
) implements class_8710 {

    public static final class_8710.class_9154<OpenGachaGuiS2CPacket> TYPE = new class_8710.class_9154<>(BeyondGachaC.rl("open_gui_s2c"));

    /**
     * Components are written and read in the listed order, and the canonical constructor receives
     * them in that order. Each codec is paired with the accessor of the same component, so moving
     * a pair without matching the record header would put values into the wrong fields.
     */
    public static final class_9139<class_9129, OpenGachaGuiS2CPacket> STREAM_CODEC = class_9139.method_58025(
            class_9135.field_48556, OpenGachaGuiS2CPacket::playerInfo,
            class_9135.field_48556, OpenGachaGuiS2CPacket::contractsData,
            class_9135.field_48554, OpenGachaGuiS2CPacket::serverUuid,
            class_9135.field_48551, OpenGachaGuiS2CPacket::bannerEndTimestamp,

            class_9135.field_48554, OpenGachaGuiS2CPacket::serverModInfoText,
            class_9135.field_48554, OpenGachaGuiS2CPacket::serverModInfoVersion,

            OpenGachaGuiS2CPacket::new
    );

    public static void send(class_3222 player, class_2487 playerInfo, class_2487 contractsData, String serverUuid, long bannerEndTimestamp, String serverModInfoText, String serverModInfoVersion) {
        NetworkManager.sendToPlayer(player, new OpenGachaGuiS2CPacket(playerInfo, contractsData, serverUuid, bannerEndTimestamp, serverModInfoText, serverModInfoVersion));
    }

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return TYPE;
    }

    public static void handle(OpenGachaGuiS2CPacket packet, NetworkManager.PacketContext context) {
        // The work is queued so it runs on the game thread rather than the network thread. The
        // environment check keeps the client-only handler from being reached outside a client.
        context.queue(() -> {
            if (Platform.getEnv() == EnvType.CLIENT) {
                ClientPacketHandler.handleOpenGui(
                        packet.playerInfo,
                        packet.contractsData,
                        packet.serverUuid,
                        packet.bannerEndTimestamp,
                        packet.serverModInfoText,
                        packet.serverModInfoVersion
                );
            }
        });
    }
}
