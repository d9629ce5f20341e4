/*
 * Sends a single password string from client to server under the gatcha_api namespace. A
 * hand-written codec limits it to MAX_TEXT_LENGTH on both write and read.
 */
package com.quateto.network.packets.c2s;

import dev.architectury.networking.NetworkManager;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

public record GatchaAdminSubmitC2SPacket(String password) implements class_8710 {
    public static final class_8710.class_9154<GatchaAdminSubmitC2SPacket> TYPE = new class_8710.class_9154<>(class_2960.method_60655("gatcha_api", "admin_submit"));

    /**
     * encode and decode share this constant, so a password over 512 characters fails on the
     * client's write before anything is sent, and the server's read applies the same limit.
     */
    public static final int MAX_TEXT_LENGTH = 512;

    public static final class_9139<class_9129, GatchaAdminSubmitC2SPacket> STREAM_CODEC = new class_9139<>() {
        @Override
        public GatchaAdminSubmitC2SPacket decode(class_9129 buf) {
            return new GatchaAdminSubmitC2SPacket(buf.method_10800(MAX_TEXT_LENGTH));
        }

        @Override
        public void encode(class_9129 buf, GatchaAdminSubmitC2SPacket payload) {
            buf.method_10788(payload.password(), MAX_TEXT_LENGTH);
        }
    };

    public static void send(String password) {
        NetworkManager.sendToServer(new GatchaAdminSubmitC2SPacket(password));
    }

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return TYPE;
    }

    public static void handle(GatchaAdminSubmitC2SPacket packet, NetworkManager.PacketContext context) {
        context.queue(() -> {
        });
    }
}
