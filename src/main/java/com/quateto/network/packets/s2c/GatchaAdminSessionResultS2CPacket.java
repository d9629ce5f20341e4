/*
 * Carries the result of an admin session request to the client as three strings: a link, an expiry
 * text and a one-time password. It uses a hand-written codec with a shared length limit, and its
 * handle forwards the three values to ClientPacketHandler.handleOpenGatchaAdminSessionResult on
 * the client. The payload id lives in the "gatcha_api" namespace instead of the one from
 * BeyondGachaC.rl.
 */
package com.quateto.network.packets.s2c;

import com.quateto.network.ClientPacketHandler;

import dev.architectury.networking.NetworkManager;
import dev.architectury.platform.Platform;

import net.fabricmc.api.EnvType;
import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

public record GatchaAdminSessionResultS2CPacket(
        String link,
        String expiresAt,
        String oneTimePassword
) implements class_8710 {
    /**
     * The same limit is passed on both read and write for all three strings, so the two sides
     * agree on the maximum accepted length.
     */
    public static final int MAX_TEXT_LENGTH = 512;

    public static final class_8710.class_9154<GatchaAdminSessionResultS2CPacket> TYPE =
            new class_8710.class_9154<>(class_2960.method_60655("gatcha_api", "admin_session_result"));

    public static final class_9139<class_9129, GatchaAdminSessionResultS2CPacket> STREAM_CODEC =
            new class_9139<>() {
                @Override
                public GatchaAdminSessionResultS2CPacket decode(class_9129 buf) {
                    // Decoding reads link, expiresAt and oneTimePassword in exactly the order that
                    // encode writes them; swapping either side would put values into the wrong
                    // fields.
                    String link = buf.method_10800(MAX_TEXT_LENGTH);
                    String expiresAt = buf.method_10800(MAX_TEXT_LENGTH);
                    String oneTimePassword = buf.method_10800(MAX_TEXT_LENGTH);

                    return new GatchaAdminSessionResultS2CPacket(link, expiresAt, oneTimePassword);
                }

                @Override
                public void encode(class_9129 buf, GatchaAdminSessionResultS2CPacket payload) {
                    // Each write uses the same MAX_TEXT_LENGTH that decode applies to that field.
                    buf.method_10788(payload.link(), MAX_TEXT_LENGTH);
                    buf.method_10788(payload.expiresAt(), MAX_TEXT_LENGTH);
                    buf.method_10788(payload.oneTimePassword(), MAX_TEXT_LENGTH);
                }
            };

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return TYPE;
    }


    /**
     * The three strings are forwarded only in a CLIENT environment.
     */
    public static void handle(GatchaAdminSessionResultS2CPacket packet, NetworkManager.PacketContext context) {
        context.queue(() -> {
            if (Platform.getEnv() != EnvType.CLIENT) return;

            ClientPacketHandler.handleOpenGatchaAdminSessionResult(
                    packet.link(),
                    packet.expiresAt(),
                    packet.oneTimePassword()
            );
        });
    }
}
