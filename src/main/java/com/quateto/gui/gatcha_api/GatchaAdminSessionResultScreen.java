/*
 * Shows the result of an admin session request in a centered 260×180 panel: the session link, its
 * expiry and a one-time password, with buttons to open the link, copy the password and close. Init
 * places the three buttons in two rows at the panel's bottom and keeps references to them. Render
 * recomputes the same panel origin from the screen size each frame and lays text out downward from
 * the top, using the first button's y as the lower bound so that text stops above the buttons. The
 * button handlers only update the status text, which render draws just above the button rows.
 */
package com.quateto.gui.gatcha_api;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.List;

import net.minecraft.class_124;
import net.minecraft.class_156;
import net.minecraft.class_2561;
import net.minecraft.class_2583;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_5481;

public final class GatchaAdminSessionResultScreen extends class_437 {

    /**
     * Panel size and spacing in pixels; init and render both derive positions from these, so
     * changing one moves the buttons and the text together.
     */
    private static final int BOX_WIDTH = 260;
    private static final int BOX_HEIGHT = 180;
    private static final int PADDING = 12;
    private static final int LINE_GAP = 2;
    private static final int BUTTON_HEIGHT = 20;
    private static final int BUTTON_GAP = 4;

    private final String link;
    private final String expiresAt;
    private final String oneTimePassword;

    /**
     * Feedback from the last button click; each handler overwrites it, and render draws it only
     * while its string is non-blank.
     */
    private class_2561 status = class_2561.method_43473();

    /**
     * Kept so render can read the top of the button rows; only openLinkBtn is read there.
     */
    private class_4185 openLinkBtn;
    private class_4185 copyOtpBtn;
    private class_4185 doneBtn;

    public GatchaAdminSessionResultScreen(String link, String expiresAt, String oneTimePassword) {
        super(class_2561.method_43470("Admin Session Ready"));
        // Null inputs are stored as empty strings, so the handlers and render can call isBlank and
        // replace without null checks.
        this.link = link == null ? "" : link;
        this.expiresAt = expiresAt == null ? "" : expiresAt;
        this.oneTimePassword = oneTimePassword == null ? "" : oneTimePassword;
    }

    @Override
    protected void method_25426() {
        // Centering example: on a 400-wide screen, boxLeft is (400 - 260) / 2 = 70; render repeats
        // this formula, so the two must stay in step.
        int boxLeft = (this.field_22789 - BOX_WIDTH) / 2;
        int boxTop = (this.field_22790 - BOX_HEIGHT) / 2;

        // The two button rows sit at the bottom of the box: 180 high minus 12 padding minus two
        // 20-high rows minus a 4 gap puts row one 124 below boxTop.
        int row1Y = boxTop + BOX_HEIGHT - PADDING - (BUTTON_HEIGHT * 2) - BUTTON_GAP;
        // Row two starts 24 below row one, at boxTop + 148, and ends at 168, which leaves the 12
        // padding below it.
        int row2Y = row1Y + BUTTON_HEIGHT + BUTTON_GAP;

        int innerWidth = BOX_WIDTH - (PADDING * 2);
        // Inner width is 260 - 24 = 236; each half button is (236 - 4) / 2 = 116 wide, so two
        // halves plus the gap fill the row exactly.
        int halfWidth = (innerWidth - BUTTON_GAP) / 2;

        int rowX = boxLeft + PADDING;

        this.openLinkBtn = this.method_37063(
                class_4185.method_46430(class_2561.method_43470("Open Link"), b -> openLink())
                        .method_46434(rowX, row1Y, halfWidth, BUTTON_HEIGHT)
                        .method_46431()
        );

        this.copyOtpBtn = this.method_37063(
                class_4185.method_46430(class_2561.method_43470("Copy OTP"), b -> copyPassword())
                        .method_46434(rowX + halfWidth + BUTTON_GAP, row1Y, halfWidth, BUTTON_HEIGHT)
                        .method_46431()
        );

        this.doneBtn = this.method_37063(
                class_4185.method_46430(class_2561.method_43470("Done"), b -> this.method_25419())
                        .method_46434(rowX, row2Y, innerWidth, BUTTON_HEIGHT)
                        .method_46431()
        );
    }

