/*
 * Collects a name, a new password and an admin token, then sends them in one
 * GatchaActivateSubmitC2SPacket and closes. method_25426 lays out widgets in a BOX_WIDTH by
 * BOX_HEIGHT panel centred on the screen. method_25394 recomputes the same panel and row offsets
 * to draw the panel, title, field labels and any status line. The password formatter reads
 * isPasswordVisible on every call, so toggleVisibility only flips the flag and relabels its
 * button. Validation failures go into status rather than closing.
 */
package com.quateto.gui.gatcha_api;

import com.quateto.network.packets.c2s.GatchaActivateSubmitC2SPacket;

import net.minecraft.class_124;
import net.minecraft.class_2561;
import net.minecraft.class_2583;
import net.minecraft.class_332;
import net.minecraft.class_342;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_5481;

public final class GatchaActivateServerScreen extends class_437 {
    private static final int BOX_WIDTH = 240;
    private static final int BOX_HEIGHT = 195;

    /**
     * These widget fields are assigned in method_25426 and are null before it runs.
     */
    private class_342 nameBox;
    private class_342 passwordBox;
    private class_342 adminTokenBox;
    /**
     * Starts empty and is drawn only when its text is not blank.
     */
    private class_2561 status = class_2561.method_43473();
    private boolean isPasswordVisible = false;
    private class_4185 togglePassBtn;

    public GatchaActivateServerScreen() {
        super(class_2561.method_43470("Gatcha Activation"));
    }

    @Override
    protected void method_25426() {
        int boxLeft = (this.field_22789 - BOX_WIDTH) / 2;
        int boxTop = (this.field_22790 - BOX_HEIGHT) / 2;
        int contentLeft = boxLeft + 15;
        int inputWidth = BOX_WIDTH - 30;
        // Two equal bottom buttons share the row with a 5 gap: (210 - 5) / 2 = 102 by integer
        // division, so they span 102 + 5 + 102 = 209 of the 210 input width.
        int halfWidth = (inputWidth - 5) / 2;

        // Rows start 35 below the top and step by 42 (35, 77, 119), leaving room for each label
        // drawn 10 above its box; method_25394 repeats these offsets and must change with them.
        int currentY = boxTop + 35;

        nameBox = new class_342(this.field_22793, contentLeft, currentY, inputWidth, 20, class_2561.method_43470("Name"));
        this.method_37063(nameBox);
        currentY += 42;

        // The password box is 45 narrower (165), so the 40-wide toggle fits after a 5 gap and ends
        // at exactly 210.
        int passBoxWidth = inputWidth - 45;
        passwordBox = new class_342(this.field_22793, contentLeft, currentY, passBoxWidth, 20, class_2561.method_43470("New Password"));
        // Entry is capped at 64 characters here and 128 for the token; nameBox sets no cap in this
        // method.
        passwordBox.method_1880(64);
        // Obfuscated style masks the password unless visibility is toggled on
        passwordBox.method_1854((text, pos) -> class_5481.method_30747(text, class_2583.field_24360.method_36141(!isPasswordVisible)));
        this.method_37063(passwordBox);

        togglePassBtn = class_4185.method_46430(class_2561.method_43470("Show"), b -> toggleVisibility())
                .method_46434(contentLeft + passBoxWidth + 5, currentY, 40, 20).method_46431();
        this.method_37063(togglePassBtn);
        currentY += 42;

        adminTokenBox = new class_342(this.field_22793, contentLeft, currentY, inputWidth, 20, class_2561.method_43470("Admin Token"));
        adminTokenBox.method_1880(128);
        this.method_37063(adminTokenBox);

        // Buttons sit 30 above the bottom edge, at 165 for BOX_HEIGHT 195.
        int buttonY = boxTop + BOX_HEIGHT - 30;
        this.method_37063(class_4185.method_46430(class_2561.method_43470("Submit"), (button) -> submit())
                .method_46434(contentLeft, buttonY, halfWidth, 20).method_46431());
        this.method_37063(class_4185.method_46430(class_2561.method_43470("Cancel"), (button) -> this.method_25419())
                .method_46434(contentLeft + halfWidth + 5, buttonY, halfWidth, 20).method_46431());

        this.method_48265(nameBox);
    }

    private void toggleVisibility() {
        this.isPasswordVisible = !this.isPasswordVisible;
        this.togglePassBtn.method_25355(class_2561.method_43470(this.isPasswordVisible ? "Hide" : "Show"));
    }

    private void submit() {
        // Name and token are trimmed, but the password is sent exactly as typed, so surrounding
        // spaces are kept; a password of only whitespace still fails isBlank.
        String name = nameBox.method_1882().trim();
        String password = passwordBox.method_1882();
        String adminToken = adminTokenBox.method_1882().trim();

        // If any field is blank, the screen stays open with a red status and nothing is sent.
        if (name.isBlank() || password.isBlank() || adminToken.isBlank()) {
            this.status = class_2561.method_43470("All fields are required.").method_27692(class_124.field_1061);
            return;
        }

        GatchaActivateSubmitC2SPacket.send(name, password, adminToken);
        this.method_25419();
    }

    // Background is drawn explicitly in method_25394
    @Override
    public void method_25420(class_332 guiGraphics, int mouseX, int mouseY, float partialTick) {
    }

    @Override
    public void method_25394(class_332 guiGraphics, int mouseX, int mouseY, float partialTick) {
        // Calling super.method_25420 reaches the inherited version past the empty override, and it
        // runs before the panel so the panel covers it.
        super.method_25420(guiGraphics, mouseX, mouseY, partialTick);

        int boxLeft = (this.field_22789 - BOX_WIDTH) / 2;
        int boxTop = (this.field_22790 - BOX_HEIGHT) / 2;
        int centerX = this.field_22789 / 2;
        int colorBg = 0xD0000000;
        int colorBorder = 0xFFFFFFFF;

        guiGraphics.method_25294(boxLeft, boxTop, boxLeft + BOX_WIDTH, boxTop + BOX_HEIGHT, colorBg);
        // Two one-unit strips along the top and bottom edges form the border; the sides get none.
        guiGraphics.method_25294(boxLeft, boxTop, boxLeft + BOX_WIDTH, boxTop + 1, colorBorder);
        guiGraphics.method_25294(boxLeft, boxTop + BOX_HEIGHT - 1, boxLeft + BOX_WIDTH, boxTop + BOX_HEIGHT, colorBorder);

        guiGraphics.method_27534(this.field_22793, this.field_22785, centerX, boxTop + 10, 0xFFFFFF);

        int labelX = boxLeft + 15;
        int startY = boxTop + 35;
        guiGraphics.method_51439(this.field_22793, class_2561.method_43470("Server Name"), labelX, startY - 10, 0xAFAFAF, false);

        int passY = startY + 42;
        guiGraphics.method_51439(this.field_22793, class_2561.method_43470("New Password"), labelX, passY - 10, 0xAFAFAF, false);

        int tokenY = passY + 42;
        guiGraphics.method_51439(this.field_22793, class_2561.method_43470("Admin Token"), labelX, tokenY - 10, 0xAFAFAF, false);

        // The status line sits at boxTop + 150, above the buttons at 165.
        if (!this.status.getString().isBlank()) {
            guiGraphics.method_27534(this.field_22793, this.status, centerX, boxTop + BOX_HEIGHT - 45, 0xFF5555);
        }
        // The inherited pass comes last, so whatever it draws lands over the panel.
        super.method_25394(guiGraphics, mouseX, mouseY, partialTick);
    }
}
