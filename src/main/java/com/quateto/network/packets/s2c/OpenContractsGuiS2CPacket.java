/*
 * Tells a client to open the contracts GUI. It carries the player's info as a class_2487 compound,
 * a forceOpen flag and a server UUID string. The two send overloads fill the UUID from
 * getServerUuid, and the shorter one defaults forceOpen to false. On the client, handle logs the
 * compound and forwards all three values to ClientPacketHandler.handleOpenContractsGui.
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

public record OpenContractsGuiS2CPacket(class_2487 playerInfo, boolean forceOpen, String serverUuid) implements class_8710 {

    public static final class_8710.class_9154<OpenContractsGuiS2CPacket> TYPE =
            new class_8710.class_9154<>(BeyondGachaC.rl("open_contracts_s2c"));

    /**
     * The three fields go in the order compound, boolean, string, and method_56436 decodes them
     * back in that order.
     */
    public static final class_9139<class_9129, OpenContractsGuiS2CPacket> STREAM_CODEC =
            class_9139.method_56436(
                    class_9135.field_48556, OpenContractsGuiS2CPacket::playerInfo,
                    class_9135.field_48547, OpenContractsGuiS2CPacket::forceOpen,
                    class_9135.field_48554, OpenContractsGuiS2CPacket::serverUuid,
                    OpenContractsGuiS2CPacket::new
            );

    /**
     * This overload always sends forceOpen as false.
     */
    public static void send(class_3222 sp, class_2487 playerInfo) {
        send(sp, playerInfo, false);
    }

    /**
     * The UUID is not supplied by callers; it is filled in here from getServerUuid on every send.
     */
    public static void send(class_3222 sp, class_2487 playerInfo, boolean forceOpen) {
        NetworkManager.sendToPlayer(sp, new OpenContractsGuiS2CPacket(playerInfo, forceOpen, getServerUuid()));
    }

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return TYPE;
    }

    public static void handle(OpenContractsGuiS2CPacket packet, NetworkManager.PacketContext context) {
        context.queue(() -> {
            if (Platform.getEnv() != EnvType.CLIENT) return;

            // The full compound is written at info level each time the packet is handled, before
            // the GUI call.
            BeyondGachaC.LOGGER.info(packet.playerInfo.toString());
            ClientPacketHandler.handleOpenContractsGui(packet.playerInfo, packet.forceOpen, packet.serverUuid);
        });
    }

    private static String getServerUuid() {
        return "";
    }
}
