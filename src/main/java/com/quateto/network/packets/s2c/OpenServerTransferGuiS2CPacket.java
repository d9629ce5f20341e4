/*
 * Sends a player the list of servers offered for transfer, and the client opens the transfer
 * screen with it. Each entry is a ServerEntry record, and its own codec is reused for every
 * element of the list. handle queues the call to ClientPacketHandler.openTransferGUI on the game
 * thread and makes it only in a client environment.
 */
package com.quateto.network.packets.s2c;

import com.quateto.BeyondGachaC;
import com.quateto.network.ClientPacketHandler;

import dev.architectury.networking.NetworkManager;
import dev.architectury.platform.Platform;

import java.util.List;

import net.fabricmc.api.EnvType;
import net.minecraft.class_3222;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

public record OpenServerTransferGuiS2CPacket(List<ServerEntry> servers) implements class_8710 {

    public static final class_8710.class_9154<OpenServerTransferGuiS2CPacket> TYPE = new class_8710.class_9154<>(BeyondGachaC.rl("open_server_transfer_s2c"));

    public static final class_9139<class_9129, OpenServerTransferGuiS2CPacket> STREAM_CODEC = class_9139.method_56434(
            ServerEntry.STREAM_CODEC.method_56433(class_9135.method_56363()), OpenServerTransferGuiS2CPacket::servers,
            OpenServerTransferGuiS2CPacket::new
    );

    public static void send(class_3222 player, List<ServerEntry> servers) {
        NetworkManager.sendToPlayer(player, new OpenServerTransferGuiS2CPacket(servers));
    }

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return TYPE;
    }

    public static void handle(OpenServerTransferGuiS2CPacket packet, NetworkManager.PacketContext context) {
        context.queue(() -> {
            if (Platform.getEnv() == EnvType.CLIENT) {
                ClientPacketHandler.openTransferGUI(packet.servers);
            }
        });
    }

    public record ServerEntry(String uuid, String name, String ip, boolean activated) {
        /**
         * Fields are written as uuid, name, ip and then the activated flag, and they are read back
         * in the same order before the constructor is called.
         */
        public static final class_9139<class_9129, ServerEntry> STREAM_CODEC = class_9139.method_56905(
                class_9135.field_48554, ServerEntry::uuid,
                class_9135.field_48554, ServerEntry::name,
                class_9135.field_48554, ServerEntry::ip,
                class_9135.field_48547, ServerEntry::activated,
                ServerEntry::new
        );
    }
}
