/*
 * A field-less server-to-client signal that asks the client to open the Gatcha admin screen. Its
 * codec is built by method_56431 from a single instance, and handle calls
 * ClientPacketHandler.handleOpenGatchaAdminScreen only in a client environment.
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

public record GatchaOpenAdminScreenS2CPacket() implements class_8710 {

    public static final class_8710.class_9154<GatchaOpenAdminScreenS2CPacket> TYPE =
            new class_8710.class_9154<>(class_2960.method_60655("gatcha_api", "open_admin_screen"));

    /**
     * With no record components, the codec has no field data and always yields this instance's
     * shape.
     */
    public static final class_9139<class_9129, GatchaOpenAdminScreenS2CPacket> STREAM_CODEC =
            class_9139.method_56431(new GatchaOpenAdminScreenS2CPacket());

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return TYPE;
    }


    /**
     * The environment check keeps the screen call from running outside CLIENT.
     */
    public static void handle(GatchaOpenAdminScreenS2CPacket packet, NetworkManager.PacketContext context) {
        context.queue(() -> {
            if (Platform.getEnv() != EnvType.CLIENT) return;

            ClientPacketHandler.handleOpenGatchaAdminScreen();
        });
    }
}
