/*
 * Client-to-server packet that carries a source server UUID as a string, encoded with the
 * class_9135.field_48554 codec. Its handler is queued onto the game thread. The two helpers report
 * a transfer's outcome to the player through TransferResultS2CPacket: on failure they log the
 * throwable and send false, and on success they re-sync the player's cards with the API before
 * sending true.
 */
package com.quateto.network.packets.c2s;

import com.quateto.BeyondGachaC;
import com.quateto.database.playerInfo.PlayerGachaInfo;
import com.quateto.database.playerInfo.PlayerInfoStorage;
import com.quateto.network.packets.s2c.TransferResultS2CPacket;

import dev.architectury.networking.NetworkManager;

import net.minecraft.class_3222;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

public record ExecuteTransferC2SPacket(String fromServerUuid) implements class_8710 {
    public static final class_8710.class_9154<ExecuteTransferC2SPacket> TYPE = new class_8710.class_9154<>(BeyondGachaC.rl("execute_transfer_c2s"));

    public static final class_9139<class_9129, ExecuteTransferC2SPacket> STREAM_CODEC =
            class_9139.method_56434(
                    class_9135.field_48554, ExecuteTransferC2SPacket::fromServerUuid,
                    ExecuteTransferC2SPacket::new
            );

    public static void send(String fromServerUuid) {
        NetworkManager.sendToServer(new ExecuteTransferC2SPacket(fromServerUuid));
    }

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return TYPE;
    }

    public static void handle(ExecuteTransferC2SPacket packet, NetworkManager.PacketContext context) {
        context.queue(() -> {
            if (context.getPlayer() instanceof class_3222 player) {
                return;
            }
        });
    }

    /**
     * Returns a null Void so it fits as a Throwable-to-Void function whose result is discarded.
     */
    private static Void handleTransferFailure(class_3222 player, Throwable e) {
        BeyondGachaC.LOGGER.error("Failed to execute transfer", e);
        TransferResultS2CPacket.send(player, false);
        return null;
    }

    /**
     * The response object is never read; the cards are re-synced first, so the stored info is
     * current when true is reported.
     */
    private static void handleTransferSuccess(class_3222 player, Object response) {
        PlayerGachaInfo info = PlayerInfoStorage.getOrLoad(player.method_5667());
        info.syncCardsWithApi();
        TransferResultS2CPacket.send(player, true);
    }
}
