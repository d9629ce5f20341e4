/*
 * Client-to-server request with no payload, sent by send and routed by the req_server_list_c2s id.
 * Its codec always produces a new empty instance.
 */
package com.quateto.network.packets.c2s;

import com.quateto.BeyondGachaC;

import dev.architectury.networking.NetworkManager;

import net.minecraft.class_3222;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

public record RequestServerListC2SPacket() implements class_8710 {
    public static final class_8710.class_9154<RequestServerListC2SPacket> TYPE = new class_8710.class_9154<>(BeyondGachaC.rl("req_server_list_c2s"));

    public static final class_9139<class_9129, RequestServerListC2SPacket> STREAM_CODEC =
            class_9139.method_56431(new RequestServerListC2SPacket());

    public static void send() {
        NetworkManager.sendToServer(new RequestServerListC2SPacket());
    }

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return TYPE;
    }

    /**
     * The work is queued onto the game thread, but the class_3222 branch holds no statements, so
     * the request sends no reply.
     */
    public static void handle(RequestServerListC2SPacket packet, NetworkManager.PacketContext context) {
        context.queue(() -> {
            if (context.getPlayer() instanceof class_3222 player) {
            }
        });
    }
}
