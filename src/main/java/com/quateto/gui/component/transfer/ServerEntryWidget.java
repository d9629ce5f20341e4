/*
 * Draws one row of a server list from an entry: a border whose texture depends on whether the
 * entry is activated, an icon, the name, and the IP unless it reads "none". Every offset is a
 * fraction of a 1024 x 82 reference row, so the whole layout scales with the widget. Pressing an
 * activated row sends a RequestTransferCostC2SPacket with the entry's UUID. Inactive rows neither
 * send anything nor show the hover tint.
 */
package com.quateto.gui.component.transfer;

import com.mojang.blaze3d.systems.RenderSystem;
import com.quateto.BeyondGachaC;
import com.quateto.gui.gacha.MainGuiScreen;
import com.quateto.network.packets.c2s.RequestTransferCostC2SPacket;
import com.quateto.network.packets.s2c.OpenServerTransferGuiS2CPacket;

import java.util.Locale;

import net.minecraft.class_2561;
import net.minecraft.class_2583;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_4264;
import net.minecraft.class_6382;

import org.jetbrains.annotations.NotNull;

public class ServerEntryWidget extends class_4264 {
    private static final class_2960 BORDER_ACTIVE = BeyondGachaC.rl("textures/gui/components/gacha/transfer/server-list-border-active.png");
    private static final class_2960 BORDER_INACTIVE = BeyondGachaC.rl("textures/gui/components/gacha/transfer/server-list-border-inactive.png");
    private static final class_2960 SERVER_ICON = BeyondGachaC.rl("textures/gui/components/gacha/transfer/icon29.png");

    private final OpenServerTransferGuiS2CPacket.ServerEntry entry;

    public ServerEntryWidget(int x, int y, int width, int height, OpenServerTransferGuiS2CPacket.ServerEntry entry) {
        // The entry name becomes the widget's message, which method_47399 passes on through
        // method_37021.
        super(x, y, width, height, class_2561.method_43470(entry.name()));
        this.entry = entry;
    }

    @Override
    public void method_25306() {
        // Inactive entries ignore the press, so no cost request is ever sent for them.
        if (this.entry.activated()) {
            RequestTransferCostC2SPacket.send(this.entry.uuid());
        }
    }

    @Override
    protected void method_48579(@NotNull class_332 guiGraphics, int mouseX, int mouseY, float partialTicks) {
        RenderSystem.enableBlend();

        final var border = this.entry.activated() ? BORDER_ACTIVE : BORDER_INACTIVE;

        // The border starts 2 px in and is drawn at 1.33x the width and 1.2x the height, so it
        // reaches past the widget bounds. A 300 x 40 row gets a 399 x 48 border.
        guiGraphics.method_25290(border, this.method_46426() + 2, this.method_46427() + 2, 0F, 0F, (int) (this.field_22758 * 1.33F), (int) (this.field_22759 * 1.2F), (int) (this.field_22758 * 1.33F), (int) (this.field_22759 * 1.2F));

        // The icon is a square at 80% of the row height, placed 20/1024 of the width and 7/82 of
        // the height in from the top-left corner.
        int iconSize = (int) (this.field_22759 * 0.8F);

        guiGraphics.method_25290(
                SERVER_ICON,
                (int) (this.method_46426() + (20F * this.field_22758 / 1024F)),
                (int) (this.method_46427() + (7F * this.field_22759 / 82F)),
                0F,
                0F,
                iconSize,
                iconSize,
                iconSize,
                iconSize
        );

        var pose = guiGraphics.method_51448();
        pose.method_22903();

        // At the reference size both scales are 3, so text is drawn three times its normal size; a
        // smaller row shrinks it in proportion.
        final var xScale = (3F * this.field_22758) / 1024F;
        final var yScale = (3F * this.field_22759) / 82F;

        pose.method_22905(xScale, yScale, 1);

        // The target point is divided by the scale so that, once scaled, the name lands at x +
        // 120/1024 of the width and y + 33/82 of the height. A 1024 x 82 row puts it at x + 120, y
        // + 33. Locale.ROOT keeps the lowercasing the same on every user locale.
        guiGraphics.method_51439(
                class_310.method_1551().field_1772,
                class_2561.method_43470(this.entry.name().toLowerCase(Locale.ROOT)).method_27696(class_2583.field_24360.method_27704(MainGuiScreen.FONT_TENSURA_LIGHT_GRAY)),
                (int) ((this.method_46426() + 120 * this.field_22758 / 1024F) / xScale),
                (int) ((this.method_46427() + 33F * this.field_22759 / 82F) / yScale),
                0xFFFFFF,
                false
        );

        // The "none" check runs on the lowercased IP, so any casing of "none" hides the second
        // column at 650/1024.
        if (!this.entry.ip().toLowerCase(Locale.ROOT).equals("none"))
            guiGraphics.method_51439(
                    class_310.method_1551().field_1772,
                    class_2561.method_43470(this.entry.ip().toLowerCase(Locale.ROOT)).method_27696(class_2583.field_24360.method_27704(MainGuiScreen.FONT_TENSURA_GRAY)),
                    (int) ((this.method_46426() + 650 * this.field_22758 / 1024F) / xScale),
                    (int) ((this.method_46427() + 33F * this.field_22759 / 82F) / yScale),
                    0xFFFFFF,
                    false
            );

        // Popped before the highlight so that the fill uses plain screen coordinates.
        pose.method_22909();

        if (this.field_22762 && this.entry.activated()) {
            // The tint is white at 0x20 alpha, inset 1 px on the left, top and right and 2 px at
            // the bottom.
            guiGraphics.method_25294(this.method_46426() + 1, this.method_46427() + 1, this.method_46426() + this.field_22758 - 1, this.method_46427() + this.field_22759 - 2, 0x20FFFFFF);
        }

        // Blending stays on for every draw above, including the translucent fill.
        RenderSystem.disableBlend();
    }

    @Override
    protected void method_47399(class_6382 narrationElementOutput) {
        this.method_37021(narrationElementOutput);
    }
}
