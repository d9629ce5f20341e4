/*
 * Builds and draws the main gacha screen. It shows a contract list, a coin counter, history,
 * transfer, info and close buttons, and two buy buttons that lead either to a coin purchase screen
 * or to a purchase confirmation popup. Player data arrives later through updatePlayerInfo, which
 * copies decoded values into the single PlayerGachaInfo instance that the coin counter, the buy
 * checks and the history screen all read. Layout is given as percentages of the screen size
 * through getWidthPer and getHeightPer. A server-modifications icon with an update badge is drawn
 * on top of everything else. Clicking it stores the version it showed, per server, in a properties
 * file under the config folder, and the badge stays hidden until that version changes.
 */
package com.quateto.gui.gacha;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.datafixers.util.Pair;
import com.quateto.BeyondGachaC;
import com.quateto.database.playerInfo.PlayerGachaInfo;
import com.quateto.gui.component.MainGuiButton;
import com.quateto.gui.component.contract.ContractList;
import com.quateto.gui.component.gif.BeyondGachaGifs;
import com.quateto.gui.component.gif.GifTexture;
import com.quateto.gui.component.playerInfo.totalAmount.PlayerCoinsAmount;
import com.quateto.gui.gacha.popup.ConfirmBuyPopup;
import com.quateto.network.packets.c2s.RequestServerListC2SPacket;
import com.quateto.quest.runtime.ClientQuestStorage;
import com.quateto.sounds.BeyondGachaSounds;
import com.quateto.utils.FormatingUtils;

import dev.architectury.platform.Platform;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Instant;
import java.util.Properties;

import net.minecraft.class_1109;
import net.minecraft.class_156;
import net.minecraft.class_2487;
import net.minecraft.class_2509;
import net.minecraft.class_2561;
import net.minecraft.class_2583;
import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_437;
import net.minecraft.class_7919;

import org.jetbrains.annotations.NotNull;

public class MainGuiScreen extends class_437 {

    /**
     * Public font identifiers applied through text styles; here LIGHT_GRAY styles labels and BLUE
     * styles the pity count in the buy tooltip.
     */
    public static final class_2960 FONT_TENSURA_LIGHT_GRAY = BeyondGachaC.rl("tensura_light_gray");
    public static final class_2960 FONT_TENSURA_GOLDEN = BeyondGachaC.rl("tensura_golden");
    public static final class_2960 FONT_TENSURA_PURPLE = BeyondGachaC.rl("tensura_purple");
    public static final class_2960 FONT_TENSURA_GRAY = BeyondGachaC.rl("tensura_gray");
    public static final class_2960 FONT_TENSURA_BLUE = BeyondGachaC.rl("tensura_blue");
    public static final class_2960 FONT_TENSURA_RED = BeyondGachaC.rl("tensura_red");
    public static final class_2960 FONT_TENSURA_LIGHT_GREEN = BeyondGachaC.rl("tensura_light_green");
    public static final class_2960 FONT_TENSURA_LIGHT_BLUE = BeyondGachaC.rl("tensura_light_blue");
    public static final class_2960 FONT_TENSURA_PASTEL_BLUE = BeyondGachaC.rl("tensura_pastel_blue");

    private static final class_2960 LEFT_SIDE_BACKGROUND = BeyondGachaC.rl("textures/gui/components/gacha/main/board_side.png");
    /**
     * Base path without an extension; the _left, _right and _top suffixes plus .png are appended
     * where each banner piece is drawn.
     */
    private static final class_2960 BANNER = BeyondGachaC.rl("textures/gui/components/gacha/main/banner");
    private static final class_2960 BOARD = BeyondGachaC.rl("textures/gui/components/gacha/main/information_board.png");
    private static final class_2960 CLASS = BeyondGachaC.rl("textures/gui/components/gacha/main/class.png");

