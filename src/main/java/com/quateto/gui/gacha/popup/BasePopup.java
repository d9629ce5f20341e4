/*
 * Base for confirmation popups. A subclass sets label and, optionally, onYes in its constructor.
 * method_25426 then adds a yes button only when onYes is non-null, and always adds a no button
 * that returns to the screen passed to the constructor. Each frame draws the stored mainScreen,
 * then a stretched background texture, then the label word-wrapped and centred under nested pose
 * transforms. onYes must be assigned before method_25426 runs, or no yes button is built.
 */
package com.quateto.gui.gacha.popup;

import com.google.common.base.Preconditions;
import com.quateto.BeyondGachaC;
import com.quateto.gui.component.MainGuiButton;
import com.quateto.gui.gacha.MainGuiScreen;

import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_4587;
import net.minecraft.class_5348;
import net.minecraft.class_5481;

import org.jetbrains.annotations.NotNull;

public class BasePopup extends class_437 {
    /**
     * YES and NO omit the extension because method_48331 appends ".png" or "_selected.png" to form
     * the normal and selected textures; BACKGROUND is used directly, so it carries the extension.
     */
    private static final class_2960 YES = BeyondGachaC.rl("textures/gui/components/gacha/confirm/yes");
    private static final class_2960 NO = BeyondGachaC.rl("textures/gui/components/gacha/confirm/no");
    private static final class_2960 BACKGROUND = BeyondGachaC.rl("textures/gui/components/gacha/confirm/background.png");
    /**
     * The screen this popup was opened over: it is drawn underneath every frame and handed back
     * when the popup closes.
     */
    private final class_437 mainScreen;

    protected class_2561 label;
    /**
     * Stays null unless a subclass assigns it; null means no yes button and a centred no button.
     */
    protected class_4185.class_4241 onYes;

    public BasePopup(class_437 mainGui) {
        super(class_2561.method_43473());
        this.mainScreen = mainGui;
    }

    @Override
    protected void method_25426() {
        if (onYes != null)
            method_37063(MainGuiButton.builder(onYes)
                    .pos(MainGuiScreen.getWidthPer(this, 55f), MainGuiScreen.getHeightPer(this, 60f))
                    .size(MainGuiScreen.getWidthPer(this, 13.5f), MainGuiScreen.getHeightPer(this, 5.4f))
                    .setUVSize(68, 20)
                    .setTextureXYSize(128, 32)
                    .setTextures(new MainGuiButton.ButtonTexture(YES.method_48331(".png"), YES.method_48331("_selected.png")))
                    .build());

        addCloseButton();
    }

    /**
     * The no button always closes through method_25419. With a yes button the pair sits at 33 and
     * 55 (each 13.5 wide, ending at 46.5 and 68.5); alone it moves to 43, spanning 43 to 56.5.
     */
    private void addCloseButton() {
        // The "no" button shifts to the centre when there is no "yes" button
        method_37063(MainGuiButton.builder(p -> method_25419())
                .pos(MainGuiScreen.getWidthPer(this, onYes != null?33f:43f), MainGuiScreen.getHeightPer(this, 60f))
                .size(MainGuiScreen.getWidthPer(this, 13.5f), MainGuiScreen.getHeightPer(this, 5.4f))
                .setUVSize(68, 20)
                .setTextureXYSize(128, 32)
                .setTextures(new MainGuiButton.ButtonTexture(NO.method_48331(".png"), NO.method_48331("_selected.png")))
                .build());
    }

    @Override
    public void method_25394(class_332 guiGraphics, int mouseX, int mouseY, float partialTick) {
        // The inherited pass runs first, so the label drawn below lands after it.
        super.method_25394(guiGraphics, mouseX, mouseY, partialTick);
        class_4587 pose = guiGraphics.method_51448();

        // Push and pop bracket the translate and the 0.8 scale so they affect only the label,
        // which is then drawn from origin 0,0 with color -1.
        pose.method_22903();
        pose.method_46416(MainGuiScreen.getWidthPer(this, 50f), MainGuiScreen.getHeightPer(this, 40f), 0);
        pose.method_22905(0.8f, 0.8f, 0.8f);
        drawCenteredWordWrap(guiGraphics, this.field_22787.field_1772, label, 0, 0, MainGuiScreen.getWidthPer(this, 50f), -1);
        pose.method_22909();
    }

    @Override
    protected void method_57736(class_332 guiGraphics, int x, int y, int width, int height) {
        // mainScreen is drawn first with this call's x and y and a partial tick of 0, so it stays
        // visible behind the popup.
        mainScreen.method_25394(guiGraphics, x, y, 0f);
        super.method_57736(guiGraphics, x, y, width, height);

        // Inset by getWidthPer(this, 1f) and getHeightPer(this, 1f) on every side, hence the
        // doubled subtraction; the full 512 by 256 region of the 512 by 256 texture is stretched
        // to fit.
        guiGraphics.method_25293(BACKGROUND, MainGuiScreen.getWidthPer(this, 1f), MainGuiScreen.getHeightPer(this, 1f), field_22789 - MainGuiScreen.getWidthPer(this, 1f) * 2, field_22790 - MainGuiScreen.getHeightPer(this, 1f) * 2, 0f, 0f, 512, 256, 512, 256);
    }

    @Override
    public void method_25419() {
        // Hands mainScreen to method_1507, so the no button and ConfirmBuyPopup's yes handler both
        // land back on the screen the popup came from.
        field_22787.method_1507(mainScreen);
    }

    /**
     * Wrapping at lineWidth / 2 * 500 / width and then scaling by width / 500 * 2 cancel out, so
     * lines span lineWidth before the outer 0.8: for width 1000 and lineWidth 500, text wraps at
     * 125 units with an x-scale of 4, and 125 * 4 = 500. checkNotNull throws on a null font.
     */
    private void drawCenteredWordWrap(class_332 guiGraphics, @NotNull class_327 font, class_5348 text, int x, int y, int lineWidth, int color) {
        Preconditions.checkNotNull(font);

        guiGraphics.method_51448().method_22903();
        // Scale relative to a 500x400 reference layout
        guiGraphics.method_51448().method_22905((float) field_22789 / 500 * 2, (float) field_22790 / 400 * 2, 1);

        for (class_5481 formattedCharSequence : font.method_1728(text, (int) (lineWidth / 2f * 500 / field_22789))) {
            // Each line starts half its own width left of x / 2, which centres it on the
            // translated origin; y then steps 28 scaled units per line.
            guiGraphics.method_51430(font, formattedCharSequence, x / 2 - font.method_30880(formattedCharSequence) / 2, y / 2, color, false);
            y += 28;
        }

        guiGraphics.method_51448().method_22909();
    }
}
