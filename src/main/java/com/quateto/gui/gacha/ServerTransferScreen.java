/*
 * Lists transfer servers from a server packet, four at a time, on a fixed background with two
 * animated flames. Scrolling with the arrow buttons or the mouse wheel moves a clamped offset into
 * the list. Each change rebuilds every widget, so the close and arrow buttons are created again
 * with the visible entries. Closing returns to the screen that opened it.
 */
package com.quateto.gui.gacha;

import com.quateto.BeyondGachaC;
import com.quateto.gui.component.MainGuiButton;
import com.quateto.gui.component.gif.BeyondGachaGifs;
import com.quateto.gui.component.gif.GifTexture;
import com.quateto.gui.component.transfer.ServerEntryWidget;
import com.quateto.network.packets.s2c.OpenServerTransferGuiS2CPacket;

import java.util.List;

import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_3532;
import net.minecraft.class_437;

public class ServerTransferScreen extends class_437 {
    public static final class_2960 FLAME_GIF = BeyondGachaC.rl("textures/gui/components/gacha/history/flame.gif");

    private static final class_2960 BACKGROUND =
            BeyondGachaC.rl("textures/gui/components/gacha/transfer/server-list.png");
    private static final class_2960 CLOSE =
            BeyondGachaC.rl("textures/gui/components/gacha/buycoins/exit");
    private static final class_2960 BTN_UP =
            BeyondGachaC.rl("textures/gui/components/missions/buttons/up");
    private static final class_2960 BTN_DOWN =
            BeyondGachaC.rl("textures/gui/components/missions/buttons/down");

    private final class_437 mainScreen;
    private final List<OpenServerTransferGuiS2CPacket.ServerEntry> servers;

    private GifTexture flame;

    /**
     * Index of the first visible server; scroll keeps it between 0 and servers.size() -
     * VISIBLE_ITEMS.
     */
    private int scrollOffset = 0;
    private static final int VISIBLE_ITEMS = 4;

    public ServerTransferScreen(final class_437 mainGui,
                                final List<OpenServerTransferGuiS2CPacket.ServerEntry> servers) {
        super(class_2561.method_43473());
        this.mainScreen = mainGui;
        this.servers = servers;
    }

    @Override
    protected void method_25426() {
        // The flame animation is fetched and started on each init; rebuildUI does not touch it, so
        // scrolling does not restart it.
        flame = BeyondGachaGifs.get(FLAME_GIF);
        flame.play();
        rebuildUI();
    }

    private void scroll(int delta) {
        // With 6 servers the largest offset is 2, which shows indices 2 to 5. With 4 or fewer
        // servers it is 0, so scrolling does nothing.
        int maxOffset = Math.max(0, servers.size() - VISIBLE_ITEMS);
        int newOffset = class_3532.method_15340(scrollOffset + delta, 0, maxOffset);
        // Rebuilds only when the clamped offset changes, so pressing up at the top does no work.
        if (newOffset != scrollOffset) {
            scrollOffset = newOffset;
            rebuildUI();
        }
    }