    /**
     * Button texture bases; each gets a plain .png and a _selected.png variant appended, while BUY
     * takes _one and _ten infixes first.
     */
    private static final class_2960 HISTORY = BeyondGachaC.rl("textures/gui/components/gacha/buttons/history");
    private static final class_2960 INFO = BeyondGachaC.rl("textures/gui/components/gacha/buttons/info");
    private static final class_2960 TRANSFER = BeyondGachaC.rl("textures/gui/components/gacha/buttons/transfer");
    private static final class_2960 BUY = BeyondGachaC.rl("textures/gui/components/gacha/buttons/buy");
    private static final class_2960 CLOSE = BeyondGachaC.rl("textures/gui/components/gacha/buttons/close");
    /**
     * A 32x64 sheet holding two 32x32 frames, and the lower frame is drawn while the icon or badge
     * is hovered.
     */
    private static final class_2960 SERVER_MOD = BeyondGachaC.rl("textures/gui/components/gacha/buttons/server_mod.png");
    private static final class_2960 SERVER_MOD_UPDATE = BeyondGachaC.rl("textures/gui/components/gacha/buttons/server_mod_update.png");
    /**
     * Lives in the config folder's beyond_gacha_c directory; keys are sanitized server keys and
     * values are the last version opened for that server.
     */
    private static final String SERVER_MOD_READ_STATE_FILE = "server_mod_info_read.properties";

    /**
     * Created in method_25426; the buy callbacks read its method_25334 entry at click time, not at
     * build time.
     */
    private ContractList list;

    private final class_2487 contractData;
    /**
     * Never replaced, only updated in place by updatePlayerInfo, because PlayerCoinsAmount keeps a
     * method reference to this object and HistoryScreen receives it directly.
     */
    private final PlayerGachaInfo playerInfo = new PlayerGachaInfo();
    private final String serverUuid;
    /**
     * Banner end in epoch seconds; zero or a negative value makes getBannerTimeLeft fall back to
     * quest-storage timing.
     */
    private final long bannerEndTimestamp;
    private final String serverModInfoText;
    private final String serverModInfoVersion;

    private GifTexture background;
    private MainGuiButton buyOne;
    private MainGuiButton buyTen;
    /**
     * Null until updatePlayerInfo first runs; it is handed to the buy buttons' tooltips when they
     * are built and pushed to them again on each update.
     */
    private class_2561 buttonTooltip;
    /**
     * Cached read state so rendering never touches the disk; it becomes true once the icon is
     * clicked.
     */
    private boolean serverModInfoRead = false;

    public MainGuiScreen(@NotNull class_2487 data, String serverUuid, long bannerEndTimestamp, String serverModInfoText, String serverModInfoVersion) {
        super(class_2561.method_43473());
        this.contractData = data;
        // Null arguments become empty strings so the isBlank checks further down never see null.
        this.serverUuid = serverUuid == null ? "" : serverUuid;
        this.bannerEndTimestamp = bannerEndTimestamp;
        this.serverModInfoText = serverModInfoText == null ? "" : serverModInfoText;
        this.serverModInfoVersion = serverModInfoVersion == null ? "" : serverModInfoVersion;
        // Must run after the text and version fields are assigned, since the check reads both of
        // them.
        this.serverModInfoRead = isServerModInfoVersionRead();
    }

