/*
 * Draws a daily-rewards panel of 21 reward slots over a scaled 512x256 background image, with
 * navigation buttons, a countdown header and a join-popup toggle, and sends claim or toggle
 * packets when they are clicked. Layout is written in background-image coordinates and converted
 * to screen pixels by the guiX/guiY/guiW/guiH helpers, so drawing and hit testing share the same
 * rectangles. Slot states come from the PlayerGachaInfo snapshot in one of two modes: API mode
 * uses claimed-day and can-claim flags, and local mode compares a slot's index with curToClaim.
 * updatePlayerInfo swaps the snapshot, and showGrantedCharacters queues fullscreen character art
 * that takes over drawing and clicks until each image is dismissed.
 */
package com.quateto.gui.gacha;

import com.quateto.BeyondGachaC;
import com.quateto.database.contracts.Hero;
import com.quateto.database.playerInfo.PlayerGachaInfo;
import com.quateto.gui.component.MainGuiButton;
import com.quateto.gui.tensura.IPlayerInfoGUI;
import com.quateto.network.packets.c2s.ClaimDailyRewardC2SPacket;
import com.quateto.network.packets.c2s.OpenContractsGuiC2SPacket;
import com.quateto.network.packets.c2s.OpenGachaGuiC2SPacket;
import com.quateto.network.packets.c2s.ToggleDailyPopupC2SPacket;
import com.quateto.quest.DailyReward;
import com.quateto.quest.DailyRewardsRepository;
import com.quateto.quest.reward.CharacterReward;
import com.quateto.quest.reward.CoinsReward;
import com.quateto.quest.reward.SoulsReward;
import com.quateto.quest.runtime.ClientQuestStorage;
import com.quateto.utils.FormatingUtils;

import java.time.Instant;
import java.util.List;
import java.util.Stack;

import net.minecraft.class_2561;
import net.minecraft.class_2583;
import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_437;
import net.minecraft.class_5250;

public class DailyRewardsScreen extends class_437 implements IPlayerInfoGUI {
    private static final class_2960 BACKGROUND =
            BeyondGachaC.rl("textures/gui/components/rewards/rewards.png");
    private static final class_2960 DEPLOY =
            BeyondGachaC.rl("textures/gui/components/rewards/deploy");
    private static final class_2960 SUMMON =
            BeyondGachaC.rl("textures/gui/components/rewards/summon");
    private static final class_2960 CLOSE =
            BeyondGachaC.rl("textures/gui/components/gacha/buttons/close");

    private static final class_2960 REWARD_HAVER =
            BeyondGachaC.rl("textures/gui/components/rewards/reward_haver.png");
    private static final class_2960 REWARD_HAVER_BIG =
            BeyondGachaC.rl("textures/gui/components/rewards/reward_haver_big.png");
    private static final class_2960 POPUP_TOGGLE =
            BeyondGachaC.rl("textures/gui/components/rewards/popup_toggle.png");

    /**
     * Screen that method_25419 reopens, so closing this one goes back to it.
     */
    private final class_437 mainScreen;
    private PlayerGachaInfo info;
    /**
     * Zero-based slot index to claim in local mode, one less than getCurDailyToClaim: a value of 5
     * gives 4, so slots 0..3 count as claimed, slot 4 as claimable and slots 5 and up as locked.
     */
    private int curToClaim;
    /**
     * Queued fullscreen character images; only the top one is drawn, and each click or key 256
     * pops one.
     */
    private Stack<class_2960> characters = new Stack<>();
    /**
     * Mouse position saved at the start of each render, so the hover checks in the slot and toggle
     * drawing can use it.
     */
    private int lastMouseX;
    private int lastMouseY;

    public DailyRewardsScreen(class_437 mainGui, PlayerGachaInfo info) {
        super(class_2561.method_43473());
        this.mainScreen = mainGui;
        this.info = info;
        // The clamp keeps a value of 0 from giving index -1.
        this.curToClaim = Math.max(0, info.getCurDailyToClaim() - 1);
    }

