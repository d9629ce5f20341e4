/*
 * Draws a fixed souls icon with a number next to it. The number is read from a supplier each time
 * method_48579 runs, so the text follows whatever the supplier returns and the widget keeps no
 * copy of it. method_47399 is left empty.
 */
package com.quateto.gui.component.playerInfo.soulsAmount;

import com.quateto.BeyondGachaC;
import com.quateto.gui.gacha.MainGuiScreen;

import java.util.function.Supplier;

import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_339;
import net.minecraft.class_6382;

import org.jetbrains.annotations.NotNull;

public class SoulsAmount extends class_339 {
    private static final class_2960 BACKGROUND = BeyondGachaC.rl("textures/gui/components/gacha/souls.png");
    /**
     * Read again on every method_48579 call. When the supplier itself is null, only the icon is
     * drawn.
     */
    private final Supplier<Integer> soulsAmount;

    public SoulsAmount(int x, int y, int width, int height, Supplier<Integer> soulsAmount) {
        super(x, y, width, height, class_2561.method_43473());
        this.soulsAmount = soulsAmount;
    }

    @Override
    protected void method_48579(@NotNull class_332 guiGraphics, int mouseX, int mouseY, float partialTicks) {
        // The icon is a square whose side is field_22759. It is drawn from the full 32x32 texture,
        // so the other dimension of the widget never stretches it.
        guiGraphics.method_25293(BACKGROUND, this.method_46426(), this.method_46427(), this.field_22759, this.field_22759, 0.0F, 0.0F, 32,32 ,32 ,32);

        if (this.soulsAmount != null) {
            final var mc = class_310.method_1551();

            // The text sits method_25364() + 5 to the right of the widget's x and 6 above its
            // vertical midpoint. With y = 40 and method_25364() = 20, that is 40 + 10 - 6 = 44.
            guiGraphics.method_51439(mc.field_1772,
                    class_2561.method_43470(String.valueOf(this.soulsAmount.get())).method_27694(style -> style.method_27704(MainGuiScreen.FONT_TENSURA_LIGHT_GRAY)),
                    this.method_46426() + this.method_25364() + 5,
                    (this.method_46427() + (this.method_25364()) / 2) - 6,
                    -1,
                    false);
        }
    }

    @Override
    protected void method_47399(class_6382 pNarrationElementOutput) {

    }
}
