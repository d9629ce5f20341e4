/*
 * Shows a player's contract purchase history five entries at a time over a framed background with
 * two animated flame sprites. The constructor fixes the page count from the history size. Init
 * fetches and starts the flame animation and adds next, previous and close buttons whose handlers
 * only change page or leave. The background render pass then reads page to pick which slice of
 * getBuyHistory to draw. Positions and sizes are percentages of the screen taken through the
 * MainGuiScreen helpers, so the layout follows the window size.
 */
package com.quateto.gui.gacha;

import com.quateto.BeyondGachaC;
import com.quateto.database.playerInfo.PlayerGachaInfo;
import com.quateto.gui.component.MainGuiButton;
import com.quateto.gui.component.contract.BoughtContractInfo;
import com.quateto.gui.component.gif.BeyondGachaGifs;
import com.quateto.gui.component.gif.GifTexture;

import java.time.ZoneId;
import java.time.format.DateTimeFormatter;

import net.minecraft.class_2561;
import net.minecraft.class_2583;
import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_437;

public class HistoryScreen extends class_437 {
    public static final class_2960 FLAME_GIF = BeyondGachaC.rl("textures/gui/components/gacha/history/flame.gif");

    private static final class_2960 BACKGROUND = BeyondGachaC.rl("textures/gui/components/gacha/history/background.png");

    /**
     * Base paths without an extension; init appends ".png" and "_selected.png" to get the idle and
     * highlighted button textures.
     */
    private static final class_2960 NEXT = BeyondGachaC.rl("textures/gui/components/gacha/history/next");
    private static final class_2960 PREV = BeyondGachaC.rl("textures/gui/components/gacha/history/prev");
    private static final class_2960 CLOSE = BeyondGachaC.rl("textures/gui/components/gacha/history/exit");

    /**
     * Formats purchase times in the system's default zone, so the same entry can show a different
     * clock time on machines set to other zones.
     */
    private static final DateTimeFormatter DTF = DateTimeFormatter.ofPattern("dd.MM.yyyy HH:mm:ss").withZone(ZoneId.systemDefault());

    private final class_437 mainScreen;
    private final PlayerGachaInfo info;

    /**
     * Zero-based index of the shown page, kept within 0..maxPage-1 by the button handlers.
     */
    private int page = 0;
    private final int maxPage;

    private GifTexture flame;

    /**
     * The page count is at least one even for an empty history, so the next button's modulo never
     * divides by zero; for example 7 entries give (7 + 4) / 5 = 2 pages.
     */
    public HistoryScreen(class_437 mainGui, PlayerGachaInfo info) {
        super(class_2561.method_43473());
        this.mainScreen = mainGui;
        this.info = info;
        // five entries per page, rounded up
        this.maxPage = Math.max((this.info.getBuyHistory().size() + 4) / 5, 1);
    }

    @Override
    protected void method_25426() {
        // Render dereferences flame, so init must run before the first render.
        this.flame = BeyondGachaGifs.get(FLAME_GIF);
        this.flame.play();

        this.method_37063(
                MainGuiButton
                        .builder(button -> {
                            // Advances and wraps: with maxPage 2, page 1 becomes 2 and then 0.
                            this.page++;
                            this.page %= this.maxPage;
                        })
                        .pos(
                                MainGuiScreen.getWidthPer(this, 79),
                                MainGuiScreen.getHeightPer(this, 75)
                        )
                        .size(
                                MainGuiScreen.getWidthPer(this, 5),
                                MainGuiScreen.getHeightPer(this, 8)
                        )
                        .setUVSize(16, 16)
                        .setTextureXYSize(16, 16)
                        .setTextures(
                                new MainGuiButton.ButtonTexture(
                                        NEXT.method_48331(".png"),
                                        NEXT.method_48331("_selected.png")
                                )
                        )
                        .build());

        this.method_37063(
                MainGuiButton
                        .builder(button -> {
                            this.page--;

                            // Wraps from the first page around to the last one.
                            if (this.page < 0) {
                                this.page = this.maxPage - 1;
                            }
                        })
                        .pos(
                                MainGuiScreen.getWidthPer(this, 14),
                                MainGuiScreen.getHeightPer(this, 75)
                        )
                        .size(
                                MainGuiScreen.getWidthPer(this, 5),
                                MainGuiScreen.getHeightPer(this, 8)
                        )
                        .setUVSize(16, 16)
                        .setTextureXYSize(16, 16)
                        .setTextures(
                                new MainGuiButton.ButtonTexture(
                                        PREV.method_48331(".png"),
                                        PREV.method_48331("_selected.png")
                                )
                        )
                        .build());

        this.method_37063(
                MainGuiButton
                        .builder(button -> {
                            // Goes through method_25419, so this button and the overridden close
                            // both return to mainScreen.
                            this.method_25419();
                        })
                        .pos(
                                MainGuiScreen.getWidthPer(this, 83),
                                MainGuiScreen.getHeightPer(this, 17)
                        )
                        .size(
                                MainGuiScreen.getWidthPer(this, 6.25f),
                                MainGuiScreen.getHeightPer(this, 6.25f)
                        )
                        .setUVSize(32, 16)
                        .setTextureXYSize(32, 16)
                        .setTextures(
                                new MainGuiButton.ButtonTexture(
                                        CLOSE.method_48331(".png"),
                                        CLOSE.method_48331("_selected.png")
                                )
                        )
                        .build());
    }

