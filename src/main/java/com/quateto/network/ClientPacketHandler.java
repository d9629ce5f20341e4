/*
 * Turns values already decoded from server packets into client screens: each static method either
 * opens a new screen or pushes fresh data into the screen that is already open. Most methods first
 * look at the open screen. The transfer popups need some screen to be open, because they take it
 * as their parent. Buy results and granted characters are dropped unless the main gacha screen or
 * the daily-rewards screen, respectively, is the current one. Contract and daily-reward data
 * arrive as NBT and are turned into a PlayerGachaInfo here before any screen receives them.
 */
package com.quateto.network;

import com.mojang.datafixers.util.Pair;
import com.quateto.BeyondGachaC;
import com.quateto.database.contracts.Hero;
import com.quateto.database.playerInfo.PlayerGachaInfo;
import com.quateto.gui.gacha.DailyRewardsScreen;
import com.quateto.gui.gacha.MainGuiScreen;
import com.quateto.gui.gacha.ReceiveScreen;
import com.quateto.gui.gacha.ServerTransferScreen;
import com.quateto.gui.gacha.popup.TransferConfirmPopup;
import com.quateto.gui.gacha.popup.TransferResultPopup;
import com.quateto.gui.gatcha_api.GatchaActivateServerScreen;
import com.quateto.gui.gatcha_api.GatchaAdminPasswordScreen;
import com.quateto.gui.gatcha_api.GatchaAdminSessionResultScreen;
import com.quateto.gui.gatcha_api.GatchaTOSScreen;
import com.quateto.gui.tensura.ContractsScreen;
import com.quateto.gui.tensura.IPlayerInfoGUI;
import com.quateto.network.packets.s2c.OpenServerTransferGuiS2CPacket;

import java.util.List;
import java.util.Stack;

import net.minecraft.class_2487;
import net.minecraft.class_2509;
import net.minecraft.class_310;

public class ClientPacketHandler {

    public static void handleOpenGui(
            class_2487 playerInfo,
            class_2487 contracts,
            String serverUuid,
            long bannerEndTimestamp,
            String serverModInfoText,
            String serverModInfoVersion
    ) {
        MainGuiScreen screen = new MainGuiScreen(
                contracts,
                serverUuid,
                bannerEndTimestamp,
                serverModInfoText,
                serverModInfoVersion
        );

        // Player info is applied after construction, so the screen already holds its contract data
        // and server details when the player state is read into it.
        screen.updatePlayerInfo(playerInfo);

        class_310.method_1551().method_1507(screen);
    }

    public static void openTransferGUI(List<OpenServerTransferGuiS2CPacket.ServerEntry> servers) {
        class_310 mc = class_310.method_1551();

        // The open screen is handed to the new screen as its parent, so nothing opens when no
        // screen is shown and the server list is then dropped.
        if (mc.field_1755 != null) {
            mc.method_1507(new ServerTransferScreen(mc.field_1755, servers));
        }
    }

    public static void openTransferConfirmGUI(String serverUuid, int cost, int currentCoins) {
        class_310 mc = class_310.method_1551();

        // Same rule as openTransferGUI: with no open screen, the cost confirmation is silently
        // skipped.
        if (mc.field_1755 != null) {
            mc.method_1507(new TransferConfirmPopup(mc.field_1755, serverUuid, cost, currentCoins));
        }
    }

    public static void openTransferResultGUI(boolean result) {
        class_310 mc = class_310.method_1551();

        // Same rule again: the transfer result is shown only over an existing screen.
        if (mc.field_1755 != null) {
            mc.method_1507(new TransferResultPopup(mc.field_1755, result));
        }
    }