    private void openLink() {
        // A blank link stops here with a failure message rather than building an empty URI.
        if (link.isBlank()) {
            status = class_2561.method_43470("Session link is empty.").method_27692(class_124.field_1061);
            return;
        }

        try {
            // A link that is not valid URI syntax throws before anything opens, so the success
            // message is set only after the open call returns.
            class_156.method_668().method_673(new URI(link));
            status = class_2561.method_43470("Opened session link.").method_27692(class_124.field_1060);
        } catch (URISyntaxException e) {
            status = class_2561.method_43470("Invalid session link.").method_27692(class_124.field_1061);
        }
    }

    private void copyPassword() {
        // A blank password is refused with a failure status and the clipboard is left unchanged.
        if (oneTimePassword.isBlank()) {
            status = class_2561.method_43470("OTP is empty.").method_27692(class_124.field_1061);
            return;
        }

        class_310.method_1551().field_1774.method_1455(oneTimePassword);
        status = class_2561.method_43470("OTP copied to clipboard.").method_27692(class_124.field_1060);
    }

    @Override
    public void method_25394(class_332 guiGraphics, int mouseX, int mouseY, float partialTick) {
        // The background and the parent's widgets are drawn first, then the panel and text are
        // drawn in the lines below.
        this.method_25420(guiGraphics, mouseX, mouseY, partialTick);
        super.method_25394(guiGraphics, mouseX, mouseY, partialTick);

        int boxLeft = (this.field_22789 - BOX_WIDTH) / 2;
        int boxTop = (this.field_22790 - BOX_HEIGHT) / 2;
        int centerX = this.field_22789 / 2;

        int colorBg = 0x90000000;
        int colorBorder = 0xFFFFFFFF;
        int colorTitle = 0xFFFFFF;
        int colorLabel = 0xAFAFAF;
        int colorLink = 0x55FFFF;

        // Background and Border
        guiGraphics.method_25294(boxLeft, boxTop, boxLeft + BOX_WIDTH, boxTop + BOX_HEIGHT, colorBg);
        // Only the top and bottom border lines are drawn, each one pixel high; the sides have
        // none.
        guiGraphics.method_25294(boxLeft, boxTop, boxLeft + BOX_WIDTH, boxTop + 1, colorBorder);
        guiGraphics.method_25294(boxLeft, boxTop + BOX_HEIGHT - 1, boxLeft + BOX_WIDTH, boxTop + BOX_HEIGHT, colorBorder);

        // Layout calculations
        int textLeft = boxLeft + PADDING;
        int textRight = boxLeft + BOX_WIDTH - PADDING;
        int maxTextWidth = textRight - textLeft;

        // Text must end 10 above the first button row. With the buttons placed, the limit is
        // boxTop + 124 - 10 = boxTop + 114; before init places them, the box bottom is used
        // instead.
        int buttonsTopY = (openLinkBtn != null) ? openLinkBtn.method_46427() : (boxTop + BOX_HEIGHT);
        int contentBottomLimitY = buttonsTopY - 10;

        int y = boxTop + PADDING;

        // Title
        guiGraphics.method_27534(this.field_22793, this.field_22785, centerX, y, colorTitle);
        y += this.field_22793.field_2000 + 6;

        // Link
        guiGraphics.method_51439(this.field_22793, class_2561.method_43470("Link:"), textLeft, y, colorLabel, false);
        y += this.field_22793.field_2000 + LINE_GAP;
        // The link gets at most two wrapped lines and is cut with an ellipsis if longer; y comes
        // back below whatever was drawn.
        y = drawWrappedClamped(guiGraphics, class_2561.method_43470(link), textLeft, y, maxTextWidth, colorLink, 2, contentBottomLimitY);
        y += 6;

        // Expires At
        if (y + (this.field_22793.field_2000 * 2) < contentBottomLimitY) {
            guiGraphics.method_51439(this.field_22793, class_2561.method_43470("Expires At:"), textLeft, y, colorLabel, false);
            y += this.field_22793.field_2000 + LINE_GAP;

            // The T separator becomes a space, and everything from the first dot on, such as
            // fractional seconds, is dropped.
            String cleanDate = expiresAt.replace("T", " ");
            if(cleanDate.contains(".")) cleanDate = cleanDate.split("\\.")[0];

            guiGraphics.method_51439(this.field_22793, class_2561.method_43470(cleanDate), textLeft, y, colorTitle, false);
            y += this.field_22793.field_2000 + 6;
        }

        // OTP
        if (y + this.field_22793.field_2000 < contentBottomLimitY) {
            class_2561 otpText = class_2561.method_43470("OTP: ").method_10852(class_2561.method_43470(oneTimePassword).method_27692(class_124.field_1054));
            guiGraphics.method_51439(this.field_22793, otpText, textLeft, y, 0xFFFFFF, false);
            y += this.field_22793.field_2000 + 6;
        }

        // Status Message
        if (!status.getString().isBlank()) {
            // The smaller bound wins. With the buttons placed this gives boxTop + 114 minus one
            // line height; without them it gives boxTop + 124 minus one line height.
            int statusY = Math.min(contentBottomLimitY - this.field_22793.field_2000,
                    boxTop + BOX_HEIGHT - PADDING - (BUTTON_HEIGHT * 2) - BUTTON_GAP - this.field_22793.field_2000);
            guiGraphics.method_27534(this.field_22793, status, centerX, statusY, 0xFFFFFF);
        }
    }