    @Override
    protected void method_25426() {
        // Every size here is a percentage of the screen; on a 480-wide screen getWidthPer(26.67f)
        // gives (int)(4.8 * 26.67) = 128.
        this.method_37063(this.list = new ContractList(field_22787,
                getWidthPer(26.67f),
                getHeightPer(58.5f),
                getWidthPer(7.1f),
                getHeightPer(3.5f),
                getHeightPer(25)
        ));
        // After filling, the list's method_25334 entry, if there is one, decides which contract
        // background gif starts playing; an empty list leaves background null, so only the static
        // layers are drawn.
        this.list.fillContractList(this.contractData);
        this.list.method_25395(this.list.method_48200());
        ContractList.ContractEntry listEntry = this.list.method_25334();
        if(listEntry != null) {
            background = BeyondGachaGifs.getContractBackground(listEntry.getBackground());
            if(background != null) background.play();
        }

        // Reads coins through a method reference, so it always shows whatever updatePlayerInfo
        // last copied into playerInfo.
        this.method_37063(new PlayerCoinsAmount(this,
                getWidthPer(75),
                getHeightPer(2.5f),
                getWidthPer(20),
                getHeightPer(5.625f),
                this.playerInfo::getCoinsAmount
        ));
        this.method_37063(MainGuiButton.builder(
                (button) -> {
                    // Passes this screen as the parent together with the shared playerInfo
                    // instance.
                    field_22787.method_1507(new HistoryScreen(this, this.playerInfo));
                }
        ).pos(
                getWidthPer(25.5f),
                getHeightPer(90.5f)
        ).size(
                getWidthPer(5),
                getHeightPer(8)
        ).setTextures(
                new MainGuiButton.ButtonTexture(
                        HISTORY.method_48331(".png"),
                        HISTORY.method_48331("_selected.png")
                )
        ).setUVSize(32, 32).setTextureXYSize(32, 32).build());
        this.method_37063(MainGuiButton.builder(
                (button) -> {
                    // Only sends a request and opens no screen here, so anything that follows
                    // depends on the server's reply.
                    RequestServerListC2SPacket.send();
                }
        ).pos(
                getWidthPer(16.5f),
                getHeightPer(90.5f)
        ).size(
                getWidthPer(5),
                getHeightPer(8)
        ).setTextures(
                new MainGuiButton.ButtonTexture(
                        TRANSFER.method_48331(".png"),
                        TRANSFER.method_48331("_selected.png")
                )
        ).setUVSize(32, 32).setTextureXYSize(32, 32).build());
        this.method_37063(MainGuiButton.builder(
                (button) -> {
                    field_22787.method_1507(new InfoScreen(this));
                }
        ).pos(
                getWidthPer(7.5f),
                getHeightPer(90.5f)
        ).size(
                getWidthPer(5),
                getHeightPer(8)
        ).setTextures(
                new MainGuiButton.ButtonTexture(
                        INFO.method_48331(".png"),
                        INFO.method_48331("_selected.png")
                )
        ).setUVSize(32, 32).setTextureXYSize(32, 32).build());
        // A click with no selected entry does nothing. With fewer coins than one price, the coin
        // purchase screen opens, keyed by serverUuid; otherwise a confirmation popup for one pull
        // of that contract id opens.
        this.method_37063(buyOne = MainGuiButton.builder(button -> {
            if (list.method_25334() == null) return;

            ContractList.ContractEntry entry = list.method_25334();
            if (playerInfo.getCoinsAmount() < entry.getContract().price()) {
                field_22787.method_1507(new BuyCoinsScreen(this, this.serverUuid));
                return;
            }

            field_22787.method_1507(new ConfirmBuyPopup(entry.getContract().id(), 1, this));
        }).pos(
                getWidthPer(71.1f),
                getHeightPer(89.8f)
        ).size(
                getWidthPer(12.5f),
                getHeightPer(7)
        ).tooltip(class_7919.method_47407(buttonTooltip)).setTextures(
                new MainGuiButton.ButtonTexture(
                        BUY.method_48331("_one.png"),
                        BUY.method_48331("_one_selected.png")
                )
        ).setUVSize(64, 18).setTextureXYSize(64, 18).build());
        // Same flow for ten pulls, which needs ten times the price: at a price of 150 the player
        // needs 1500 coins, and 1499 sends them to the coin screen.
        this.method_37063(buyTen = MainGuiButton.builder(button -> {
            if (list.method_25334() == null) return;

            ContractList.ContractEntry entry = list.method_25334();
            if (playerInfo.getCoinsAmount() < entry.getContract().price() * 10) {
                field_22787.method_1507(new BuyCoinsScreen(this, this.serverUuid));
                return;
            }

            field_22787.method_1507(new ConfirmBuyPopup(entry.getContract().id(), 10, this));
        }).pos(
                getWidthPer(84.5f),
                getHeightPer(89.8f)
        ).size(
                getWidthPer(12.5f),
                getHeightPer(7)
        ).setTextures(
                new MainGuiButton.ButtonTexture(
                        BUY.method_48331("_ten.png"),
                        BUY.method_48331("_ten_selected.png")
                )
        ).tooltip(class_7919.method_47407(buttonTooltip)).setUVSize(64, 18).setTextureXYSize(64, 18).build());
        // Uses the static percentage helpers, which give the same values as the private ones for
        // this screen; the texture is 64x32, but only its 46x29 region is sampled.
        this.method_37063(MainGuiButton.builder(
                (button) -> {
                    this.method_25419();
                }
        ).pos(
                getWidthPer(this, 95.1f),
                getHeightPer(this, 2.5f)
        ).size(
                getWidthPer(this, 4.0f),
                getHeightPer(this, 6.1f)
        ).setUVSize(46, 29).setTextureXYSize(64, 32).setTextures(
                new MainGuiButton.ButtonTexture(
                        CLOSE.method_48331(".png"),
                        CLOSE.method_48331("_selected.png")
                )
        ).build());
    }

