/*
 * Opens the daily rewards GUI on the client and ships the server's reward table along with the
 * player's daily info compound. send reads the table from DailyRewardsRepository at send time. The
 * map is encoded with int keys and values serialized through DailyReward.CODEC. On the client,
 * handle stores the received map in DailyRewardsRepository and then asks ClientPacketHandler to
 * open the GUI with the daily info.
 */
package com.quateto.network.packets.s2c;

import com.quateto.BeyondGachaC;
import com.quateto.network.ClientPacketHandler;
import com.quateto.quest.DailyReward;
import com.quateto.quest.DailyRewardsRepository;

import dev.architectury.networking.NetworkManager;
import dev.architectury.platform.Platform;

import java.util.HashMap;
import java.util.Map;

import net.fabricmc.api.EnvType;
import net.minecraft.class_2487;
import net.minecraft.class_3222;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

public record OpenDailyRewardsS2CPacket(
        class_2487 dailyInfo,
        Map<Integer, DailyReward> rewards
) implements class_8710 {

    public static final class_8710.class_9154<OpenDailyRewardsS2CPacket> TYPE =
            new class_8710.class_9154<>(BeyondGachaC.rl("open_daily_rew_s2c"));


    /**
     * Decoding builds a HashMap, and each value goes through the codec adapter made by
     * method_56896 from DailyReward.CODEC.
     */
    private static final class_9139<class_9129, Map<Integer, DailyReward>> REWARDS_STREAM_CODEC =
            class_9135.method_56377(
                    HashMap::new,
                    class_9135.field_48550, // Key è un intero
                    class_9135.method_56896(DailyReward.CODEC)
            );

    /**
     * The daily info compound is written before the rewards map, and decode reads them in the same
     * order.
     */
    public static final class_9139<class_9129, OpenDailyRewardsS2CPacket> STREAM_CODEC =
            class_9139.method_56435(
                    class_9135.field_48556, OpenDailyRewardsS2CPacket::dailyInfo,
                    REWARDS_STREAM_CODEC, OpenDailyRewardsS2CPacket::rewards,
                    OpenDailyRewardsS2CPacket::new
            );

    /**
     * The reward table is taken from DailyRewardsRepository.getRewards when each packet is
     * created, not cached in this class.
     */
    public static void send(class_3222 sp, class_2487 dailyInfo) {
        NetworkManager.sendToPlayer(sp, new OpenDailyRewardsS2CPacket(dailyInfo, DailyRewardsRepository.getRewards()));
    }

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() { return TYPE; }

    public static void handle(OpenDailyRewardsS2CPacket packet, NetworkManager.PacketContext context) {
        context.queue(() -> {
            if (Platform.getEnv() != EnvType.CLIENT) return;

            // setRewards runs before handleOpenDailyRewGui, so the client repository already holds
            // the received table when the GUI is opened.
            DailyRewardsRepository.setRewards(packet.rewards());
            ClientPacketHandler.handleOpenDailyRewGui(packet.dailyInfo());
        });
    }


}
