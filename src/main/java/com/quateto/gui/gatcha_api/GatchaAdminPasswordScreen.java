/*
 * Prompts for an admin password and sends it in a GatchaAdminSubmitC2SPacket, then closes. Enter
 * or Confirm submits; Cancel closes without sending. method_25426 and method_25394 both derive
 * positions from a BOX_WIDTH by BOX_HEIGHT panel centred on the screen, so offsets changed in one
 * must change in the other. The masking formatter reads isPasswordVisible on each call. Toggling
 * visibility also sets or clears status, which confirm may overwrite with an error.
 */
package com.quateto.gui.gatcha_api;

import com.quateto.network.packets.c2s.GatchaAdminSubmitC2SPacket;

import net.minecraft.class_124;
import net.minecraft.class_2561;
import net.minecraft.class_2583;
import net.minecraft.class_332;
import net.minecraft.class_342;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_5481;

import org.lwjgl.glfw.GLFW;

public final class GatchaAdminPasswordScreen extends class_437 {
    private static final int BOX_WIDTH = 220;
    private static final int BOX_HEIGHT = 110;

    private class_342 passwordBox;
    private class_2561 status = class_2561.method_43473();
    private boolean isPasswordVisible = false;
    private class_4185 toggleVisibilityBtn;

    public GatchaAdminPasswordScreen() {
        super(class_2561.method_43470("Gatcha Admin Session"));
    }

    @Override
    protected void method_25426() {
        int boxLeft = (this.field_22789 - BOX_WIDTH) / 2;
        int boxTop = (this.field_22790 - BOX_HEIGHT) / 2;
        // The input row is 40 below the top and the buttons 30 above the bottom (80 for BOX_HEIGHT
        // 110), leaving the status line at 65 between them.
        int inputY = boxTop + 40;
        int buttonY = boxTop + BOX_HEIGHT - 30;

        // 150 wide, ending at boxLeft + 160; the 45-wide toggle starts at boxLeft + 165 and ends
        // 10 in from the right edge.
        this.passwordBox = new class_342(this.field_22793, boxLeft + 10, inputY, BOX_WIDTH - 70, 20, class_2561.method_43470("Password"));
        this.passwordBox.method_1880(64);
        // Obfuscated style masks the password unless visibility is toggled on
        this.passwordBox.method_1854((text, pos) -> class_5481.method_30747(text, class_2583.field_24360.method_36141(!isPasswordVisible)));
        this.method_37063(this.passwordBox);

        this.toggleVisibilityBtn = class_4185.method_46430(class_2561.method_43470("Show"), b -> this.toggleVisibility())
                .method_46434(boxLeft + BOX_WIDTH - 55, inputY, 45, 20).method_46431();
        this.method_37063(this.toggleVisibilityBtn);

        // 98-wide buttons sit 10 in from each side: Confirm spans 10 to 108 and Cancel 112 to 210,
        // leaving a 4 gap.
        int btnWidth = 98;
        this.method_37063(class_4185.method_46430(class_2561.method_43470("Confirm"), b -> confirm())
                .method_46434(boxLeft + 10, buttonY, btnWidth, 20).method_46431());
        this.method_37063(class_4185.method_46430(class_2561.method_43470("Cancel"), b -> this.method_25419())
                .method_46434(boxLeft + BOX_WIDTH - 10 - btnWidth, buttonY, btnWidth, 20).method_46431());

        this.method_48265(this.passwordBox);
    }

    private void toggleVisibility() {
        isPasswordVisible = !isPasswordVisible;
        this.toggleVisibilityBtn.method_25355(class_2561.method_43470(isPasswordVisible ? "Hide" : "Show"));
        // Showing the password sets a hint in status; hiding it empties status, which also erases
        // any earlier error.
        if (isPasswordVisible) {
            this.status = class_2561.method_43470("Password visible").method_27692(class_124.field_1054);
        } else {
            this.status = class_2561.method_43473();
        }
    }

    private void confirm() {
        // Not trimmed, so spaces count as part of the password, but whitespace alone is rejected
        // by isBlank.
        String password = this.passwordBox.method_1882();
        if (password.isBlank()) {
            this.status = class_2561.method_43470("Password is required.").method_27692(class_124.field_1061);
            return;
        }

        GatchaAdminSubmitC2SPacket.send(password);
        this.method_25419();
    }

    // Background is drawn explicitly in method_25394
    @Override
    public void method_25420(class_332 guiGraphics, int mouseX, int mouseY, float partialTick) {
    }

    @Override
    public void method_25394(class_332 guiGraphics, int mouseX, int mouseY, float partialTick) {
        // Calling super.method_25420 reaches the inherited version past the empty override, before
        // the panel is drawn over it.
        super.method_25420(guiGraphics, mouseX, mouseY, partialTick);

        int boxLeft = (this.field_22789 - BOX_WIDTH) / 2;
        int boxTop = (this.field_22790 - BOX_HEIGHT) / 2;
        int centerX = this.field_22789 / 2;
        int colorBg = 0xD0000000;
        int colorBorder = 0xFFFFFFFF;

        guiGraphics.method_25294(boxLeft, boxTop, boxLeft + BOX_WIDTH, boxTop + BOX_HEIGHT, colorBg);
        guiGraphics.method_25294(boxLeft, boxTop, boxLeft + BOX_WIDTH, boxTop + 1, colorBorder);
        guiGraphics.method_25294(boxLeft, boxTop + BOX_HEIGHT - 1, boxLeft + BOX_WIDTH, boxTop + BOX_HEIGHT, colorBorder);

        guiGraphics.method_27534(this.field_22793, this.field_22785, centerX, boxTop + 12, 0xFFFFFF);
        guiGraphics.method_51439(this.field_22793, class_2561.method_43470("Enter Password:"), boxLeft + 10, boxTop + 28, 0xAFAFAF, false);

        if (!this.status.getString().isBlank()) {
            // Drawn at boxTop + 65, between the input row ending at 60 and the buttons at 80.
            guiGraphics.method_27534(this.field_22793, this.status, centerX, boxTop + 65, 0xFFFFFF);
        }
        super.method_25394(guiGraphics, mouseX, mouseY, partialTick);
    }

    @Override
    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        // Enter submits only when the inherited handler has not already consumed the key. After
        // Enter the method returns true even when a blank password makes confirm set an error;
        // other unhandled keys return false.
        if (super.method_25404(keyCode, scanCode, modifiers)) return true;

        if (keyCode == GLFW.GLFW_KEY_ENTER || keyCode == GLFW.GLFW_KEY_KP_ENTER) {
            confirm();
            return true;
        }
        return false;
    }
}
