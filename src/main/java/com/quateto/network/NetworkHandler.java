/*
 * Registers the gacha mod's custom payloads with Architectury's NetworkManager, pairing each
 * payload type with its stream codec and its handler. init sends client-to-server payloads through
 * registerC2S, which attaches a receiver in any environment. It sends server-to-client payloads
 * through registerS2C, which attaches a receiver only on the client and elsewhere registers just
 * the type and codec. One client-to-server payload goes through ManasCore's NetworkUtils instead.
 * Five registrations, two client-to-server and three server-to-client, happen only when Platform
 * reports the client environment.
 */
package com.quateto.network;

import com.quateto.network.packets.c2s.CharacterActionC2SPacket;
import com.quateto.network.packets.c2s.CharacterOutfitApplyC2SPacket;
import com.quateto.network.packets.c2s.CharacterUpdateSettingsC2SPacket;
import com.quateto.network.packets.c2s.ClaimDailyRewardC2SPacket;
import com.quateto.network.packets.c2s.ExecuteTransferC2SPacket;
import com.quateto.network.packets.c2s.GatchaAcceptTOSC2SPacket;
import com.quateto.network.packets.c2s.GatchaActivateSubmitC2SPacket;
import com.quateto.network.packets.c2s.GatchaAdminSubmitC2SPacket;
import com.quateto.network.packets.c2s.OpenContractsGuiC2SPacket;
import com.quateto.network.packets.c2s.OpenDailyRewardsGuiC2SPacket;
import com.quateto.network.packets.c2s.OpenGachaGuiC2SPacket;
import com.quateto.network.packets.c2s.RequestServerListC2SPacket;
import com.quateto.network.packets.c2s.RequestTransferCostC2SPacket;
import com.quateto.network.packets.c2s.ToggleDailyPopupC2SPacket;
import com.quateto.network.packets.c2s.TryBuyC2SPacket;
import com.quateto.network.packets.s2c.BuyResultS2CPacket;
import com.quateto.network.packets.s2c.CharacterRewardS2CPacket;
import com.quateto.network.packets.s2c.GatchaAdminSessionResultS2CPacket;
import com.quateto.network.packets.s2c.GatchaOpenActivateScreenS2CPacket;
import com.quateto.network.packets.s2c.GatchaOpenAdminScreenS2CPacket;
import com.quateto.network.packets.s2c.GatchaOpenTOSScreenS2CPacket;
import com.quateto.network.packets.s2c.OpenContractsGuiS2CPacket;
import com.quateto.network.packets.s2c.OpenDailyRewardsS2CPacket;
import com.quateto.network.packets.s2c.OpenGachaGuiS2CPacket;
import com.quateto.network.packets.s2c.OpenServerTransferGuiS2CPacket;
import com.quateto.network.packets.s2c.SyncQuestsS2CPacket;
import com.quateto.network.packets.s2c.TransferCostResponseS2CPacket;
import com.quateto.network.packets.s2c.TransferResultS2CPacket;

import dev.architectury.networking.NetworkManager;
import dev.architectury.platform.Platform;

import io.github.manasmods.manascore.network.api.util.NetworkUtils;

import net.fabricmc.api.EnvType;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

public class NetworkHandler {