    @Override
    protected void method_25426() {
        // The button's position and size are given in image coordinates, so it stays aligned with
        // the scaled background.
        method_37063(MainGuiButton.builder(it -> OpenContractsGuiC2SPacket.send())
                .pos(guiX(19), guiY(67))
                .size(guiW(107), guiH(21))
                .setUVSize(107, 21)
                .setTextureXYSize(107, 21)
                .setTextures(new MainGuiButton.ButtonTexture(
                        DEPLOY.method_48331(".png"),
                        DEPLOY.method_48331("_selected.png")
                ))
                .build());

        method_37063(MainGuiButton.builder(it -> OpenGachaGuiC2SPacket.send())
                .pos(guiX(19), guiY(90))
                .size(guiW(107), guiH(21))
                .setUVSize(107, 21)
                .setTextureXYSize(107, 21)
                .setTextures(new MainGuiButton.ButtonTexture(
                        SUMMON.method_48331(".png"),
                        SUMMON.method_48331("_selected.png")
                ))
                .build());

        // Unlike the other buttons, the close button is placed by screen percentages rather than
        // image coordinates.
        method_37063(MainGuiButton.builder(it -> method_25419())
                .pos(
                        MainGuiScreen.getWidthPer(this, 95.1f),
                        MainGuiScreen.getHeightPer(this, 2.5f)
                )
                .size(
                        MainGuiScreen.getWidthPer(this, 4.0f),
                        MainGuiScreen.getHeightPer(this, 6.1f)
                )
                .setUVSize(46, 29)
                .setTextureXYSize(64, 32)
                .setTextures(new MainGuiButton.ButtonTexture(
                        CLOSE.method_48331(".png"),
                        CLOSE.method_48331("_selected.png")
                ))
                .build());
    }

