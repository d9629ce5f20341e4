/*
 * Carries one boolean from the client that switches the player's daily popup setting on or off.
 * The server handler loads that player's PlayerGachaInfo, writes the flag and saves the record
 * again.
 */
package com.quateto.network.packets.c2s;

import com.quateto.BeyondGachaC;
import com.quateto.database.playerInfo.PlayerGachaInfo;
import com.quateto.database.playerInfo.PlayerInfoStorage;

import dev.architectury.networking.NetworkManager;

import net.minecraft.class_1657;
import net.minecraft.class_3222;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

public record ToggleDailyPopupC2SPacket(boolean enabled) implements class_8710 {

    public static final class_8710.class_9154<ToggleDailyPopupC2SPacket> TYPE =
            new class_8710.class_9154<>(BeyondGachaC.rl("toggle_daily_popup_c2s"));

    public static final class_9139<class_9129, ToggleDailyPopupC2SPacket> STREAM_CODEC =
            class_9139.method_56434(
                    class_9135.field_48547,
                    ToggleDailyPopupC2SPacket::enabled,
                    ToggleDailyPopupC2SPacket::new
            );

    public static void send(boolean enabled) {
        NetworkManager.sendToServer(new ToggleDailyPopupC2SPacket(enabled));
    }

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return TYPE;
    }

    /**
     * Senders that are not class_3222 are ignored, because the record is keyed by that player's
     * method_5667 value.
     */
    public static void handle(ToggleDailyPopupC2SPacket packet, NetworkManager.PacketContext context) {
        context.queue(() -> {
            class_1657 player = context.getPlayer();
            if (!(player instanceof class_3222 sp)) return;

            // The record is loaded, changed and then passed to save with the same key, so the
            // stored copy includes the new flag.
            PlayerGachaInfo info = PlayerInfoStorage.getOrLoad(sp.method_5667());
            info.setDailyPopup(packet.enabled);

            PlayerInfoStorage.save(sp.method_5667(), info);
        });
    }
}
