/*
 * Shows the player's coin count over a background strip. When pressed, it opens BuyCoinsScreen
 * with the parent screen as the place to return to. The server UUID handed over comes from the
 * parent only when the parent is a MainGuiScreen; otherwise an empty string goes through, and
 * BuyCoinsScreen then declines to open a store link. The count is pulled from a supplier on every
 * draw.
 */
package com.quateto.gui.component.playerInfo.totalAmount;

import com.mojang.blaze3d.systems.RenderSystem;
import com.quateto.BeyondGachaC;
import com.quateto.gui.gacha.BuyCoinsScreen;
import com.quateto.gui.gacha.MainGuiScreen;

import java.util.function.Supplier;

import net.minecraft.class_2561;
import net.minecraft.class_2583;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_4264;
import net.minecraft.class_437;
import net.minecraft.class_6382;
import net.minecraft.class_7919;

import org.jetbrains.annotations.NotNull;

public class PlayerCoinsAmount extends class_4264 {
    private static final class_2960 BACKGROUND = BeyondGachaC.rl("textures/gui/components/gacha/total_coins.png");
    private final Supplier<Integer> coinsAmount;
    /**
     * Screen that BuyCoinsScreen switches back to in its method_25419.
     */
    private class_437 parent;

    public PlayerCoinsAmount(class_437 parent, int x, int y, int width, int height, Supplier<Integer> coinsAmount) {
        super(x, y, width, height, class_2561.method_43473());
        this.parent = parent;
        this.coinsAmount = coinsAmount;
        // Attaches the light-gray "get more coins" text through method_47400, once, at
        // construction.
        this.method_47400(class_7919.method_47407(class_2561.method_43470("get more coins").method_27696(class_2583.field_24360.method_27704(MainGuiScreen.FONT_TENSURA_LIGHT_GRAY))));
    }

    @Override
    public void method_25306() {
        final String serverUuid = this.parent instanceof MainGuiScreen mainGuiScreen ? mainGuiScreen.getServerUuid() : "";
        class_310.method_1551().method_1507(new BuyCoinsScreen(this.parent, serverUuid));
    }

    @Override
    protected void method_48579(@NotNull class_332 guiGraphics, int mouseX, int mouseY, float partialTicks) {
        RenderSystem.enableBlend();
        // Stretches the 128x20 top region of the 128x32 texture over the whole widget. Blending is
        // enabled only around this draw.
        guiGraphics.method_25293(BACKGROUND, this.method_46426(), this.method_46427(), this.field_22758, this.field_22759, 0.0F, 0.0F, 128, 20, 128, 32);
        RenderSystem.disableBlend();

        if (this.coinsAmount != null) {
            final var mc = class_310.method_1551();

            final var pose = guiGraphics.method_51448();
            pose.method_22903();
            // The count is drawn in a space scaled by width/102 and height/19.5, so its size
            // follows the widget against a 102 x 19.5 reference.
            pose.method_22905(this.field_22758 / 102F, this.field_22759 / 19.5F, 1F);

            // The anchor is divided back by the scale so that it lands at the widget's centre on
            // screen; the +4 and -3 are in scaled units. With x = 100 and width 204 (scale 2):
            // (100 + 102) * 102 / 204 = 101, plus 4 is 105. That is 210 on screen, 8 px right of
            // the centre at 202.
            guiGraphics.method_51439(mc.field_1772,
                    class_2561.method_43470(String.valueOf(this.coinsAmount.get())).method_27696(class_2583.field_24360.method_27704(MainGuiScreen.FONT_TENSURA_BLUE)),
                    (int) (((this.method_46426() + this.method_25368() / 2F)) * 102F / this.field_22758) + 4,
                    (int) (((this.method_46427() + this.method_25364() / 2F)) * 19.5F / this.field_22759) - 3,
                    -1,
                    false);
            // Pops the scale pushed above, so later draws are not affected by it.
            pose.method_22909();
        }
    }

    @Override
    protected void method_47399(class_6382 pNarrationElementOutput) {

    }
}
