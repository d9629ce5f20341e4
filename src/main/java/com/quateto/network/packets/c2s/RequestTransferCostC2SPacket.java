/*
 * Defines the client-to-server request that carries the UUID string of another Gatcha server whose
 * card-transfer cost is wanted. The client calls send, and the single string field goes through
 * one string codec. On the server, handle queues work onto the game thread and returns early
 * unless the sender is a class_3222. sendTransferCost turns a CardTransferCostResponse into a
 * total through GatchaCentralApi and replies with TransferCostResponseS2CPacket, echoing the
 * origin UUID next to the cost and the player's current coins.
 */
package com.quateto.network.packets.c2s;

import com.quateto.BeyondGachaC;
import com.quateto.network.packets.s2c.TransferCostResponseS2CPacket;

import dev.architectury.networking.NetworkManager;

import net.minecraft.class_1657;
import net.minecraft.class_3222;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

import org.crypticdev.gatcha_api.api.GatchaCentralApi;
import org.crypticdev.gatcha_api.model.CardTransferCostResponse;

/**
 * Asks the server to resolve the cost of bringing cards from another Gatcha server
 * into this server.
 */
public record RequestTransferCostC2SPacket(String fromServerUuid) implements class_8710 {

    /**
     * The payload id is built by BeyondGachaC.rl from "req_transfer_cost_c2s"; the same TYPE is
     * returned by method_56479 and must match the registration.
     */
    public static final class_8710.class_9154<RequestTransferCostC2SPacket> TYPE =
            new class_8710.class_9154<>(BeyondGachaC.rl("req_transfer_cost_c2s"));

    public static final class_9139<class_9129, RequestTransferCostC2SPacket> STREAM_CODEC =
            class_9139.method_56434(
                    class_9135.field_48554,
                    RequestTransferCostC2SPacket::fromServerUuid,
                    RequestTransferCostC2SPacket::new
            );

    public static void send(String fromServerUuid) {
        NetworkManager.sendToServer(new RequestTransferCostC2SPacket(fromServerUuid));
    }

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return TYPE;
    }

    /**
     * Runs inside context.queue, so the player check happens on the thread that context schedules
     * onto rather than the network thread.
     */
    public static void handle(RequestTransferCostC2SPacket packet, NetworkManager.PacketContext context) {
        context.queue(() -> {
            class_1657 player = context.getPlayer();

            if (!(player instanceof class_3222 sp)) return;
        });
    }

    /**
     * Logs the throwable with a fixed message and returns null, a shape that fits a
     * Function<Throwable, Void>.
     */
    private static Void logTransferCostError(Throwable e) {
        BeyondGachaC.LOGGER.error("Failed to get transfer cost", e);
        return null;
    }

    private static void sendTransferCost(
            class_3222 sp,
            RequestTransferCostC2SPacket packet,
            int currentCoins,
            CardTransferCostResponse response
    ) {
        // The total comes from GatchaCentralApi, and the player's coin count is passed in by the
        // caller, so the reply lets the client compare the two numbers.
        int cost = GatchaCentralApi.getTransferTotalCost(response);

        TransferCostResponseS2CPacket.send(
                sp,
                packet.fromServerUuid,
                cost,
                currentCoins
        );
    }
}
