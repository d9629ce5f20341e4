/*
 * Shows one hero's fullscreen art over a ReceiveScreen, and a left click plays a sound and closes
 * it. Closing runs the next queued action from the receive screen's getFullScreenHero queue; when
 * that queue is empty, it closes the receive screen if it holds exactly one entry, otherwise it
 * returns to it.
 */
package com.quateto.gui.gacha;

import com.quateto.BeyondGachaC;
import com.quateto.database.contracts.Hero;
import com.quateto.sounds.BeyondGachaSounds;

import net.minecraft.class_1109;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_437;

import org.jetbrains.annotations.NotNull;

public class FullScreenHero extends class_437 {
    private final ReceiveScreen screen;
    private final class_2960 fullScreenHero;

    public FullScreenHero(@NotNull Hero clientHero, ReceiveScreen screen) {
        super(class_2561.method_43473());
        this.screen = screen;

        // The texture path is the hero id's path part under the fullscreen folder, the same path
        // DailyRewardsScreen uses.
        this.fullScreenHero = BeyondGachaC.rl("textures/gui/hero/fullscreen/").method_48331(clientHero.id().method_12832()).method_48331(".png");
    }

    @Override
    public void method_25394(class_332 guiGraphics, int mouseX, int mouseY, float partialTick) {
        super.method_25394(guiGraphics, mouseX, mouseY, partialTick);
        // The art fills the screen minus a 1% margin per side, sampling 910x512 of a 1024x512
        // texture.
        guiGraphics.method_25293(fullScreenHero, MainGuiScreen.getWidthPer(this, 1.0f), MainGuiScreen.getHeightPer(this,1.0f), this.field_22789 - (MainGuiScreen.getWidthPer(this,1.0f) * 2), this.field_22790 - (MainGuiScreen.getHeightPer(this,1.0f) * 2), 0.0f, 0.0f,  910, 512, 1024, 512);
    }

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        if (button == 0) {
            field_22787.method_1483().method_4873(class_1109.method_47978(BeyondGachaSounds.GUI_BUTTON_PRESS, 1.0f));
            method_25419();
            return true;
        }
        return false;
    }

    @Override
    public void method_25419() {
        // poll removes the next action as it runs it, so each queued hero is shown at most once.
        if (screen.getFullScreenHero().isEmpty()) {
            if (screen.getEntries().size() == 1) {
                screen.method_25419();
            }
            else {
                field_22787.method_1507(screen);
            }
        }
        else {
            screen.getFullScreenHero().poll().run();
        }
    }
}
