// Stand-in for Tensura's SimpleScreen: a screen with a centred image of fixed size; subclasses draw their widgets themselves.
package io.github.manasmods.tensura.client.screen.templates;

import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_437;
import net.minecraft.class_4068;
import net.minecraft.class_746;

public class SimpleScreen extends class_437 {
    protected final int imageWidth, imageHeight;
    protected int guiLeft, guiTop;
    protected final class_746 player = class_310.method_1551().field_1724;

    public SimpleScreen(class_2561 title, int imageWidth, int imageHeight) {
        super(title);
        this.imageWidth = imageWidth;
        this.imageHeight = imageHeight;
    }

    @Override protected void method_25426() {
        this.guiLeft = (this.field_22789 - imageWidth) / 2;
        this.guiTop = (this.field_22790 - imageHeight) / 2;
    }

    @Override public void method_25394(class_332 g, int mouseX, int mouseY, float partialTick) {
        this.method_25420(g, mouseX, mouseY, partialTick);
    }

    protected void renderWidgets(class_332 g, int mouseX, int mouseY, float partialTick) {
        for (class_4068 r : java.util.List.copyOf(this.renderables)) r.method_25394(g, mouseX, mouseY, partialTick);
    }

    @Override public boolean method_25421() { return false; }
}
