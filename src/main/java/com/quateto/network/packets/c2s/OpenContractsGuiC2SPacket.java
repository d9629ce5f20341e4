/*
 * Answers a client request for the contracts screen. It encodes the sender's stored gacha info
 * with PlayerGachaInfo.CODEC into a tag and sends it back through OpenContractsGuiS2CPacket with
 * the flag true. The work is queued to the game thread and runs only for a class_3222 sender.
 */
package com.quateto.network.packets.c2s;

import com.quateto.BeyondGachaC;
import com.quateto.database.playerInfo.PlayerGachaInfo;
import com.quateto.database.playerInfo.PlayerInfoStorage;
import com.quateto.network.packets.s2c.OpenContractsGuiS2CPacket;

import dev.architectury.networking.NetworkManager;

import net.minecraft.class_2487;
import net.minecraft.class_2509;
import net.minecraft.class_2520;
import net.minecraft.class_3222;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

public record OpenContractsGuiC2SPacket() implements class_8710 {
    public static final class_8710.class_9154<OpenContractsGuiC2SPacket> TYPE = new class_8710.class_9154<>(BeyondGachaC.rl("open_contracts_c2s"));

    public static final class_9139<class_9129, OpenContractsGuiC2SPacket> STREAM_CODEC =
            class_9139.method_56431(new OpenContractsGuiC2SPacket());

    public static void send() {
        NetworkManager.sendToServer(new OpenContractsGuiC2SPacket());
    }

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return TYPE;
    }

    public static void handle(OpenContractsGuiC2SPacket packet, NetworkManager.PacketContext context) {
        context.queue(() -> {
            if (context.getPlayer() instanceof class_3222 player) {
                // orElseThrow raises an exception if encoding fails, and the cast assumes CODEC
                // yields a compound. Unlike the gacha GUI path, the cards are not re-synced before
                // encoding.
                class_2520 playerInfo = PlayerGachaInfo.CODEC.encodeStart(class_2509.field_11560, PlayerInfoStorage.getOrLoad(player.method_5667())).result().orElseThrow();
                OpenContractsGuiS2CPacket.send(player, (class_2487) playerInfo, true);
            }
        });
    }
}
