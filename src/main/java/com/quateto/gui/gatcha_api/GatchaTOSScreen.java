/*
 * Presents a terms-of-service prompt in a centered 320×210 panel: a title, a bordered box holding
 * a fixed agreement sentence, and buttons to open the full terms in a browser, accept or deny.
 * Accepting sends a client-to-server packet and shows a pending status, and denying closes the
 * screen. Init places the buttons once, while render recomputes the panel origin from the screen
 * size each frame. Render draws the background, panel and text itself before letting the parent
 * draw the buttons on top.
 */
package com.quateto.gui.gatcha_api;

import com.quateto.network.packets.c2s.GatchaAcceptTOSC2SPacket;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.List;

import net.minecraft.class_124;
import net.minecraft.class_156;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_5481;

public final class GatchaTOSScreen extends class_437 {

    private static final int BOX_WIDTH = 320;
    private static final int BOX_HEIGHT = 210;
    private static final int PADDING = 12;

    private static final int BUTTON_HEIGHT = 20;
    private static final int BUTTON_GAP = 6;

    private static final int TEXT_BOX_HEIGHT = 80;
    private static final int LINE_GAP = 2;

    /**
     * The address is constant, so whether the invalid-link branch runs depends only on this value.
     */
    private static final String TOS_LINK = "https://gacha-tos.example/gacha-player-tos";
    private static final class_2561 BODY_TEXT = class_2561.method_43470(
            "By selecting Accept, you confirm that you have read, understand, and agree to the Gacha Terms of Service."
    );

    /**
     * Last feedback message; it is drawn below the text box only while non-blank.
     */
    private class_2561 status = class_2561.method_43473();

    public GatchaTOSScreen() {
        super(class_2561.method_43470("Gacha Terms of Service"));
    }

    @Override
    protected void method_25426() {
        int boxLeft = (this.field_22789 - BOX_WIDTH) / 2;
        int boxTop = (this.field_22790 - BOX_HEIGHT) / 2;

        int innerWidth = BOX_WIDTH - (PADDING * 2);
        // Inner width is 320 - 24 = 296; half buttons are (296 - 6) / 2 = 145 wide, so Accept and
        // Deny plus the gap fill the row.
        int halfButtonWidth = (innerWidth - BUTTON_GAP) / 2;

        // Row one holds the full-width browser button and row two the Accept and Deny pair,
        // separated by a 6 gap: row one starts 26 pixels above row two at 20 + 6.
        int row1Y = boxTop + BOX_HEIGHT - PADDING - (BUTTON_HEIGHT * 2) - BUTTON_GAP;
        // Row two sits at boxTop + 178 and ends at boxTop + 198, 12 above the box bottom; row one
        // sits at boxTop + 152.
        int row2Y = boxTop + BOX_HEIGHT - PADDING - BUTTON_HEIGHT;

        this.method_37063(
                class_4185.method_46430(class_2561.method_43470("Read TOS in Browser"), button -> openLink())
                        .method_46434(boxLeft + PADDING, row1Y, innerWidth, BUTTON_HEIGHT)
                        .method_46431()
        );

        this.method_37063(
                class_4185.method_46430(class_2561.method_43470("Accept"), button -> accept())
                        .method_46434(boxLeft + PADDING, row2Y, halfButtonWidth, BUTTON_HEIGHT)
                        .method_46431()
        );

        this.method_37063(
                class_4185.method_46430(class_2561.method_43470("Deny"), button -> this.method_25419())
                        .method_46434(boxLeft + PADDING + halfButtonWidth + BUTTON_GAP, row2Y, halfButtonWidth, BUTTON_HEIGHT)
                        .method_46431()
        );
    }

    private void openLink() {
        try {
            // A successful open sets no status; only a URI syntax error produces a message.
            class_156.method_668().method_673(new URI(TOS_LINK));
        } catch (URISyntaxException e) {
            status = class_2561.method_43470("Invalid TOS link.").method_27692(class_124.field_1061);
        }
    }