    public static void handleBuyResult(class_2487 playerInfo, int freshHeroesCount) {
        class_310 mc = class_310.method_1551();

        // Acts only while the main gacha screen is open; in any other state the buy result and the
        // new player info are ignored.
        if (mc.field_1755 instanceof MainGuiScreen screen) {

            // The player NBT is nested under player_info, with the hero count beside it under
            // fresh_heroes. This is a different shape from the bare tag that handleOpenGui passes
            // to updatePlayerInfo.
            class_2487 wrapper = new class_2487();

            wrapper.method_10566("player_info", playerInfo);
            wrapper.method_10569("fresh_heroes", freshHeroesCount);

            screen.updatePlayerInfo(wrapper);

            // The main screen is updated before ReceiveScreen replaces it, so it already holds the
            // new state when ReceiveScreen receives it as its parent.
            mc.method_1507(
                    new ReceiveScreen(screen, freshHeroesCount)
            );
        }
    }

    public static void handleAwarderCharacters(List<Hero> heroes){
        class_310 mc = class_310.method_1551();

        if (mc.field_1755 instanceof DailyRewardsScreen screen) {
            // Heroes are pushed in list order, so the last hero ends up on top; for a list [A, B,
            // C], popping yields C, then B, then A.
            Stack<Hero> stack = new Stack<>();
            heroes.forEach(stack::push);
            screen.showGrantedCharacters(stack);
        }
    }

    public static void handleOpenContractsGui(class_2487 playerInfoTag, boolean forceOpen, String serverUuid) {
        BeyondGachaC.LOGGER.warn("Contracts NBT: {}", playerInfoTag.toString());

        // Decode errors are logged, and any partial result is still used. If nothing decodes, an
        // empty PlayerGachaInfo is used, so a screen still opens or refreshes.
        PlayerGachaInfo info =
                PlayerGachaInfo.CODEC
                        .decode(class_2509.field_11560, playerInfoTag)
                        .resultOrPartial(err ->
                                BeyondGachaC.LOGGER.error("Failed to decode player info: " + err)
                        )
                        .map(Pair::getFirst)
                        .orElseGet(PlayerGachaInfo::new);

        // Daily-reward fields are read from the same tag after decoding and are layered onto
        // whatever the codec filled in.
        info.readDailyRewardsApiTag(playerInfoTag);

        class_310 mc = class_310.method_1551();

        // Any open screen implementing IPlayerInfoGUI is refreshed in place unless forceOpen is
        // set. Otherwise a new ContractsScreen replaces the current screen, which may be null, and
        // keeps it as its parent.
        if (mc.field_1755 instanceof IPlayerInfoGUI iScreen && !forceOpen) {
            iScreen.updatePlayerInfo(info);
        } else {
            mc.method_1507(new ContractsScreen(mc.field_1755, info, serverUuid));
        }
    }

    public static void handleOpenDailyRewGui(class_2487 dailyInfoTag) {

        // Starts from an empty PlayerGachaInfo, so only the daily-reward fields carried by the tag
        // are set.
        PlayerGachaInfo info = new PlayerGachaInfo();
        info.readDailyRewardsApiTag(dailyInfoTag);

        class_310 mc = class_310.method_1551();

        // An already open DailyRewardsScreen is refreshed instead of being stacked a second time.
        if (mc.field_1755 instanceof DailyRewardsScreen screen) {
            screen.updatePlayerInfo(info);
        } else {
            mc.method_1507(new DailyRewardsScreen(mc.field_1755, info));
        }
    }

    public static void handleOpenGatchaActivateScreen() {
        // Replaces whatever screen is shown, with no parent and no check of the current screen.
        class_310.method_1551().method_1507(new GatchaActivateServerScreen());
    }

    public static void handleOpenGatchaAdminScreen() {
        // Opens unconditionally, like the activation screen.
        class_310.method_1551().method_1507(new GatchaAdminPasswordScreen());
    }

    /**
     * The three strings go to the result screen unchanged; no parsing or validation happens here.
     */
    public static void handleOpenGatchaAdminSessionResult(
            String link,
            String expiresAt,
            String oneTimePassword
    ) {
        class_310.method_1551()
                .method_1507(
                        new GatchaAdminSessionResultScreen(
                                link,
                                expiresAt,
                                oneTimePassword
                        )
                );
    }

    public static void handleOpenGatchaTosScreen() {
        // Opens unconditionally and keeps no parent.
        class_310.method_1551().method_1507(new GatchaTOSScreen());
    }
}
