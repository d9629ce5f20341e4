/*
 * Draws a hero card that starts rotated by 180 degrees, flips to 0 on a click, and opens a full
 * screen view of the hero on a later click. While mustRotate is set, each draw call lowers the
 * angle by 5 degrees. It then stacks the quality background, a soul icon for SOULS heroes, the
 * hero image and the card back, each in its own push and pop with the same rotation. The first
 * click starts the flip; once flipped() is true, a click adds an action to the ReceiveScreen's
 * getFullScreenHero collection and runs one polled from it.
 */
package com.quateto.gui.component.contract;

import com.quateto.BeyondGachaC;
import com.quateto.database.contracts.Hero;
import com.quateto.gui.component.gif.BeyondGachaGifs;
import com.quateto.gui.gacha.FullScreenHero;
import com.quateto.gui.gacha.ReceiveScreen;

import net.minecraft.class_1109;
import net.minecraft.class_1144;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_339;
import net.minecraft.class_3532;
import net.minecraft.class_4587;
import net.minecraft.class_6382;
import net.minecraft.class_7833;

import org.jetbrains.annotations.NotNull;

public class HeroEntry extends class_339 {
    private static final class_2960 BACK_SIDE = BeyondGachaC.rl("textures/gui/hero/card_background.png");
    private static final int MAX_HEIGHT_MOVE = 5;

    private final ReceiveScreen screen;

    private final Hero clientHero;

    private boolean mustRotate = false;
    /**
     * Starts at 180 and falls by 5 per draw call while rotating, so a flip takes 36 draw calls and
     * ends clamped at exactly 0.
     */
    private float angle = 180f;

    public HeroEntry(ReceiveScreen screen, int x, int y, int width, int height, @NotNull Hero clientHero) {
        super(x, y, width, height, class_2561.method_43473());
        this.screen = screen;
        this.clientHero = clientHero;
    }

    public Hero getHero() {
        return this.clientHero;
    }

    @Override
    protected void method_48579(@NotNull class_332 guiGraphics, int mouseX, int mouseY, float partialTick) {
        if (this.clientHero == null) return;
        if (this.mustRotate) {
            this.angle -= 5f;
            // Clamping to 0 and clearing mustRotate together is what lets flipped() see angle ==
            // 0f exactly.
            if (this.angle <= 0f) {
                this.angle = 0f;
                this.mustRotate = false;
            }
        }
        class_4587 poseStack = guiGraphics.method_51448();
        int halfW = this.method_25368() / 2;
        poseStack.method_22903();
        // Translating to the card's horizontal middle before rotating makes the rotation pivot
        // about that middle, which is why each image is drawn from -halfW.
        poseStack.method_46416(this.method_46426() + halfW, this.method_46427(), 200f);
        poseStack.method_22907(class_7833.field_40716.rotationDegrees(this.angle));
        guiGraphics.method_25293(BeyondGachaGifs.getQualityBackgroundByQuality(this.clientHero.quality()),
                -halfW, 0, this.field_22758, this.field_22759, 0f, 0f, 65, 100, 128, 128);
        poseStack.method_22909();
        if (this.clientHero.quality() == Hero.Quality.SOULS) {
            poseStack.method_22903();
            poseStack.method_46416(this.method_46426() + halfW, this.method_46427(), 400f);
            poseStack.method_22907(class_7833.field_40716.rotationDegrees(this.angle));
            // Offsets scale with field_22758 and field_22759 through integer division; with
            // field_22758 at 168 the icon starts 28 right of -halfW and is 100 wide.
            guiGraphics.method_25290(BeyondGachaC.rl("textures/gui/hero/soul.png"),
                    -halfW + 14 * this.field_22758 / 84, 60 * this.field_22759 / 97,
                    0, 0, 50 * this.field_22758 / 84, 50 * this.field_22758 / 84,
                    50 * this.field_22758 / 84, 50 * this.field_22759 / 97);
            poseStack.method_22909();
        }
        poseStack.method_22903();
        poseStack.method_46416(this.method_46426() + halfW, this.method_46427(), 400f);
        // The hero image is drawn at 0.9 scale around the same pivot.
        poseStack.method_22905(0.9f, 0.9f, 0.9f);
        poseStack.method_22907(class_7833.field_40716.rotationDegrees(this.angle));
        guiGraphics.method_25290(BeyondGachaGifs.getHeroImageByHero(this.clientHero),
                -halfW + 8 * this.field_22758 / 84, -1,
                0, 0, this.field_22758, this.field_22759,
                128 * this.field_22758 / 84, 128 * this.field_22759 / 97);
        poseStack.method_22909();
        poseStack.method_22903();
        poseStack.method_46416(this.method_46426() + halfW, this.method_46427(), 200f);
        poseStack.method_22907(class_7833.field_40716.rotationDegrees(this.angle));
        if (this.method_49606()) {
            // Bob the card back up and down while hovered
            long time = System.currentTimeMillis();
            // time / 3 advances once every 3 ms and wraps at 360, so one bob cycle takes 1080 ms;
            // the degree count is scaled to radians, and the result is multiplied by
            // MAX_HEIGHT_MOVE.
            float heightOffset = class_3532.method_15374((time / 3L % 360) * 0.017453292F) * MAX_HEIGHT_MOVE;
            poseStack.method_46416(0, heightOffset, 0);
        }
        guiGraphics.method_25293(BACK_SIDE, halfW, 0, -this.field_22758, this.field_22759, 0f, 0f, 66, 97, 128, 128);
        poseStack.method_22909();
    }

    @Override
    protected void method_47399(class_6382 output) {}

    public void flip() {
        this.mustRotate = true;
    }

    public boolean flipped() {
        // True only after a flip has finished, so a card that is mid-flip or was never flipped
        // reports false.
        return !this.mustRotate && this.angle == 0f;
    }

    @Override
    public void method_25348(double pMouseX, double pMouseY) {
        if (this.flipped()) {
            // A flipped SOULS card ignores clicks.
            if (this.getHero().quality() == Hero.Quality.SOULS) return;
            this.screen.getFullScreenHero().add(() -> {
                class_310.method_1551().method_1507(new FullScreenHero(this.getHero(), this.screen));
            });
            // The action is added and then one entry is polled and run, so which pending action
            // runs depends on the screen's collection.
            if (!this.screen.getFullScreenHero().isEmpty()) this.screen.getFullScreenHero().poll().run();
        } else {
            // A click during a flip just sets mustRotate again, leaving the running animation
            // unchanged.
            this.mustRotate = true;
        }
    }

    @Override
    public void method_25354(@NotNull class_1144 pHandler) {
        // Plays the sound tied to the hero's quality, read from getSound() on each call.
        if (this.clientHero != null) pHandler.method_4873(class_1109.method_4758(this.clientHero.quality().getSound().get(), 1.0F));
    }
}
