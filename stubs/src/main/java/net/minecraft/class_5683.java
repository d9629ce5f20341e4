// Stand-in for Minecraft's client.gui.screens.inventory.tooltip.ClientTextTooltip (class_5683): one text line of a tooltip.
package net.minecraft;

import com.quateto.mixin.minecraft.world.entity.ai.attributes.ClientTextTooltipMixin;

/**
 * Draws nothing here, unlike Minecraft's, which renders the text.
 */
public class class_5683 implements class_5684, ClientTextTooltipMixin {
    private final class_5481 field_27997;

    public class_5683(class_5481 text) { this.field_27997 = text; }

    @Override public class_5481 getText() { return field_27997; }
    @Override public int method_32661() { return 10; }
    @Override public int method_32664(class_327 font) { return font.method_30880(field_27997); }
}
