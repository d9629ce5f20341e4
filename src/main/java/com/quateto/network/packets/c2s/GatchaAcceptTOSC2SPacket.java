/*
 * Carries a client's acceptance of the terms of service under the gatcha_api namespace rather than
 * the mod's own. On the server, handle queues the work to the game thread, and acceptTos opens the
 * gacha GUI for the sender through OpenGachaGuiC2SPacket.openGachaGUI. The other helpers turn a
 * PlayerTosResponse or a failure into either the gacha GUI or a failure chat message. They hop to
 * the server thread with execute and do nothing when the server lookup gives null.
 */
package com.quateto.network.packets.c2s;

import dev.architectury.networking.NetworkManager;

import net.minecraft.class_124;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;
import net.minecraft.server.MinecraftServer;

import org.crypticdev.gatcha_api.model.PlayerTosResponse;

public record GatchaAcceptTOSC2SPacket() implements class_8710 {
    public static final class_8710.class_9154<GatchaAcceptTOSC2SPacket> TYPE = new class_8710.class_9154<>(class_2960.method_60655("gatcha_api", "accept_tos"));

    public static final class_9139<class_9129, GatchaAcceptTOSC2SPacket> STREAM_CODEC =
            class_9139.method_56431(new GatchaAcceptTOSC2SPacket());

    public static void send() {
        NetworkManager.sendToServer(new GatchaAcceptTOSC2SPacket());
    }

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return TYPE;
    }

    public static void handle(GatchaAcceptTOSC2SPacket packet, NetworkManager.PacketContext context) {
        context.queue(() -> {
            if (context.getPlayer() instanceof class_3222 player)
                acceptTos(player);
        });
    }

    private static void acceptTos(class_3222 player) {
        OpenGachaGuiC2SPacket.openGachaGUI(player);
    }

    /**
     * Only a non-null response whose acceptedTos is true opens the GUI; a null response and a
     * refusal both fall through to the same failure message.
     */
    private static void handleAcceptanceResult(class_3222 player, PlayerTosResponse response) {
        MinecraftServer server = player.method_51469().method_8503();
        if (server == null) {
            return;
        }

        server.execute(() -> {
            if (response != null && response.acceptedTos()) {
                OpenGachaGuiC2SPacket.openGachaGUI(player);
                return;
            }

            player.method_43496(class_2561.method_43470("Failed to accept the Gatcha Terms of Service.").method_27692(class_124.field_1061));
        });
    }

    private static void handleAcceptanceFailure(class_3222 player) {
        MinecraftServer server = player.method_51469().method_8503();
        if (server != null) {
            server.execute(() -> player.method_43496(class_2561.method_43470("Failed to accept the Gatcha Terms of Service.").method_27692(class_124.field_1061)));
        }
    }

    /**
     * Adapter with a Void return for use as a Throwable-to-Void function; the throwable itself is
     * neither logged nor shown to the player.
     */
    private static Void onAcceptTosFailure(class_3222 player, Throwable throwable) {
        handleAcceptanceFailure(player);
        return null;
    }

    private static void onAcceptTosResult(class_3222 player, PlayerTosResponse response) {
        handleAcceptanceResult(player, response);
    }
}