    @Override
    public void method_25394(class_332 guiGraphics, int mouseX, int mouseY, float partialTick) {
        // The server-mod icon is drawn after super so it appears above the widgets, and its pose
        // is also pushed forward to z 300.
        super.method_25394(guiGraphics, mouseX, mouseY, partialTick);
        this.renderServerModificationsButton(guiGraphics, mouseX, mouseY);
    }

    @Override
    protected void method_57736(@NotNull class_332 guiGraphics, int x, int y, int width, int height) {
        super.method_57736(guiGraphics, x, y, width, height);
        // The gif frame is stretched over the screen, inset by 1% on every side, sampling its full
        // 512x256 texture.
        if(this.background != null) {
            guiGraphics.method_25293(this.background.getTextureLocation(),
                    getWidthPer(1),
                    getHeightPer(1),
                    this.field_22789 - getWidthPer(1) * 2,
                    this.field_22790 - getHeightPer(1) * 2,
                    0, 0, 512, 256, 512, 256
                    );
        }

        // Blending is turned on only for the translucent side panel, inside its own pose push and
        // pop.
        guiGraphics.method_51448().method_22903();
        RenderSystem.enableBlend();
        guiGraphics.method_25293(LEFT_SIDE_BACKGROUND,
                getWidthPer(1),
                getHeightPer(1),
                getWidthPer(37.5f),
                this.field_22790 - getHeightPer(1) * 2,
                0, 0, 192, 256, 256, 256
        );
        RenderSystem.disableBlend();
        guiGraphics.method_51448().method_22909();


        guiGraphics.method_25293(BANNER.method_48331("_left.png"),
                getWidthPer(1),
                getHeightPer(3.51f),
                getWidthPer(6.25f),
                getHeightPer(25),
                0, 0, 32, 64, 32, 64
        );
        guiGraphics.method_25293(BANNER.method_48331("_right.png"),
                getWidthPer(32),
                getHeightPer(3.51f),
                getWidthPer(6.25f),
                getHeightPer(25),
                0, 0, 32, 64, 32, 64
        );


        // Samples only the 192x142 top-left region of a 256x256 texture.
        guiGraphics.method_25293(BOARD,
                getWidthPer(1),
                getHeightPer(31.25f),
                getWidthPer(37.5f),
                getHeightPer(55.5f),
                0, 0, 192, 142, 256, 256
        );
        guiGraphics.method_25293(BANNER.method_48331("_top.png"),
                getWidthPer(39.8f),
                getHeightPer(3.125f),
                getWidthPer(25.4f),
                getHeightPer(20.3f),
                0, 0, 130, 52, 256, 64
        );
        guiGraphics.method_25293(CLASS,
                getWidthPer(6),
                getHeightPer(46.4f),
                getWidthPer(25),
                getHeightPer(25),
                0, 0, 128, 64, 128, 64
        );


        // Text is drawn under a scale of 1.5 relative to a 512x276 reference size, using this
        // method's width and height parameters. Positions are divided by the scale so they land
        // near 7% and 74% after scaling. With a width of 512, wScale is 1.5 and getWidthPer(7 /
        // 1.5) gives 23, which scales back to about 34, close to 7% of 512.
        guiGraphics.method_51448().method_22903();
        float wScale = 1.5f * width / 512f;
        float hScale = 1.5f * height / 276f;
        guiGraphics.method_51448().method_22905(wScale, hScale, 1);

        // The value is in twentieths of a second and is passed to FormatingUtils for a
        // days-and-hours string.
        long timeLeft = getBannerTimeLeft();
        guiGraphics.method_51439(this.field_22793, class_2561.method_43470("time left: ").method_27696(class_2583.field_24360.method_27704(FONT_TENSURA_LIGHT_GRAY)).method_10852(FormatingUtils.getTimeFormattedDH(timeLeft)),
                getWidthPer(7 / wScale),
                getHeightPer(74 / hScale),
                0x00ffffff,
                false);
        guiGraphics.method_51448().method_22909();
    }