    /**
     * Registers twelve client-to-server payloads unconditionally, each with its static handle
     * method as the receiver.
     */
    public static void init() {
        // Each call pairs a payload's TYPE with its own STREAM_CODEC and handle, and the generic
        // bound of registerC2S requires all three to refer to the same payload class.
        registerC2S(
                OpenGachaGuiC2SPacket.TYPE,
                OpenGachaGuiC2SPacket.STREAM_CODEC,
                OpenGachaGuiC2SPacket::handle
        );

        registerC2S(
                GatchaAcceptTOSC2SPacket.TYPE,
                GatchaAcceptTOSC2SPacket.STREAM_CODEC,
                GatchaAcceptTOSC2SPacket::handle
        );

        registerC2S(
                TryBuyC2SPacket.TYPE,
                TryBuyC2SPacket.STREAM_CODEC,
                TryBuyC2SPacket::handle
        );

        registerC2S(
                OpenContractsGuiC2SPacket.TYPE,
                OpenContractsGuiC2SPacket.STREAM_CODEC,
                OpenContractsGuiC2SPacket::handle
        );

        registerC2S(
                CharacterActionC2SPacket.TYPE,
                CharacterActionC2SPacket.STREAM_CODEC,
                CharacterActionC2SPacket::handle
        );

        registerC2S(
                CharacterOutfitApplyC2SPacket.TYPE,
                CharacterOutfitApplyC2SPacket.STREAM_CODEC,
                CharacterOutfitApplyC2SPacket::handle
        );

        registerC2S(
                OpenDailyRewardsGuiC2SPacket.TYPE,
                OpenDailyRewardsGuiC2SPacket.STREAM_CODEC,
                OpenDailyRewardsGuiC2SPacket::handle
        );

        registerC2S(
                ClaimDailyRewardC2SPacket.TYPE,
                ClaimDailyRewardC2SPacket.STREAM_CODEC,
                ClaimDailyRewardC2SPacket::handle
        );

        registerC2S(
                ToggleDailyPopupC2SPacket.TYPE,
                ToggleDailyPopupC2SPacket.STREAM_CODEC,
                ToggleDailyPopupC2SPacket::handle
        );

        registerC2S(
                RequestServerListC2SPacket.TYPE,
                RequestServerListC2SPacket.STREAM_CODEC,
                RequestServerListC2SPacket::handle
        );

        registerC2S(
                RequestTransferCostC2SPacket.TYPE,
                RequestTransferCostC2SPacket.STREAM_CODEC,
                RequestTransferCostC2SPacket::handle
        );

        registerC2S(
                ExecuteTransferC2SPacket.TYPE,
                ExecuteTransferC2SPacket.STREAM_CODEC,
                ExecuteTransferC2SPacket::handle
        );

        // These two client-to-server receivers are registered only when the environment is the
        // client, so on a dedicated server the block is skipped entirely.
        if (Platform.getEnv() == EnvType.CLIENT) {
            registerC2S(
                    GatchaActivateSubmitC2SPacket.TYPE,
                    GatchaActivateSubmitC2SPacket.STREAM_CODEC,
                    GatchaActivateSubmitC2SPacket::handle
            );

            registerC2S(
                    GatchaAdminSubmitC2SPacket.TYPE,
                    GatchaAdminSubmitC2SPacket.STREAM_CODEC,
                    GatchaAdminSubmitC2SPacket::handle
            );
        }

        // This payload bypasses registerC2S and goes through ManasCore's NetworkUtils, with a
        // lambda that calls the packet's instance method handle with the context rather than a
        // static method reference.
        NetworkUtils.registerC2SPayload(
                CharacterUpdateSettingsC2SPacket.TYPE,
                CharacterUpdateSettingsC2SPacket.STREAM_CODEC,
                (packet, ctx) -> packet.handle(ctx)
        );

        // Ten server-to-client payloads follow, all through registerS2C, which decides per
        // environment whether a receiver or only the payload type is registered.
        registerS2C(
                OpenGachaGuiS2CPacket.TYPE,
                OpenGachaGuiS2CPacket.STREAM_CODEC,
                OpenGachaGuiS2CPacket::handle
        );

        registerS2C(
                BuyResultS2CPacket.TYPE,
                BuyResultS2CPacket.STREAM_CODEC,
                BuyResultS2CPacket::handle
        );

        registerS2C(
                OpenContractsGuiS2CPacket.TYPE,
                OpenContractsGuiS2CPacket.STREAM_CODEC,
                OpenContractsGuiS2CPacket::handle
        );

        registerS2C(
                SyncQuestsS2CPacket.TYPE,
                SyncQuestsS2CPacket.STREAM_CODEC,
                SyncQuestsS2CPacket::handle
        );

        registerS2C(
                GatchaOpenTOSScreenS2CPacket.TYPE,
                GatchaOpenTOSScreenS2CPacket.STREAM_CODEC,
                GatchaOpenTOSScreenS2CPacket::handle
        );

        registerS2C(
                OpenDailyRewardsS2CPacket.TYPE,
                OpenDailyRewardsS2CPacket.STREAM_CODEC,
                OpenDailyRewardsS2CPacket::handle
        );

        registerS2C(
                CharacterRewardS2CPacket.TYPE,
                CharacterRewardS2CPacket.STREAM_CODEC,
                CharacterRewardS2CPacket::handle
        );

        registerS2C(
                OpenServerTransferGuiS2CPacket.TYPE,
                OpenServerTransferGuiS2CPacket.STREAM_CODEC,
                OpenServerTransferGuiS2CPacket::handle
        );

        registerS2C(
                TransferCostResponseS2CPacket.TYPE,
                TransferCostResponseS2CPacket.STREAM_CODEC,
                TransferCostResponseS2CPacket::handle
        );

        registerS2C(
                TransferResultS2CPacket.TYPE,
                TransferResultS2CPacket.STREAM_CODEC,
                TransferResultS2CPacket::handle
        );

        // Because this block is guarded by the client check, on a dedicated server registerS2C is
        // never called for these three payloads, so not even their payload types are registered
        // there.
        if (Platform.getEnv() == EnvType.CLIENT) {
            registerS2C(
                    GatchaOpenActivateScreenS2CPacket.TYPE,
                    GatchaOpenActivateScreenS2CPacket.STREAM_CODEC,
                    GatchaOpenActivateScreenS2CPacket::handle
            );

            registerS2C(
                    GatchaOpenAdminScreenS2CPacket.TYPE,
                    GatchaOpenAdminScreenS2CPacket.STREAM_CODEC,
                    GatchaOpenAdminScreenS2CPacket::handle
            );

            registerS2C(
                    GatchaAdminSessionResultS2CPacket.TYPE,
                    GatchaAdminSessionResultS2CPacket.STREAM_CODEC,
                    GatchaAdminSessionResultS2CPacket::handle
            );
        }
    }

    /**
     * Binds a client-to-server payload type, its codec and its receiver in one NetworkManager
     * call, with no environment check. T ties the type and codec to one payload class, so a codec
     * for a different payload does not compile.
     */
    private static <T extends class_8710> void registerC2S(
            class_8710.class_9154<T> type,
            class_9139<class_9129, T> codec,
            NetworkManager.NetworkReceiver<T> receiver
    ) {
        NetworkManager.registerReceiver(
                NetworkManager.c2s(),
                type,
                codec,
                receiver
        );
    }

    /**
     * On the client, the receiver runs when the payload arrives. In any other environment the
     * receiver argument is never used, so handler references such as OpenGachaGuiS2CPacket::handle
     * are passed in but not registered.
     */
    private static <T extends class_8710> void registerS2C(
            class_8710.class_9154<T> type,
            class_9139<class_9129, T> codec,
            NetworkManager.NetworkReceiver<T> receiver
    ) {
        // Only the client handles incoming packets; the server just needs the payload type registered.
        if (Platform.getEnv() == EnvType.CLIENT) {
            NetworkManager.registerReceiver(
                    NetworkManager.s2c(),
                    type,
                    codec,
                    receiver
            );
        } else {
            // Only the type and codec are registered here, the pairing the server-side branch
            // keeps for each server-to-client payload.
            NetworkManager.registerS2CPayloadType(type, codec);
        }
    }
}
