/*
 * Tells the client whether a server transfer succeeded so it can show the result screen. The
 * single boolean is the whole payload. handle queues ClientPacketHandler.openTransferResultGUI on
 * the game thread and calls it only in a client environment.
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

public record TransferResultS2CPacket(boolean success) implements class_8710 {

    public static final class_8710.class_9154<TransferResultS2CPacket> TYPE = new class_8710.class_9154<>(BeyondGachaC.rl("transfer_result_s2c"));

    public static final class_9139<class_9129, TransferResultS2CPacket> STREAM_CODEC = class_9139.method_56434(
            class_9135.field_48547, TransferResultS2CPacket::success, TransferResultS2CPacket::new
    );

    /**
     * Only builds and dispatches the packet; whoever calls it decides the outcome.
     */
    public static void send(class_3222 player, boolean success) {
        NetworkManager.sendToPlayer(player, new TransferResultS2CPacket(success));
    }

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return TYPE;
    }

    public static void handle(TransferResultS2CPacket packet, NetworkManager.PacketContext context) {
        context.queue(() -> {
            if (Platform.getEnv() == EnvType.CLIENT) {
                ClientPacketHandler.openTransferResultGUI(packet.success);
            }
        });
    }
}