    private void renderServerModificationsButton(class_332 guiGraphics, int mouseX, int mouseY) {
        // Nothing is drawn without server text; isServerModificationsHovered also returns false
        // then, so clicks pass through to the widgets.
        if (!this.hasServerModInfo()) return;

        int x = this.getServerModButtonX();
        int y = this.getServerModButtonY();
        int size = this.getServerModButtonSize();
        int updateX = this.getServerModUpdateX();
        // The badge bobs by a rounded sine offset of -1, 0 or 1 pixel.
        int updateY = this.getServerModUpdateY() + this.getServerModUpdateBobOffset();
        int updateWidth = this.getServerModUpdateWidth();
        int updateHeight = this.getServerModUpdateHeight();
        // Hovering either the icon or the badge selects the lower 32-pixel frame.
        int sourceY = this.isServerModificationsHovered(mouseX, mouseY) ? 32 : 0;

        guiGraphics.method_51448().method_22903();
        guiGraphics.method_51448().method_46416(0.0f, 0.0f, 300.0f);
        RenderSystem.enableBlend();
        guiGraphics.method_25293(SERVER_MOD, x, y, size, size, 0, sourceY, 32, 32, 32, 64);
        // The badge appears only while a non-blank version has not been recorded as read.
        if (this.shouldShowServerModUpdate()) {
            guiGraphics.method_25293(SERVER_MOD_UPDATE, updateX, updateY, updateWidth, updateHeight, 0, 0, 18, 24, 18, 24);
        }
        RenderSystem.disableBlend();
        guiGraphics.method_51448().method_22909();
    }

    /**
     * The hit area is the union of the icon square and the badge rectangle; the badge test uses
     * the Y position without the bob offset, so it can sit a pixel away from where the badge is
     * drawn.
     */
    private boolean isServerModificationsHovered(double mouseX, double mouseY) {
        return this.hasServerModInfo()
                && (this.isInside(mouseX, mouseY, this.getServerModButtonX(), this.getServerModButtonY(), this.getServerModButtonSize(), this.getServerModButtonSize())
                || this.isInside(mouseX, mouseY, this.getServerModUpdateX(), this.getServerModUpdateY(), this.getServerModUpdateWidth(), this.getServerModUpdateHeight()));
    }

    /**
     * Inclusive on every edge, so a point exactly at x + width counts as inside.
     */
    private boolean isInside(double mouseX, double mouseY, int x, int y, int width, int height) {
        return mouseX >= x && mouseX <= x + width && mouseY >= y && mouseY <= y + height;
    }

    private int getServerModButtonX() {
        // The -2 and +4 pixel offsets shift the percentage positions; the badge getters use the
        // same offsets, so the badge keeps its place relative to the icon.
        return this.getWidthPer(95.21f) - 2;
    }

    private int getServerModButtonY() {
        return this.getHeightPer(8.7f) + 4;
    }

    private int getServerModButtonSize() {
        // Math.max keeps sizes at one pixel or more on very small screens, where the percentage
        // would truncate to 0.
        return Math.max(1, this.getHeightPer(7.5f));
    }

    private int getServerModUpdateX() {
        return this.getWidthPer(97.92f) - 2;
    }

    private int getServerModUpdateY() {
        return this.getHeightPer(8.3f) + 4;
    }

    private int getServerModUpdateHeight() {
        return Math.max(1, this.getHeightPer(3.2f));
    }

    private int getServerModUpdateWidth() {
        // Keeps the badge texture's 18:24 aspect ratio: a 12-pixel height gives round(12 * 0.75) =
        // 9.
        return Math.max(1, Math.round(this.getServerModUpdateHeight() * (18f / 24f)));
    }

    private int getServerModUpdateBobOffset() {
        // The sine of method_658 / 220 completes a cycle every 2π·220 ≈ 1382 of that value, and
        // rounding turns it into steps between -1, 0 and 1.
        return Math.round((float) Math.sin(class_156.method_658() / 220.0));
    }

    private boolean hasServerModInfo() {
        return !this.serverModInfoText.isBlank();
    }

    private boolean shouldShowServerModUpdate() {
        return this.hasServerModInfo() && !this.serverModInfoVersion.isBlank() && !this.serverModInfoRead;
    }

