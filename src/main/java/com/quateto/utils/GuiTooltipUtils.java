package com.quateto.utils;

import com.quateto.mixin.minecraft.world.entity.ai.attributes.ClientTextTooltipMixin;

import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_437;
import net.minecraft.class_5481;
import net.minecraft.class_5632;
import net.minecraft.class_5683;
import net.minecraft.class_5684;
import net.minecraft.class_8000;
import net.minecraft.class_8001;
import net.minecraft.class_8002;

import org.joml.Vector2ic;

public class GuiTooltipUtils {

    /**
     * Holds the stack whose tooltip is being drawn so other code can read it mid-render; reset to
     * the empty stack afterwards so it never outlives the call.
     */
    private static class_1799 tooltipStack = class_1799.field_8037;


    //-=-=-=-=-=-=-=-=-=- TOOLTIPS -=-=-=-=-=-=-=-=-=-

    /**
     * Draws a tooltip with the data from the ItemStack.
     * @param stack ItemStack to be used
     * @param x The x position of the tooltip.
     * @param y The y position of the tooltip.
     */
    public static void renderTooltip(class_332 guiGraphics, class_327 font, class_1799 stack, int x, int y) {
        tooltipStack = stack;

        renderTooltip(guiGraphics, font, class_437.method_25408(class_310.method_1551(), stack), stack.method_32347(), x, y);

        tooltipStack = class_1799.field_8037;
    }

    public static void renderTooltip(class_332 guiGraphics, class_327 font, List<class_2561> tooltipLines, Optional<class_5632> tooltipComponent, class_1799 stack, int x, int y) {

        tooltipStack = stack;

        renderTooltip(guiGraphics, font, tooltipLines, tooltipComponent, x, y);

        tooltipStack = class_1799.field_8037;
    }

    public static void renderTooltip(class_332 guiGraphics, class_327 font, List<class_2561> tooltipLines, Optional<class_5632> tooltipComponent, int x, int y) {

        // Collected into a mutable list because the optional component is inserted into it next.
        List<class_5684> clientTooltipComponents = tooltipLines.stream().map(class_2561::method_30937).map(class_5684::method_32662).collect(Collectors.toList());

        // The image component goes at index 1, just below the title line; this needs at least one
        // text line or it throws.
        tooltipComponent.ifPresent(data -> clientTooltipComponents.add(1, class_5684.method_32663(data)));

        renderTooltipInternal(guiGraphics, font, clientTooltipComponents, x, y, class_8001.field_41687);
    }

    /**
     * Draws a tooltip for the given component.
     * @param text The component to be drawn as the tooltip.
     * @param x The x position of the tooltip.
     * @param y The y position of the tooltip.
     */
    public static void renderTooltip(class_332 guiGraphics, class_327 font, class_2561 text, int x, int y) {
        renderTooltip(guiGraphics, font, List.of(text.method_30937()), x, y);
    }

    /**
     * Draws a list of texts as a tooltip.
     * @param texts A list of texts.
     * @param x The x position of the tooltip.
     * @param y The y position of the tooltip.
     */
    public static void renderTooltip(class_332 guiGraphics, class_327 font, List<? extends class_5481> texts, int x, int y) {
        renderTooltipInternal(guiGraphics, font, texts.stream().map(class_5684::method_32662).collect(Collectors.toList()), x, y, class_8001.field_41687);
    }

    /**
     * Draws a list of texts as a tooltip.
     * @param texts A list of texts.
     * @param positioner The positioner to determine the position of the tooltip.
     * @param x The x position of the tooltip.
     * @param y The y position of the tooltip.
     */
    public static void renderTooltip(class_332 guiGraphics, class_327 font, List<class_5481> texts, class_8000 positioner, int x, int y) {
        renderTooltipInternal(guiGraphics, font, texts.stream().map(class_5684::method_32662).collect(Collectors.toList()), x, y, positioner);
    }


    private static void renderTooltipInternal(class_332 guiGraphics, class_327 font, List<class_5684> tooltipLines, int x, int y, class_8000 positioner) {
        if (!tooltipLines.isEmpty()) {

            int tooltipWidth = 0;
            // Starting at -2 cancels the 2 pixel gap added below the first line when there is only
            // one line.
            int tooltipHeight = tooltipLines.size() == 1 ? -2 : 0;

            for (class_5684 tooltipLine : tooltipLines) {
                int textWidth = tooltipLine.method_32664(font);
                if (textWidth > tooltipWidth) {
                    tooltipWidth = textWidth;
                }

                tooltipHeight += tooltipLine.method_32661();
            }

            int finalWidth = tooltipWidth;
            int finalHeight = tooltipHeight;

            // The positioner may move the box to keep it on screen, so the drawn position can
            // differ from x and y.
            Vector2ic position = positioner.method_47944(guiGraphics.method_51421(), guiGraphics.method_51443(), x, y, finalWidth, finalHeight);
            int tooltipX = position.x();
            int tooltipY = position.y();

            int zLevel = 400;

            // The pose push pairs with the pop at the end, undoing the z translation.
            guiGraphics.method_51448().method_22903();
            // The background is drawn deferred at z 400 so it sits under the text pushed to the
            // same depth.
            guiGraphics.method_51741(() -> {
                class_8002.method_47946(guiGraphics, tooltipX, tooltipY, finalWidth, finalHeight, zLevel);
            });

            guiGraphics.method_51448().method_46416(0.0F, 0.0F, 400.0F);
            int lineY = tooltipY;

            int lineIndex;
            class_5684 line;
            for (lineIndex = 0; lineIndex < tooltipLines.size(); ++lineIndex) {
                line = tooltipLines.get(lineIndex);
                if(line instanceof class_5683) { // plain text lines are drawn as strings through the graphics context

                    // Text lines are drawn in white without shadow straight through the graphics
                    // context, using the mixin accessor to get their text.
                    guiGraphics.method_51430(font, ((ClientTextTooltipMixin) line).getText(), tooltipX, lineY, 16777215, false);
                } else {
                    line.method_32665(font, tooltipX, lineY, guiGraphics.method_51448().method_23760().method_23761(), guiGraphics.method_51450());
                }

                // The first line gets 2 extra pixels of spacing, matching the height total
                // computed above.
                lineY += line.method_32661() + (lineIndex == 0 ? 2 : 0);
            }

            // Images are drawn in a second pass over the same positions, after all text.
            lineY = tooltipY;

            for (lineIndex = 0; lineIndex < tooltipLines.size(); ++lineIndex) {
                line = tooltipLines.get(lineIndex);
                line.method_32666(font, tooltipX, lineY, guiGraphics);
                lineY += line.method_32661() + (lineIndex == 0 ? 2 : 0);
            }

            guiGraphics.method_51448().method_22909();
        }

    }

}
