/*
 * Builds the mod's main menu panel: Tensura menu tabs, a return button, and three buttons that
 * either send a request packet (contracts, daily rewards) or open MissionsScreen locally. When
 * there is no server connection, or the server cannot receive either request packet, the two
 * packet buttons get an "only available for affiliated servers" tooltip; they are added and send
 * on click in both cases. The background hook draws the panel, title, widgets and tab icon in that
 * order.
 */
package com.quateto.gui.tensura;

import com.quateto.BeyondGachaC;
import com.quateto.gui.component.MainGuiButton;
import com.quateto.network.packets.c2s.OpenContractsGuiC2SPacket;
import com.quateto.network.packets.c2s.OpenDailyRewardsGuiC2SPacket;

import dev.architectury.networking.NetworkManager;

import io.github.manasmods.tensura.client.screen.templates.SimpleScreen;
import io.github.manasmods.tensura.client.screen.widgets.SimpleButton;
import io.github.manasmods.tensura.util.client.ScreenHelper;

import java.util.List;

import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_3417;
import net.minecraft.class_7919;

public class MainScreen extends SimpleScreen {

    public static final class_2561 TITLE = class_2561.method_43471("beyond_gacha_c.gui.tensura.main_menu");
    public static final class_2960 BACKGROUND = class_2960.method_60655("beyond_gacha_c", "textures/gui/components/main/background/contract_bg.png");
    private static final class_2960 CONTRACTS = BeyondGachaC.rl("textures/gui/components/main/buttons/contracts");
    private static final class_2960 MISSIONS = BeyondGachaC.rl("textures/gui/components/main/buttons/missions");
    private static final class_2960 REWARDS = BeyondGachaC.rl("textures/gui/components/main/buttons/rewards");


    public MainScreen() {
        super(TITLE, 256, 163);
    }

    @Override
    protected void method_25426() {
        super.method_25426();

        // Create the return button to the tensura menu
        SimpleButton returnButton = new SimpleButton(guiLeft + 5, guiTop + 28, 18, 10, null, null,
                class_2561.method_43471("tooltip.tensura.return"), b -> {
            // Plays the click sound, then asks ScreenHelper to open screen 4, the same index
            // passed to renderTabIcon below.
            ScreenHelper.clicked(class_3417.field_15015, () ->
                    ScreenHelper.openScreen(4));
        });

        // Create the menu buttons and add them to the screen
        List<SimpleButton> tabs = ScreenHelper.getMenuTabs(0, this.guiLeft, this.guiTop);
        tabs.forEach(this::method_37063);
        this.method_37063(returnButton);

        // Evaluated once per init, so the tooltip reflects the connection state when the widgets
        // were built, not later changes.
        class_2561 affiliatedServerMessage = shouldShowAffiliatedServerTooltip()
                ? class_2561.method_43470("only available for affiliated servers")
                : null;

        // The three menu buttons are stacked 20 px apart at x + 89 (y + 63, 83, 103), each using
        // two textures: the base name and a "_selected" variant.
        this.method_37063(MainGuiButton.builder((btn) -> {
            // Contracts Button
            OpenContractsGuiC2SPacket.send();
        }).pos(this.guiLeft + 89, this.guiTop + 63).size(55, 17).setUVSize(55, 17).setTextureXYSize(64, 32)
                .tooltip(affiliatedServerMessage != null ? class_7919.method_47407(affiliatedServerMessage) : null)
                .setTextures(new MainGuiButton.ButtonTexture(CONTRACTS.method_48331(".png"), CONTRACTS.method_48331("_selected.png")))
                .build());

        // Needs no server round trip: it opens MissionsScreen directly with this screen as its
        // parent.
        this.method_37063(MainGuiButton.builder((btn) -> {
            // Missions Button
            class_310.method_1551().method_1507(new MissionsScreen(this));
        }).pos(this.guiLeft + 89, this.guiTop + 83).size(55, 17).setUVSize(55, 17).setTextureXYSize(64, 32)
                .setTextures(new MainGuiButton.ButtonTexture(MISSIONS.method_48331(".png"), MISSIONS.method_48331("_selected.png")))
                .build());

        this.method_37063(MainGuiButton.builder((btn) -> {
            // Rewards Button
            OpenDailyRewardsGuiC2SPacket.send();
        }).pos(this.guiLeft + 89, this.guiTop + 103).size(55, 17).setUVSize(55, 17).setTextureXYSize(64, 32)
                .tooltip(affiliatedServerMessage != null ? class_7919.method_47407(affiliatedServerMessage) : null)
                .setTextures(new MainGuiButton.ButtonTexture(REWARDS.method_48331(".png"), REWARDS.method_48331("_selected.png")))
                .build());
    }

    /**
     * True when there is no server connection, or when the server accepts only one or neither of
     * the two request packet types.
     */
    private boolean shouldShowAffiliatedServerTooltip() {
        class_310 minecraft = class_310.method_1551();

        // Show if there is no connection to a server
        if (minecraft.method_1558() == null) {
            return true;
        }

        // Show if server doesn't have the mod installed (can't receive packets)
        return !NetworkManager.canServerReceive(OpenContractsGuiC2SPacket.TYPE) ||
               !NetworkManager.canServerReceive(OpenDailyRewardsGuiC2SPacket.TYPE);
    }

    /**
     * The title, widgets and the tab icon are drawn here, after the background, so they stay above it.
     */
    @Override
    public void method_25420(class_332 graphics, int pMouseX, int pMouseY, float pPartialTick) {
        // Draw the background, the title, the widgets and the return tab icon
        graphics.method_25302(BACKGROUND, this.guiLeft, this.guiTop, 0, 0, this.imageWidth, this.imageHeight);
        graphics.method_27535(this.field_22793, TITLE, this.guiLeft + 105, this.guiTop + 10, 0xffffff);
        super.renderWidgets(graphics, pMouseX, pMouseY, pPartialTick);
        // Tab 4 matches the screen the return button opens.
        ScreenHelper.renderTabIcon(graphics, this, 4, this.guiLeft, this.guiTop, pMouseX, pMouseY);
    }
}
