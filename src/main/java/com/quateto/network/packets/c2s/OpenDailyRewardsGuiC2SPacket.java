/*
 * Answers a client request for the daily rewards screen. On the game thread, it loads the sender's
 * gacha info, writes its daily rewards state into a new compound with writeDailyRewardsApiTag, and
 * sends that with OpenDailyRewardsS2CPacket.
 */
package com.quateto.network.packets.c2s;

import com.quateto.BeyondGachaC;
import com.quateto.database.playerInfo.PlayerGachaInfo;
import com.quateto.database.playerInfo.PlayerInfoStorage;
import com.quateto.network.packets.s2c.OpenDailyRewardsS2CPacket;

import dev.architectury.networking.NetworkManager;

import net.minecraft.class_2487;
import net.minecraft.class_3222;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

public record OpenDailyRewardsGuiC2SPacket() implements class_8710 {
    public static final class_8710.class_9154<OpenDailyRewardsGuiC2SPacket> TYPE = new class_8710.class_9154<>(BeyondGachaC.rl("open_daily_rew_c2s"));

    public static final class_9139<class_9129, OpenDailyRewardsGuiC2SPacket> STREAM_CODEC =
            class_9139.method_56431(new OpenDailyRewardsGuiC2SPacket());

    public static void send() {
        NetworkManager.sendToServer(new OpenDailyRewardsGuiC2SPacket());
    }

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return TYPE;
    }

    public static void handle(OpenDailyRewardsGuiC2SPacket packet, NetworkManager.PacketContext context) {
        context.queue(() -> {
            if (context.getPlayer() instanceof class_3222 player) {
                PlayerGachaInfo info = PlayerInfoStorage.getOrLoad(player.method_5667());

                // This builds the same tag that the claim packet sends after a successful claim,
                // so the client gets one data shape whether the screen is opened or refreshed;
                // nothing is claimed or saved here.
                class_2487 dailyInfo = new class_2487();
                info.writeDailyRewardsApiTag(dailyInfo);
                OpenDailyRewardsS2CPacket.send(player, dailyInfo);
            }
        });
    }
}