    @Override
    protected void method_57736(class_332 guiGraphics, int x, int y, int width, int height) {
        super.method_57736(guiGraphics, x, y, width, height);

        // Stretches the 512 by 256 background over the screen, less a 1 percent margin on each
        // side.
        guiGraphics.method_25293(BACKGROUND,
                MainGuiScreen.getWidthPer(this, 1),
                MainGuiScreen.getHeightPer(this, 1),
                this.field_22789 - MainGuiScreen.getWidthPer(this, 1) * 2,
                this.field_22790 - MainGuiScreen.getHeightPer(this, 1) * 2,
                0f, 0f,
                512, 256, 512, 256
        );

        guiGraphics.method_51448().method_22903();
        // Scales drawing so that 500 by 400 units span the render area; the flame positions below
        // multiply by 500/width and 400/height to undo this scale, so they stay at screen
        // percentages while the 32 by 32 sprite grows with the screen.
        guiGraphics.method_51448().method_22905(width / 500f, height / 400f, 1f);

        guiGraphics.method_25290(
                this.flame.getTextureLocation(),
                (int) (MainGuiScreen.getWidthPer(this, 1.5f) * 500f / width),
                (int) (MainGuiScreen.getHeightPer(this, 37.2f) * 400f / height),
                0f, 0f,
                32, 32,
                32, 32
        );

        guiGraphics.method_25290(
                this.flame.getTextureLocation(),
                (int) (MainGuiScreen.getWidthPer(this, 93.3f) * 500f / width),
                (int) (MainGuiScreen.getHeightPer(this, 37.2f) * 400f / height),
                0f, 0f,
                32, 32,
                32, 32
        );

        // Pops the flame scale before the text, so the row scale below starts from the unscaled
        // pose.
        guiGraphics.method_51448().method_22909();

        // An empty history shows only the frame and the flames.
        if (this.info.getBuyHistory().isEmpty()) return;

        for (int row = 0; row < 5; row++) {
            // Rows map to consecutive history entries: page 1, row 2 gives index 7, shown as "8.".
            final int index = this.page * 5 + row;

            // Stops at the first index past the end, so the last page may show fewer than five
            // rows.
            if (!this.validateIndex(index)) break;

            final BoughtContractInfo contractInfo = this.info.getBuyHistory().get(index);

            // Each line shows the 1-based position and the path part of the hero id with
            // underscores turned into spaces, coloured by the hero's quality.
            final class_2561 text = class_2561.method_43470((index + 1) + ". " + contractInfo.hero().id().method_12832().replace('_', ' '))
                    .method_54663(contractInfo.hero().quality().getColor())
                    .method_27696(class_2583.field_24360.method_27704(MainGuiScreen.FONT_TENSURA_LIGHT_GRAY));

            guiGraphics.method_51448().method_22903();
            // Text is drawn 1.5 times larger than the flame scale, so the coordinates below are
            // divided by 1.5 as well as converted by 500/width and 400/height.
            guiGraphics.method_51448().method_22905(width / 500f * 1.5f, height / 400f * 1.5f, 1f);

            // Rows start at 36.2 percent of the height and step by 8.2 percent, so row 4 sits at
            // 69 percent.
            guiGraphics.method_51439(
                    this.field_22793, text,
                    (int) (MainGuiScreen.getWidthPer(this, 11) * 500f / width / 1.5f),
                    (int) (MainGuiScreen.getHeightPer(this, 36.2f + row * 8.2f) * 400f / height / 1.5f),
                    0xFFFFFFFF, false);

            // The purchase time forms a second column at 53 percent of the width on the same row,
            // with the same colour and font.
            guiGraphics.method_51439(
                    this.field_22793, class_2561.method_43470(DTF.format(contractInfo.time()))
                            .method_54663(contractInfo.hero().quality().getColor())
                            .method_27696(class_2583.field_24360.method_27704(MainGuiScreen.FONT_TENSURA_LIGHT_GRAY)),
                    (int) (MainGuiScreen.getWidthPer(this, 53) * 500f / width / 1.5f),
                    (int) (MainGuiScreen.getHeightPer(this, 36.2f + row * 8.2f) * 400f / height / 1.5f),
                    0xFFFFFFFF, false);

            guiGraphics.method_51448().method_22909();
        }
    }


    /**
     * Rather than closing outright, hands mainScreen to method_1507, so leaving returns to the
     * screen this one was opened from.
     */
    @Override
    public void method_25419() {
        this.field_22787.method_1507(this.mainScreen);
    }

    /**
     * Bounds check against the current history list; a false result ends the row loop.
     */
    private boolean validateIndex(int index) {
        return index >= 0 && index < this.info.getBuyHistory().size();
    }
}