    /**
     * Missing text or version counts as read, so no badge appears. Otherwise the version is
     * compared with the stored value for this server's key; a missing key yields null and
     * therefore reads as unread.
     */
    private boolean isServerModInfoVersionRead() {
        if (!this.hasServerModInfo() || this.serverModInfoVersion.isBlank()) {
            return true;
        }

        Properties properties = this.loadServerModReadState();
        return this.serverModInfoVersion.equals(properties.getProperty(this.getServerModReadKey()));
    }

    /**
     * Loads the whole file and writes it back with one key changed, so entries for other servers
     * are kept. The in-memory flag is set even if saving fails, which hides the badge for this
     * screen instance only.
     */
    private void markServerModInfoRead() {
        if (!this.hasServerModInfo() || this.serverModInfoVersion.isBlank()) {
            this.serverModInfoRead = true;
            return;
        }

        Properties properties = this.loadServerModReadState();
        properties.setProperty(this.getServerModReadKey(), this.serverModInfoVersion);
        this.saveServerModReadState(properties);
        this.serverModInfoRead = true;
    }

    /**
     * A missing file gives empty properties. A read error is logged, and whatever was loaded
     * before the failure is returned, which makes the version look unread.
     */
    private Properties loadServerModReadState() {
        Properties properties = new Properties();
        Path path = this.getServerModReadStatePath();
        if (!Files.exists(path)) {
            return properties;
        }

        try (InputStream stream = Files.newInputStream(path)) {
            properties.load(stream);
        } catch (IOException exception) {
            BeyondGachaC.LOGGER.warn("Unable to read server mod info read state {}", path, exception);
        }
        return properties;
    }

    /**
     * Creates the parent directory first; any IO error is only logged and never reaches the click
     * handler.
     */
    private void saveServerModReadState(Properties properties) {
        Path path = this.getServerModReadStatePath();
        try {
            if (!Files.exists(path.getParent())) {
                Files.createDirectories(path.getParent());
            }

            try (OutputStream stream = Files.newOutputStream(path)) {
                properties.store(stream, "Beyond Gacha server mod info read state");
            }
        } catch (IOException exception) {
            BeyondGachaC.LOGGER.warn("Unable to save server mod info read state {}", path, exception);
        }
    }

    private Path getServerModReadStatePath() {
        return Platform.getConfigFolder().resolve("beyond_gacha_c").resolve(SERVER_MOD_READ_STATE_FILE);
    }

    /**
     * Prefers serverUuid, then field_3761 of method_1558() when that is non-null, then "local".
     * Characters other than letters, digits, dot, underscore and hyphen become underscores, so
     * "a:b c" becomes "a_b_c" and avoids characters that properties files treat specially.
     */
    private String getServerModReadKey() {
        String key = this.serverUuid;
        net.minecraft.class_310 minecraft = net.minecraft.class_310.method_1551();
        if (key.isBlank() && minecraft.method_1558() != null) {
            key = minecraft.method_1558().field_3761;
        }
        if (key.isBlank()) {
            key = "local";
        }
        return key.replaceAll("[^A-Za-z0-9._-]", "_");
    }

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        // Only the left button (0) over the icon or badge is handled here. The read state is saved
        // before InfoScreen opens with the server text, so returning to this screen shows no
        // badge. The click is consumed even when field_22787 is null.
        if (button == 0 && this.isServerModificationsHovered(mouseX, mouseY)) {
            if (this.field_22787 != null) {
                this.field_22787.method_1483().method_4873(class_1109.method_4758(BeyondGachaSounds.GUI_BUTTON_PRESS.get(), 1.0f));
                this.markServerModInfoRead();
                this.field_22787.method_1507(new InfoScreen(this, this.serverModInfoText));
            }
            return true;
        }