    @Override
    protected void method_57736(class_332 guiGraphics, int x, int y, int width, int height) {
        // While granted characters are queued, only the top character art is shown
        if (!characters.empty()) {
            // The art fills the background rectangle, sampling a 910x512 region of a 1024x512
            // texture.
            guiGraphics.method_25293(
                    characters.peek(),
                    bgX(), bgY(),
                    bgW(), bgH(),
                    0.0f, 0.0f,
                    910, 512,
                    1024, 512
            );
            return;
        }
        // The pose is translated to the background origin and scaled, so the 512x256 image is
        // drawn in its own pixel coordinates.
        super.method_57736(guiGraphics, x, y, width, height);
        guiGraphics.method_51448().method_22903();
        guiGraphics.method_51448().method_46416(bgX(), bgY(), 0.0f);
        guiGraphics.method_51448().method_22905(bgScaleX(), bgScaleY(), 1.0f);
        guiGraphics.method_25293(BACKGROUND, 0, 0, 512, 256, 0.0f, 0.0f, 512, 256, 512, 256);
        guiGraphics.method_51448().method_22909();

        drawDailyRewardsHeader(guiGraphics);
        drawPopupToggle(guiGraphics);

        // Seven columns by three rows give days 1 to 21, with day = row * 7 + col + 1 (row 2, col
        // 6 is day 21); days missing from the repository are skipped.
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 7; col++) {
                int day = row * 7 + col + 1;
                DailyReward reward = DailyRewardsRepository.getRewards().get(day);
                if (reward == null) continue;
                // Legendary characters get the gold card; other characters and unknown reward
                // kinds get the purple card.
                var texture = BeyondGachaC.rl(switch (reward.reward()) {
                    case CoinsReward ignored -> "textures/gui/components/rewards/coin.png";
                    case SoulsReward ignored -> "textures/gui/components/rewards/soul.png";
                    case CharacterReward c -> c.getQuality() == Hero.Quality.LEGENDARY
                            ? "textures/gui/components/rewards/goldcard.png"
                            : "textures/gui/components/rewards/purplecard.png";
                    default -> "textures/gui/components/rewards/purplecard.png";
                });
                // Reward kinds without an amount show 1.
                int amount = switch (reward.reward()) {
                    case CoinsReward coinsReward -> coinsReward.getAmount();
                    case SoulsReward soulsReward -> soulsReward.getAmount();
                    case CharacterReward characterReward -> characterReward.getAmount();
                    default -> 1;
                };
                drawRewardSlot(guiGraphics, day, texture, amount);
            }
        }
    }

    private void drawDailyRewardsHeader(class_332 guiGraphics) {
        drawCenteredTextAtImagePos(
                guiGraphics,
                class_2561.method_43470("time left: ")
                        .method_27696(class_2583.field_24360.method_27704(MainGuiScreen.FONT_TENSURA_LIGHT_GRAY))
                        .method_10852(getTimeLeftText()),
                72, 46,
                1.2f
        );
        // The second header line with the day number and claim status appears only in API mode.
        if (info.isApiDailyRewards()) {
            drawCenteredTextAtImagePos(
                    guiGraphics,
                    getApiStatusText(),
                    72, 57,
                    1.2f
            );
        }
    }

    private void drawPopupToggle(class_332 guiGraphics) {
        RewardRect rect = getPopupToggleRect();
        boolean hovered = rect.contains(lastMouseX, lastMouseY);
        // Sprite sheet frames: enabled (0, 1 hovered), disabled (2, 3 hovered)
        int frame = info.getDailyPopup()
                ? (hovered ? 1 : 0)
                : (hovered ? 3 : 2);

        guiGraphics.method_51448().method_22903();
        guiGraphics.method_51448().method_46416(bgX(), bgY(), 0.0f);
        guiGraphics.method_51448().method_22905(bgScaleX(), bgScaleY(), 1.0f);
        // Drawn at image position (10, 233) with size 38x13, matching getPopupToggleRect; frame *
        // 13 selects one of the four 13-pixel rows of the 38x52 sheet.
        guiGraphics.method_25290(POPUP_TOGGLE, 10, 233, 0.0f, frame * 13, 38, 13, 38, 52);
        guiGraphics.method_51448().method_22909();
    }

    /**
     * API mode counts down to the server-supplied end time in real seconds; local mode counts down
     * to the end of the 45-day cycle using world ticks.
     */
    private class_2561 getTimeLeftText() {
        if (info.isApiDailyRewards()) {
            if (!info.isDailyRewardsActive()) {
                return class_2561.method_43470("inactive")
                        .method_27696(class_2583.field_24360.method_27704(MainGuiScreen.FONT_TENSURA_LIGHT_GRAY));
            }
            long endsAtTimecode = info.getDailyRewardEndsAtTimecode();
            if (endsAtTimecode <= 0L) {
                return class_2561.method_43470("unknown")
                        .method_27696(class_2583.field_24360.method_27704(MainGuiScreen.FONT_TENSURA_LIGHT_GRAY));
            }
            // Seconds are clamped at zero and multiplied by 20 because the formatters take ticks;
            // for example 90000 s becomes 1,800,000 ticks and, being over a day, uses the
            // days/hours format.
            long secondsLeft = Math.max(0L, endsAtTimecode - Instant.now().getEpochSecond());
            long ticksLeft = secondsLeft * 20L;
            return secondsLeft >= 86400L
                    ? FormatingUtils.getTimeFormattedDH(ticksLeft)
                    : FormatingUtils.getTimeFormattedHMS(ticksLeft);
        }

        // Local mode needs a world for its game time, so without one it shows "unknown".
        if (this.field_22787 == null || this.field_22787.field_1687 == null) {
            return class_2561.method_43470("unknown")
                    .method_27696(class_2583.field_24360.method_27704(MainGuiScreen.FONT_TENSURA_LIGHT_GRAY));
        }

        // Remaining days of the 45-day cycle, converted to ticks
        long timeLeft = ClientQuestStorage.getUpdatedAt() - this.field_22787.field_1687.method_8510() +
                (45 - ClientQuestStorage.getCurrentDay() + 1) * 24L * 60L * 60L * 20L;
        // The first term is minus the ticks elapsed since ClientQuestStorage.getUpdatedAt; on day
        // 45, just after that update, the result is (45 - 45 + 1) * 1,728,000 = 1,728,000 ticks,
        // one day.
        return FormatingUtils.getTimeFormattedDH(timeLeft);
    }

    /**
     * Builds "day N" followed by " inactive", " ready" or " claimed today", with the blue color
     * only on the number and on " ready".
     */
    private class_5250 getApiStatusText() {
        class_5250 status = class_2561.method_43470("day ")
                .method_27696(class_2583.field_24360.method_27704(MainGuiScreen.FONT_TENSURA_LIGHT_GRAY))
                .method_10852(class_2561.method_43470(String.valueOf(info.getCurDailyToClaim()))
                        .method_27696(class_2583.field_24360.method_27704(MainGuiScreen.FONT_TENSURA_BLUE)));

        if (!info.isDailyRewardsActive()) {
            return status.method_10852(class_2561.method_43470(" inactive")
                    .method_27696(class_2583.field_24360.method_27704(MainGuiScreen.FONT_TENSURA_LIGHT_GRAY)));
        }

        return status.method_10852(class_2561.method_43470(info.canClaimDailyToday() ? " ready" : " claimed today")
                .method_27696(class_2583.field_24360.method_27704(
                        info.canClaimDailyToday()
                                ? MainGuiScreen.FONT_TENSURA_BLUE
                                : MainGuiScreen.FONT_TENSURA_LIGHT_GRAY
                )));
    }

    /**
     * Draws in this order: hover highlight, reward icon, then one state overlay; claimed is tested
     * first, so a claimed slot never shows a lock or border.
     */
    private void drawRewardSlot(class_332 guiGraphics, int day, class_2960 texture, int amount) {
        int index = day - 1;
        var rect = getRewardRect(day);
        var imageRect = getRewardImageRect(day);
        boolean isHovered = rect.contains(lastMouseX, lastMouseY);

        guiGraphics.method_51448().method_22903();
        guiGraphics.method_51448().method_46416(bgX(), bgY(), 0.0f);
        guiGraphics.method_51448().method_22905(bgScaleX(), bgScaleY(), 1.0f);

        if (isHovered) {
            // Day 21 uses the big highlight texture to fit its 57x47 slot.
            var hoverTex = day == 21 ? REWARD_HAVER_BIG : REWARD_HAVER;
            guiGraphics.method_25290(
                    hoverTex,
                    imageRect.x(), imageRect.y(),
                    0.0f, 0.0f,
                    imageRect.w(), imageRect.h(),
                    imageRect.w(), imageRect.h()
            );
        }

        // Day 21 uses the large slot with its own offsets
        int iconX = day == 21 ? imageRect.x() + 17 : imageRect.x() + 14;
        int iconY = day == 21 ? imageRect.y() + 13 : imageRect.y() + 10;
        int iconW = getIconImageW(day);
        int iconH = getIconImageH(day);
        // The check and lock marks sit at the slot's lower right, with larger offsets for the big
        // day-21 slot.
        int checkX = day == 21 ? imageRect.x() + 38 : imageRect.x() + 31;
        int checkY = day == 21 ? imageRect.y() + 32 : imageRect.y() + 26;
        guiGraphics.method_25290(texture, iconX, iconY, 0.0f, 0.0f, iconW, iconH, iconW, iconH);
        if (isRewardClaimed(day, index)) {
            guiGraphics.method_25290(
                    BeyondGachaC.rl("textures/gui/components/rewards/yes_icon.png"),
                    checkX, checkY,
                    0.0f, 0.0f,
                    iconW, iconH,
                    iconW, iconH
            );
        } else if (isRewardLocked(day, index)) {
            // A translucent dark fill dims a locked slot before the lock icon is drawn.
            guiGraphics.method_25294(imageRect.x(), imageRect.y(), imageRect.x() + imageRect.w(), imageRect.y() + imageRect.h(), 0x90000000);
            guiGraphics.method_25290(
                    BeyondGachaC.rl("textures/gui/components/rewards/lock.png"),
                    checkX, checkY,
                    0.0f, 0.0f,
                    iconW, iconH,
                    iconW, iconH
            );
        } else if (isRewardClaimable(day, index)) {
            // Only the claimable slot gets a border, so it stands out from the others.
            drawSlotBorder(guiGraphics, imageRect.x(), imageRect.y(), imageRect.x() + imageRect.w(), imageRect.y() + imageRect.h(), 0xB0FFD24A);
        }
        guiGraphics.method_51448().method_22909();

        // Called after the pose is popped because drawCenteredTextAtImagePos converts image
        // coordinates itself; inside the translated pose the offset would apply twice.
        drawAmount(guiGraphics, day, amount);
    }

    private void drawAmount(class_332 guiGraphics, int day, int amount) {
        class_5250 text = class_2561.method_43470(String.valueOf(amount))
                .method_27696(class_2583.field_24360.method_27704(MainGuiScreen.FONT_TENSURA_LIGHT_GRAY));
        var imageRect = getRewardImageRect(day);
        float centerX = imageRect.x() + (imageRect.w() / 2.0f);
        // The amount sits below the icon and is centered on the slot's width.
        float y = imageRect.y() + (day == 21 ? 33 : 24);
        float scale = day == 21 ? 0.9f : 0.8f;
        drawCenteredTextAtImagePos(guiGraphics, text, centerX, y, scale);
    }

    /**
     * In API mode a day is claimed if it is at or below the last claimed day or listed as claimed;
     * in local mode, if its index is below curToClaim.
     */
    private boolean isRewardClaimed(int day, int index) {
        if (info.isApiDailyRewards()) {
            return day <= info.getDailyRewardLastClaimedDay() || info.hasClaimedDailyRewardDay(day);
        }
        return index < curToClaim;
    }

    /**
     * In API mode only the current day can be claimable, and only while rewards are active,
     * today's claim is still open and the day isn't already claimed.
     */
    private boolean isRewardClaimable(int day, int index) {
        if (info.isApiDailyRewards()) {
            return info.isDailyRewardsActive() && info.canClaimDailyToday()
                    && day == info.getCurDailyToClaim() && !isRewardClaimed(day, index);
        }
        return index == curToClaim;
    }

    /**
     * API mode locks every slot while rewards are inactive, never locks a claimed slot, locks
     * future days, and locks the current day once today's claim is used; for example, with current
     * day 5 and no claim left, day 5 is locked and days 6 to 21 stay locked.
     */
    private boolean isRewardLocked(int day, int index) {
        if (info.isApiDailyRewards()) {
            if (!info.isDailyRewardsActive()) {
                return true;
            }
            if (isRewardClaimed(day, index)) {
                return false;
            }
            if (day > info.getCurDailyToClaim()) {
                return true;
            }
            return day == info.getCurDailyToClaim() && !info.canClaimDailyToday();
        }
        return index > curToClaim;
    }

    /**
     * Draws four one-pixel lines along the inside edges of the rectangle.
     */
    private void drawSlotBorder(class_332 guiGraphics, int xs, int ys, int xe, int ye, int color) {
        guiGraphics.method_25294(xs, ys, xe, ys + 1, color);
        guiGraphics.method_25294(xs, ye - 1, xe, ye, color);
        guiGraphics.method_25294(xs, ys, xs + 1, ye, color);
        guiGraphics.method_25294(xe - 1, ys, xe, ye, color);
    }

    @Override
    public void method_25394(class_332 guiGraphics, int mouseX, int mouseY, float partialTick) {
        lastMouseX = mouseX;
        lastMouseY = mouseY;
        if (!characters.empty()) {
            method_25420(guiGraphics, mouseX, mouseY, partialTick);
            return;
        }

        super.method_25394(guiGraphics, mouseX, mouseY, partialTick);
        renderPopupToggleTooltip(guiGraphics, mouseX, mouseY);
    }

    /**
     * Shown only while the mouse is over the toggle, and it reports the current popup setting.
     */
    private void renderPopupToggleTooltip(class_332 guiGraphics, int mouseX, int mouseY) {
        if (!getPopupToggleRect().contains(mouseX, mouseY)) return;
        var status = class_2561.method_43470(info.getDailyPopup() ? "yes" : "no")
                .method_27696(class_2583.field_24360.method_27704(
                        info.getDailyPopup()
                                ? MainGuiScreen.FONT_TENSURA_BLUE
                                : MainGuiScreen.FONT_TENSURA_GRAY
                ));
        var tooltip = class_2561.method_43470("should the daily rewards screen popup when you join: ")
                .method_27696(class_2583.field_24360.method_27704(MainGuiScreen.FONT_TENSURA_LIGHT_GRAY))
                .method_10852(status);
        guiGraphics.method_51434(this.field_22793, List.of(tooltip), mouseX, mouseY);
    }

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        // With art queued, a click only dismisses the top image and is consumed.
        if (!characters.empty()) {
            characters.pop();
            return true;
        }
        // The local setting is flipped before the packet is sent, so the toggle sprite changes at
        // once.
        if (button == 0 && getPopupToggleRect().contains(mouseX, mouseY)) {
            boolean enabled = !info.getDailyPopup();
            info.setDailyPopup(enabled);
            ToggleDailyPopupC2SPacket.send(enabled);
            return true;
        }
        // In API mode a click can't claim unless rewards are active, today's claim is open and the
        // current day is positive.
        if (info.isApiDailyRewards() && (!info.isDailyRewardsActive() || !info.canClaimDailyToday() || info.getCurDailyToClaim() <= 0)) {
            return super.method_25402(mouseX, mouseY, button);
        }
        int day = info.getCurDailyToClaim();
        if (day <= 0) {
            return super.method_25402(mouseX, mouseY, button);
        }
        // Only a click on the current day's slot sends the claim; no local state changes here, and
        // the click still goes on to super so the buttons receive it.
        var rect = getRewardRect(day);
        if (rect.contains(mouseX, mouseY)) {
            ClaimDailyRewardC2SPacket.send();
        }
        return super.method_25402(mouseX, mouseY, button);
    }

    private RewardRect getPopupToggleRect() {
        // Uses the same image rectangle the toggle sprite is drawn at, so hover and clicks match
        // the drawing.
        int x1 = guiX(10);
        int y1 = guiY(233);
        int w = guiW(38);
        int h = guiH(13);
        return new RewardRect(x1, y1, x1 + w, y1 + h);
    }

    /**
     * Scales a slot's image rectangle to screen pixels; x1 + w is used rather than scaling the
     * right edge on its own.
     */
    private RewardRect getRewardRect(int day) {
        RewardRectImage imageRect = getRewardImageRect(day);
        int x1 = guiX(imageRect.x());
        int y1 = guiY(imageRect.y());
        int w = guiW(imageRect.w());
        int h = guiH(imageRect.h());
        return new RewardRect(x1, y1, x1 + w, y1 + h);
    }

    /**
     * Day 9 has index 8, so row 1 and column 1, giving x = 168 + 47 = 215 and y = 69 + 51 = 120;
     * day 21 is a fixed larger slot instead of the grid's (450, 171).
     */
    private RewardRectImage getRewardImageRect(int day) {
        if (day == 21) {
            return new RewardRectImage(450, 174, 57, 47);
        }
        int index = day - 1;
        int row = index / 7;
        int col = index % 7;
        int x = 168 + (47 * col);
        int y = 69 + (51 * row);
        return new RewardRectImage(x, y, 42, 36);
    }

    private int getIconImageW(int day) {
        return day == 21 ? 23 : 15;
    }

    private int getIconImageH(int day) {
        return day == 21 ? 19 : 13;
    }

    /**
     * The background rectangle is inset by 1% of the screen on each side; bgW and bgH subtract
     * both margins.
     */
    private int bgX() {
        return MainGuiScreen.getWidthPer(this, 1.0f);
    }

    private int bgY() {
        return MainGuiScreen.getHeightPer(this, 1.0f);
    }

    private int bgW() {
        return this.field_22789 - (MainGuiScreen.getWidthPer(this, 1.0f) * 2);
    }

    private int bgH() {
        return this.field_22790 - (MainGuiScreen.getHeightPer(this, 1.0f) * 2);
    }

    /**
     * Screen pixels per image pixel; a background 1024 pixels wide gives 2.0.
     */
    private float bgScaleX() {
        return bgW() / 512.0f;
    }

    private float bgScaleY() {
        return bgH() / 256.0f;
    }

    /**
     * Maps an image x to the screen; at scale 2.0 with bgX 10, image x 168 becomes 10 + 336 = 346.
     */
    private int guiX(float imageX) {
        return bgX() + Math.round(imageX * bgScaleX());
    }

    private int guiY(float imageY) {
        return bgY() + Math.round(imageY * bgScaleY());
    }

    private int guiW(float imageW) {
        return Math.round(imageW * bgScaleX());
    }

    private int guiH(float imageH) {
        return Math.round(imageH * bgScaleY());
    }

    private void drawCenteredTextAtImagePos(class_332 guiGraphics, class_2561 text, float centerImageX, float imageY, float scaleMultiplier) {
        float scaleX = bgScaleX() * scaleMultiplier;
        float scaleY = bgScaleY() * scaleMultiplier;
        int centerScreenX = guiX(centerImageX);
        int screenY = guiY(imageY);
        // Text is drawn inside a scaled pose, so the screen position is divided by the scale; half
        // the scaled text width is taken off to center it. At scale 2.0, center 400 and width 50,
        // drawX = (400 - 50) / 2 = 175.
        float drawX = (centerScreenX - (this.field_22793.method_27525(text) * scaleX / 2.0f)) / scaleX;
        float drawY = screenY / scaleY;
        guiGraphics.method_51448().method_22903();
        guiGraphics.method_51448().method_22905(scaleX, scaleY, 1.0f);
        guiGraphics.method_51439(this.field_22793, text, Math.round(drawX), Math.round(drawY), 0xFFFFFF, false);
        guiGraphics.method_51448().method_22909();
    }

    /**
     * Screen-space rectangle whose hit test includes its edges.
     */
    private record RewardRect(int x1, int y1, int x2, int y2) {
        private boolean contains(double mouseX, double mouseY) {
            return mouseX >= x1 && mouseX <= x2 && mouseY >= y1 && mouseY <= y2;
        }
    }

    /**
     * Rectangle in background-image pixels, before scaling.
     */
    private record RewardRectImage(int x, int y, int w, int h) {
    }

    @Override
    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        // With art queued, key 256 pops one image and is not passed on to super.
        if (keyCode == 256 && !characters.empty()) {
            characters.pop();
            return false;
        }
        return super.method_25404(keyCode, scanCode, modifiers);
    }

    @Override
    public void method_25419() {
        field_22787.method_1507(mainScreen);
    }

    @Override
    public void updatePlayerInfo(PlayerGachaInfo newInfo) {
        // The local-mode index is recalculated the same way as in the constructor, so slot states
        // follow the new snapshot.
        this.info = newInfo;
        this.curToClaim = Math.max(0, newInfo.getCurDailyToClaim() - 1);
    }

    /**
     * Entries are pushed in the given stack's iteration order, bottom first, so its top hero ends
     * on top and is shown first; new images go above any still queued.
     */
    public void showGrantedCharacters(Stack<Hero> characters) {
        for (var hero : characters) {
            this.characters.push(BeyondGachaC.rl("textures/gui/hero/fullscreen/").method_48331(hero.id().method_12832()).method_48331(".png"));
        }
    }
}