    /**
     * Draws text wrapped to maxWidth, at most maxLines lines and none whose bottom would pass
     * bottomLimitY, and returns the y for the next element. Blank text shows a gray (empty)
     * placeholder and advances one line.
     */
    private int drawWrappedClamped(class_332 gg, class_2561 text, int x, int y, int maxWidth, int color, int maxLines, int bottomLimitY) {
        if (text.getString().isBlank()) {
            gg.method_51439(this.field_22793, class_2561.method_43470("(empty)"), x, y, 0x777777, false);
            return y + this.field_22793.field_2000 + LINE_GAP;
        }

        List<class_5481> lines = this.field_22793.method_1728(text, maxWidth);
        int lineCount = Math.min(lines.size(), maxLines);

        for (int i = 0; i < lineCount; i++) {
            // Drawing can stop early here, so fewer than lineCount lines may appear and the
            // ellipsis line may never be reached.
            if (y + this.field_22793.field_2000 > bottomLimitY) break;

            class_5481 line = lines.get(i);
            // Last visible line is cut with an ellipsis when more lines remain
            if (i == lineCount - 1 && lines.size() > maxLines) {
                String raw = text.getString();
                // For each earlier line, drops the longest prefix that fits maxWidth; for i = 1
                // this removes one width's worth of characters.
                for (int k = 0; k < i; k++) {
                    raw = raw.substring(this.field_22793.method_27523(raw, maxWidth).length());
                }
                // Trims the remainder so that it plus the ellipsis fits maxWidth; Math.max keeps
                // the width at zero or more when maxWidth is narrower than the ellipsis.
                String ellipsed = this.field_22793.method_27523(raw, Math.max(0, maxWidth - this.field_22793.method_1727("...")))
                        + "...";
                // The rebuilt line carries its own style in place of the wrapped line's styling.
                line = class_5481.method_30747(ellipsed, class_2583.field_24360.method_27706(class_124.field_1075));
            }

            gg.method_51430(this.field_22793, line, x, y, color, false);
            y += this.field_22793.field_2000 + LINE_GAP;
        }
        return y;
    }
}