        return super.method_25402(mouseX, mouseY, button);
    }

    @Override
    public void method_25419() {
        super.method_25419();
    }

    @Override
    public boolean method_25421() {
        return false;
    }

    public PlayerGachaInfo getPlayerInfo() {
        return playerInfo;
    }

    public String getServerUuid() {
        return serverUuid;
    }

    /**
     * Stops the previous gif before swapping; an unknown location yields null, and then no
     * background is drawn.
     */
    public void setBackground(class_2960 location) {
        if(this.background != null) this.background.stop();
        this.background = BeyondGachaGifs.getContractBackground(location);
        if(background == null) return;
        this.background.play();
    }

    /**
     * Accepts either a tag that wraps the data under player_info or the data itself. Decode errors
     * are logged and any partial result is used; when there is no result at all, a new
     * PlayerGachaInfo is taken and its defaults are copied.
     */
    public void updatePlayerInfo(@NotNull class_2487 tag) {
        BeyondGachaC.LOGGER.warn("Gacha NBT: {}", tag.toString());
        PlayerGachaInfo newInfo = PlayerGachaInfo.CODEC.decode(class_2509.field_11560, tag.method_10545("player_info") ? tag.method_10580("player_info") : tag)
                .resultOrPartial(s -> BeyondGachaC.LOGGER.warn("Error while reading player info: {}", s))
                .map(Pair::getFirst)
                .orElseGet(PlayerGachaInfo::new);
        newInfo.setPlayerUUID(net.minecraft.class_310.method_1551().field_1724.method_5667());

        // The UUID comes from field_1724 of method_1551(), which must be non-null when this runs.
        this.playerInfo.setPlayerUUID(net.minecraft.class_310.method_1551().field_1724.method_5667());
        this.playerInfo.setCoinsAmount(newInfo.getCoinsAmount());
        this.playerInfo.setSoulsAmount(newInfo.getSoulsAmount());
        this.playerInfo.setAmountWithoutLegendary(newInfo.getAmountWithoutLegendary());
        this.playerInfo.setBuyHistory(newInfo.getBuyHistory());

        // The pity counter is 80 minus the pulls since the last legendary: after 23 such pulls the
        // tooltip shows 57.
        this.buttonTooltip = class_2561.method_43469("beyond_gacha_c.gui.to_legendary",
                        class_2561.method_43470(Integer.toString(80 - this.playerInfo.getAmountWithoutLegendary())).method_27696(class_2583.field_24360.method_27704(FONT_TENSURA_BLUE)))
                .method_27694(style -> style.method_27704(FONT_TENSURA_LIGHT_GRAY));

        // buyOne and buyTen are created together in method_25426, so checking one covers both;
        // before that runs, only buttonTooltip is stored.
        if(this.buyOne != null) {
            this.buyOne.method_47400(class_7919.method_47407(this.buttonTooltip));
            this.buyTen.method_47400(class_7919.method_47407(this.buttonTooltip));
        }

        // method_41843 is called only when the tag carries a fresh_heroes key.
        if(!tag.method_10545("fresh_heroes")) return;
        this.method_41843();
    }

    /**
     * A positive end timestamp gives the seconds left, clamped at 0, times 20: a banner ending
     * 3600 s from now yields 72000. Otherwise, without field_22787 or its field_1687, the result
     * is 0.
     */
    private long getBannerTimeLeft() {
        if (this.bannerEndTimestamp > 0L) {
            long nowTimestampSeconds = Instant.now().getEpochSecond();
            long secondsLeft = Math.max(0L, this.bannerEndTimestamp - nowTimestampSeconds);
            return secondsLeft * 20L;
        }

        if(this.field_22787 == null || this.field_22787.field_1687 == null) return 0L;

        // Fallback: getUpdatedAt minus method_8510 of field_1687, plus the remaining days of a
        // 45-day cycle at 1,728,000 per day; day 45 adds one day and day 1 adds forty-five.
        int totalDays = 45;

        return ClientQuestStorage.getUpdatedAt() - this.field_22787.field_1687.method_8510() + (totalDays - ClientQuestStorage.getCurrentDay()+ 1) * 24L * 60 * 60 * 20;
    }

    /**
     * The truncating cast rounds toward zero, so 33.3% of 100 gives 33.
     */
    private int getWidthPer(float per) {
        return (int) (this.field_22789 / 100f * per);
    }
    private int getHeightPer(float per) {
        return (int) (this.field_22790 / 100f * per);
    }

    /**
     * Static forms for use with any screen, using the same formula as the private helpers.
     */
    public static int getWidthPer(@NotNull class_437 screen, float per) {
        return (int) (screen.field_22789 / 100f * per);
    }
    public static int getHeightPer(@NotNull class_437 screen, float per) {
        return (int) (screen.field_22790 / 100f * per);
    }
}
