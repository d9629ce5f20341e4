/*
 * Carries the buyer's encoded PlayerGachaInfo compound and the purchased count from server to
 * client after a purchase. TryBuyC2SPacket sends it through send, and handle passes both values to
 * ClientPacketHandler.handleBuyResult on the client.
 */
package com.quateto.network.packets.s2c;

import com.quateto.BeyondGachaC;
import com.quateto.network.ClientPacketHandler;

import dev.architectury.networking.NetworkManager;
import dev.architectury.platform.Platform;

import net.fabricmc.api.EnvType;
import net.minecraft.class_2487;
import net.minecraft.class_3222;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

public record BuyResultS2CPacket(class_2487 playerInfo, int freshHeroesCount) implements class_8710 {

    public static final class_8710.class_9154<BuyResultS2CPacket> TYPE =
            new class_8710.class_9154<>(BeyondGachaC.rl("buy_result_s2c"));

    /**
     * The field order is the compound first and then the int, and it must match between encode and
     * decode.
     */
    public static final class_9139<class_9129, BuyResultS2CPacket> STREAM_CODEC =
            class_9139.method_56435(
                    class_9135.field_48556, BuyResultS2CPacket::playerInfo,
                    class_9135.field_48550, BuyResultS2CPacket::freshHeroesCount,
                    BuyResultS2CPacket::new
            );

    public static void send(
            class_3222 sp,
            class_2487 playerInfo,
            int freshHeroesCount
            ) {
        NetworkManager.sendToPlayer(sp, new BuyResultS2CPacket(
                playerInfo,
                freshHeroesCount)
        );
    }

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return TYPE;
    }

    /**
     * The queued task stops unless Platform.getEnv reports CLIENT, so ClientPacketHandler is only
     * reached on a client environment.
     */
    public static void handle(BuyResultS2CPacket packet, NetworkManager.PacketContext context) {
        context.queue(() -> {
            if (Platform.getEnv() != EnvType.CLIENT) return;

            ClientPacketHandler.handleBuyResult(packet.playerInfo, packet.freshHeroesCount);
        });
    }
}
