/*
 * Answers a transfer request with the cost of moving to a given server and the player's current
 * coin count, which the client shows in a confirmation screen. The three values are encoded in
 * declaration order. On receipt, they are passed to ClientPacketHandler.openTransferConfirmGUI on
 * the game thread, but only in a client environment.
 */
package com.quateto.network.packets.s2c;

import com.quateto.BeyondGachaC;
import com.quateto.network.ClientPacketHandler;

import dev.architectury.networking.NetworkManager;
import dev.architectury.platform.Platform;

import net.fabricmc.api.EnvType;
import net.minecraft.class_3222;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

public record TransferCostResponseS2CPacket(String serverUuid, int cost, int currentCoins) implements class_8710 {

    public static final class_8710.class_9154<TransferCostResponseS2CPacket> TYPE = new class_8710.class_9154<>(BeyondGachaC.rl("transfer_cost_res_s2c"));

    /**
     * The order is serverUuid, cost, currentCoins for both write and read. The two ints use the
     * same codec, so swapping their pairs would silently swap the values instead of failing.
     */
    public static final class_9139<class_9129, TransferCostResponseS2CPacket> STREAM_CODEC = class_9139.method_56436(
            class_9135.field_48554, TransferCostResponseS2CPacket::serverUuid,
            class_9135.field_48550, TransferCostResponseS2CPacket::cost,
            class_9135.field_48550, TransferCostResponseS2CPacket::currentCoins,
            TransferCostResponseS2CPacket::new
    );

    public static void send(class_3222 player, String serverUuid, int cost, int currentCoins) {
        NetworkManager.sendToPlayer(player, new TransferCostResponseS2CPacket(serverUuid, cost, currentCoins));
    }

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return TYPE;
    }

    public static void handle(TransferCostResponseS2CPacket packet, NetworkManager.PacketContext context) {
        context.queue(() -> {
            if (Platform.getEnv() == EnvType.CLIENT) {
                ClientPacketHandler.openTransferConfirmGUI(packet.serverUuid, packet.cost, packet.currentCoins);
            }
        });
    }
}
