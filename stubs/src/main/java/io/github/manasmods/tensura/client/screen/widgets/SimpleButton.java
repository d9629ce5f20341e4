// Stand-in for Tensura's SimpleButton: a textured button whose message is also its tooltip.
package io.github.manasmods.tensura.client.screen.widgets;

import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_7919;

public class SimpleButton extends class_4185 {
    private final class_2960 texture, hoverTexture;

    public SimpleButton(int x, int y, int width, int height, class_2960 texture, class_2960 hoverTexture, class_2561 tooltip, class_4185.class_4241 onPress) {
        super(x, y, width, height, tooltip, onPress, field_40754);
        this.texture = texture;
        this.hoverTexture = hoverTexture;
        if (tooltip != null) this.method_47400(class_7919.method_47407(tooltip));
    }

    @Override protected void method_48579(class_332 g, int mouseX, int mouseY, float partialTick) {
        class_2960 t = this.field_22762 && hoverTexture != null ? hoverTexture : texture;
        if (t != null) g.method_25293(t, method_46426(), method_46427(), field_22758, field_22759, 0, 0, field_22758, field_22759, field_22758, field_22759);
    }
}