    private void accept() {
        // The pending message is set before the packet is sent; this method neither closes the
        // screen nor waits for a reply.
        status = class_2561.method_43470("Submitting acceptance...").method_27692(class_124.field_1054);
        GatchaAcceptTOSC2SPacket.send();
    }

    @Override
    public void method_25420(class_332 guiGraphics, int mouseX, int mouseY, float partialTick) {
        // Background is drawn once at the start of the render method instead
    }

    @Override
    public void method_25394(class_332 guiGraphics, int mouseX, int mouseY, float partialTick) {
        // Calls the parent's background method directly, bypassing the empty override above, so
        // the background is drawn here and nowhere else.
        super.method_25420(guiGraphics, mouseX, mouseY, partialTick);
        int boxLeft = (this.field_22789 - BOX_WIDTH) / 2;
        int boxTop = (this.field_22790 - BOX_HEIGHT) / 2;
        int centerX = this.field_22789 / 2;

        int colorBg = 0xD0000000;
        int colorBorder = 0xFFFFFFFF;
        int colorTextBoxBg = 0x30000000;

        guiGraphics.method_25294(boxLeft, boxTop, boxLeft + BOX_WIDTH, boxTop + BOX_HEIGHT, colorBg);
        guiGraphics.method_25294(boxLeft, boxTop, boxLeft + BOX_WIDTH, boxTop + 1, colorBorder);
        guiGraphics.method_25294(boxLeft, boxTop + BOX_HEIGHT - 1, boxLeft + BOX_WIDTH, boxTop + BOX_HEIGHT, colorBorder);

        int contentLeft = boxLeft + PADDING;
        int contentRight = boxLeft + BOX_WIDTH - PADDING;
        int contentTop = boxTop + PADDING;

        // The text box starts one font line plus 8 below the content top and is 80 high; the
        // status position is derived from its bottom.
        int textBoxTop = contentTop + this.field_22793.field_2000 + 8;
        int textBoxBottom = textBoxTop + TEXT_BOX_HEIGHT;
        int textInset = 8;

        guiGraphics.method_27534(this.field_22793, this.field_22785, centerX, contentTop, 0xFFFFFF);

        guiGraphics.method_25294(contentLeft, textBoxTop, contentRight, textBoxBottom, colorTextBoxBg);
        guiGraphics.method_25294(contentLeft, textBoxTop, contentRight, textBoxTop + 1, colorBorder);
        guiGraphics.method_25294(contentLeft, textBoxBottom - 1, contentRight, textBoxBottom, colorBorder);

        // Wrapped width is 296 - 16 = 280 pixels and the bottom limit sits 8 inside the box, so
        // extra lines are dropped without an ellipsis.
        drawWrappedText(
                guiGraphics,
                BODY_TEXT,
                contentLeft + textInset,
                textBoxTop + textInset,
                (contentRight - contentLeft) - (textInset * 2),
                textBoxBottom - textInset,
                0xFFFFFF
        );

        if (!status.getString().isBlank()) {
            // The status sits 8 below the text box, between it and the first button row.
            int statusY = textBoxBottom + 8;
            guiGraphics.method_27534(this.field_22793, status, centerX, statusY, 0xFFFFFF);
        }
        // Parent render runs last so that the buttons are painted over the panel fill.
        super.method_25394(guiGraphics, mouseX, mouseY, partialTick);
    }

    /**
     * Draws each wrapped line, stopping at the first one whose bottom would pass bottomLimit; it
     * returns nothing because no element is laid out beneath it.
     */
    private void drawWrappedText(class_332 guiGraphics, class_2561 text, int x, int y, int maxWidth, int bottomLimit, int color) {
        List<class_5481> lines = this.field_22793.method_1728(text, maxWidth);
        for (class_5481 line : lines) {
            if (y + this.field_22793.field_2000 > bottomLimit) break;
            guiGraphics.method_51430(this.field_22793, line, x, y, color, false);
            y += this.field_22793.field_2000 + LINE_GAP;
        }
    }

}