    private void rebuildUI() {
        // All widgets are cleared first, so every rebuild must add the close and arrow buttons
        // again with the entries.
        method_37067();
        method_37063(MainGuiButton.builder(button -> method_25419())
                .pos(MainGuiScreen.getWidthPer(this, 83),
                        MainGuiScreen.getHeightPer(this, 13))
                .size(MainGuiScreen.getWidthPer(this, 6.25f),
                        MainGuiScreen.getHeightPer(this, 4.25f))
                .setUVSize(32, 12).setTextureXYSize(32, 12)
                .setTextures(new MainGuiButton.ButtonTexture(
                        CLOSE.method_48331(".png"),
                        CLOSE.method_48331("_selected.png")))
                .build());
        method_37063(MainGuiButton.builder(button -> scroll(-1))
                .pos(MainGuiScreen.getWidthPer(this, 48.5f),
                        MainGuiScreen.getHeightPer(this, 24))
                .size(MainGuiScreen.getWidthPer(this, 3),
                        MainGuiScreen.getHeightPer(this, 2.5f))
                .setUVSize(12, 8).setTextureXYSize(12, 8)
                .setTextures(new MainGuiButton.ButtonTexture(
                        BTN_UP.method_48331(".png"),
                        BTN_UP.method_48331("_selected.png")))
                .build());
        method_37063(MainGuiButton.builder(button -> scroll(1))
                .pos(MainGuiScreen.getWidthPer(this, 48.5f),
                        MainGuiScreen.getHeightPer(this, 82))
                .size(MainGuiScreen.getWidthPer(this, 3),
                        MainGuiScreen.getHeightPer(this, 2.5f))
                .setUVSize(12, 8).setTextureXYSize(12, 8)
                .setTextures(new MainGuiButton.ButtonTexture(
                        BTN_DOWN.method_48331(".png"),
                        BTN_DOWN.method_48331("_selected.png")))
                .build());

        // Rows start at 30% of the height and step by 12% of the height plus 2 pixels, so the
        // fourth row starts at 30% + 3 × (12% + 2).
        int startY = MainGuiScreen.getHeightPer(this, 30);
        int itemHeight = MainGuiScreen.getHeightPer(this, 12);
        int spacing = 2;

        for (int i = 0; i < VISIBLE_ITEMS; i++) {
            int index = scrollOffset + i;
            // Near the end of the list fewer than four rows are drawn, as the loop stops at the
            // last server.
            if (index >= servers.size()) break;

            OpenServerTransferGuiS2CPacket.ServerEntry entry = servers.get(index);
            int yPos = startY + i * (itemHeight + spacing);

            method_37063(new ServerEntryWidget(
                    MainGuiScreen.getWidthPer(this, 10),
                    yPos,
                    MainGuiScreen.getWidthPer(this, 80),
                    itemHeight,
                    entry
            ));
        }
    }

    @Override
    public boolean method_25401(double mouseX, double mouseY,
                                double scrollX, double scrollY) {
        if (scrollY != 0) {
            // Wheel up gives a positive scrollY and moves the list up by one row; any non-zero
            // amount moves exactly one row, whatever its size.
            scroll((int) -Math.signum(scrollY));
            // Returning true marks the wheel event as handled, so it is not passed on.
            return true;
        }
        return super.method_25401(mouseX, mouseY, scrollX, scrollY);
    }

    @Override
    protected void method_57736(class_332 guiGraphics,
                                int x, int y, int width, int height) {
        super.method_57736(guiGraphics, x, y, width, height);
        guiGraphics.method_25293(BACKGROUND,
                MainGuiScreen.getWidthPer(this, 1), MainGuiScreen.getHeightPer(this, 1),
                field_22789 - MainGuiScreen.getWidthPer(this, 1) * 2,
                field_22790 - MainGuiScreen.getHeightPer(this, 1) * 2, 0, 0,
                512, 256, 512, 256);
        guiGraphics.method_51448().method_22903();
        // Scales drawing by width/500 and height/400, so each 32 by 32 flame grows with the
        // screen; at width 1000 a flame is 64 pixels wide.
        guiGraphics.method_51448().method_22905(width / 500f, height / 400f, 1f);
        // The position is divided by the same scale that the pose applies, so the flame lands at
        // 1.4% of the screen width and 37.2% of its height, whatever the scale.
        guiGraphics.method_25290(flame.getTextureLocation(),
                (int) (MainGuiScreen.getWidthPer(this, 1.4f) * 500f / width),
                (int) (MainGuiScreen.getHeightPer(this, 37.2f) * 400f / height),
                0, 0, 32, 32, 32, 32);
        guiGraphics.method_25290(flame.getTextureLocation(),
                (int) (MainGuiScreen.getWidthPer(this, 93.3f) * 500f / width),
                (int) (MainGuiScreen.getHeightPer(this, 37.2f) * 400f / height),
                0, 0, 32, 32, 32, 32);
        // Pops the pose pushed above, so the scale does not affect anything drawn later.
        guiGraphics.method_51448().method_22909();
    }

    @Override
    public void method_25419() {
        field_22787.method_1507(mainScreen);
    }
}
