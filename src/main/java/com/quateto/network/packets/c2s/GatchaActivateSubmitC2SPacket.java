/*
 * Carries a name, a password and an admin token from client to server under the gatcha_api
 * namespace. The hand-written codec writes and reads the three strings in one fixed order, each
 * bounded by MAX_TEXT_LENGTH, so encode and decode have to be changed together.
 */
package com.quateto.network.packets.c2s;

import dev.architectury.networking.NetworkManager;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

public record GatchaActivateSubmitC2SPacket(String name, String password, String adminToken) implements class_8710 {
    public static final class_8710.class_9154<GatchaActivateSubmitC2SPacket> TYPE = new class_8710.class_9154<>(class_2960.method_60655("gatcha_api", "activate_submit"));

    /**
     * Both codec directions use this one bound for every field, so a string longer than 512
     * characters is rejected by the buffer's write or read call.
     */
    public static final int MAX_TEXT_LENGTH = 512;

    public static final class_9139<class_9129, GatchaActivateSubmitC2SPacket> STREAM_CODEC = new class_9139<>() {
        @Override
        public GatchaActivateSubmitC2SPacket decode(class_9129 buf) {
            // The read order must mirror encode (name, then password, then adminToken); changing
            // the order on one side only would shift the values into the wrong fields.
            String name = buf.method_10800(MAX_TEXT_LENGTH);
            String password = buf.method_10800(MAX_TEXT_LENGTH);
            String adminToken = buf.method_10800(MAX_TEXT_LENGTH);
            return new GatchaActivateSubmitC2SPacket(name, password, adminToken);
        }

        @Override
        public void encode(class_9129 buf, GatchaActivateSubmitC2SPacket payload) {
            buf.method_10788(payload.name(), MAX_TEXT_LENGTH);
            buf.method_10788(payload.password(), MAX_TEXT_LENGTH);
            buf.method_10788(payload.adminToken(), MAX_TEXT_LENGTH);
        }
    };

    public static void send(String name, String password, String adminToken) {
        NetworkManager.sendToServer(new GatchaActivateSubmitC2SPacket(name, password, adminToken));
    }

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return TYPE;
    }

    public static void handle(GatchaActivateSubmitC2SPacket packet, NetworkManager.PacketContext context) {
        context.queue(() -> {
        });
    }
}
