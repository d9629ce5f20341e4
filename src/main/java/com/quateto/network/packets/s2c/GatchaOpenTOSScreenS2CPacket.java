/*
 * A field-less server-to-client signal that makes the client open the Gatcha terms screen. The
 * server calls send for one class_3222 player. The unit codec carries no field data, and handle
 * calls ClientPacketHandler.handleOpenGatchaTosScreen only on a client.
 */
package com.quateto.network.packets.s2c;

import com.quateto.network.ClientPacketHandler;

import dev.architectury.networking.NetworkManager;
import dev.architectury.platform.Platform;

import net.fabricmc.api.EnvType;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

public record GatchaOpenTOSScreenS2CPacket() implements class_8710 {

    public static final class_8710.class_9154<GatchaOpenTOSScreenS2CPacket> TYPE =
            new class_8710.class_9154<>(class_2960.method_60655("gatcha_api", "open_tos_screen"));

    /**
     * method_56431 wraps one empty instance, since the record has no components to encode.
     */
    public static final class_9139<class_9129, GatchaOpenTOSScreenS2CPacket> STREAM_CODEC =
            class_9139.method_56431(new GatchaOpenTOSScreenS2CPacket());

    /**
     * Targets exactly one player, so other connected clients do not see the screen.
     */
    public static void send(class_3222 sp) {
        NetworkManager.sendToPlayer(sp, new GatchaOpenTOSScreenS2CPacket());
    }

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return TYPE;
    }

    /**
     * The screen opens only when Platform.getEnv is CLIENT.
     */
    public static void handle(GatchaOpenTOSScreenS2CPacket packet, NetworkManager.PacketContext context) {
        context.queue(() -> {
            if (Platform.getEnv() != EnvType.CLIENT) return;

            ClientPacketHandler.handleOpenGatchaTosScreen();
        });
    }
}
