/*
 * Builds a textured button whose image switches between two textures on a flag, is drawn at a
 * chosen depth, and plays a configurable sound. Instances come only from the nested Builder, which
 * collects position, size, texture sizes, textures, depth, tooltip and sound and hands them to the
 * private constructor in build(). The overrides of the base builder's methods forward to the typed
 * setters, so code that holds the base builder type still configures this one. ButtonTexture pairs
 * the two texture ids and picks one on each draw.
 */
package com.quateto.gui.component;

import com.mojang.blaze3d.systems.RenderSystem;
import com.quateto.sounds.BeyondGachaSounds;

import java.util.function.Supplier;

import net.minecraft.class_1109;
import net.minecraft.class_1144;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_3414;
import net.minecraft.class_4185;
import net.minecraft.class_7919;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class MainGuiButton extends class_4185 {
    /**
     * Null unless the builder's setTextures was called; the draw method calls getTexture on it, so
     * a button built without textures throws NullPointerException when drawn.
     */
    private final ButtonTexture textures;

    /**
     * These are passed with the texture sizes to the draw call after a fixed 0f, 0f origin, and
     * all four default to 0 in the builder.
     */
    private final int uSize, vSize;

    private final int textureXSize, textureYSize;

    /**
     * Depth added to the z translation before drawing, which shifts this button's image along z by
     * this amount.
     */
    private final int zValue;

    /**
     * Resolved with get() on every call of method_25354, so the supplier is read when the sound
     * plays rather than at construction.
     */
    private final Supplier<class_3414> sound;

    private MainGuiButton(int pX, int pY, int pWidth, int pHeight, int uSize, int vSize, int textureXSize, int textureYSize, int zValue, ButtonTexture textures, class_4185.class_4241 pOnPress, Supplier<class_3414> sound) {
        super(pX, pY, pWidth, pHeight, class_2561.method_43473(), pOnPress, field_40754);
        this.textures = textures;
        this.uSize = uSize;
        this.vSize = vSize;
        this.textureXSize = textureXSize;
        this.textureYSize = textureYSize;
        this.zValue = zValue;
        this.sound = sound;
    }

    public static @NotNull Builder builder(class_4185.class_4241 pOnPress) {
        return new Builder(pOnPress);
    }

    @Override
    protected void method_48579(@NotNull class_332 guiGraphics, int mouseX, int mouseY, float partialTick) {
        RenderSystem.enableBlend();
        RenderSystem.enableDepthTest();
        // Pose stack
        guiGraphics.method_51448().method_22903();
        // The translation sits between the push and the pop, so the zValue shift applies only to
        // this button's texture and does not carry into later draws.
        guiGraphics.method_51448().method_46416(0.0F, 0.0F, zValue);
        // Render texture button
        guiGraphics.method_25293(textures.getTexture(this.field_22762), this.method_46426(), this.method_46427(), this.method_25368(), this.method_25364(), 0f, 0f, uSize, vSize, textureXSize, textureYSize);
        // Pose stack pop
        guiGraphics.method_51448().method_22909();
        RenderSystem.enableDepthTest();
        RenderSystem.disableBlend();
    }

    public void method_25354(@NotNull class_1144 handler) {
        // Uses the supplier's current sound with 1.0F; a Builder that never called sound() hands
        // over BeyondGachaSounds.GUI_BUTTON_PRESS.
        handler.method_4873(class_1109.method_4758(this.sound.get(), 1.0F));
    }

    public static class Builder extends class_4185.class_7840 {
        private final class_2561 message;

        private final class_4185.class_4241 onPress;

        @Nullable
        private class_7919 tooltip;

        private int x;
        private int y;
        /**
         * Used when none of width, size or bounds is called, giving 150 by 20.
         */
        private int width = 150;
        private int height = 20;

        private int zValue = 0;
        private int uSize, vSize;
        private int textureXSize, textureYSize;
        private ButtonTexture textures;

        private Supplier<class_3414> sound = BeyondGachaSounds.GUI_BUTTON_PRESS;

        private class_4185.class_7841 createNarration;

        public Builder(class_4185.class_4241 pOnPress) {
            super(class_2561.method_43473(), pOnPress);
            this.message = class_2561.method_43473();
            this.onPress = pOnPress;
        }

        public @NotNull Builder pos(int pX, int pY) {
            this.x = pX;
            this.y = pY;
            return this;
        }

        public @NotNull Builder width(int pWidth) {
            this.width = pWidth;
            return this;
        }

        public @NotNull Builder size(int pWidth, int pHeight) {
            this.width = pWidth;
            this.height = pHeight;
            return this;
        }

        public @NotNull Builder bounds(int pX, int pY, int pWidth, int pHeight) {
            return this.pos(pX, pY).size(pWidth, pHeight);
        }

        public @NotNull Builder setUVSize(int uSize, int vSize) {
            this.uSize = uSize;
            this.vSize = vSize;
            return this;
        }

        public @NotNull Builder setTextureXYSize(int textureXSize, int textureYSize) {
            this.textureXSize = textureXSize;
            this.textureYSize = textureYSize;
            return this;
        }

        public @NotNull Builder setTextures(ButtonTexture textures) {
            this.textures = textures;
            return this;
        }

        public @NotNull Builder tooltip(@Nullable class_7919 pTooltip) {
            this.tooltip = pTooltip;
            return this;
        }

        public @NotNull Builder createNarration(class_4185.class_7841 pCreateNarration) {
            this.createNarration = pCreateNarration;
            return this;
        }

        public @NotNull Builder sound(Supplier<class_3414> sound) {
            this.sound = sound;
            return this;
        }

        public @NotNull Builder setZValue(int zValue) {
            this.zValue = zValue;
            return this;
        }

        public @NotNull MainGuiButton build() {
            // Each build call makes a new button from the current field values, so one builder can
            // produce several buttons, and a setter change reaches only buttons built after it.
            MainGuiButton button = new MainGuiButton(this.x, this.y, this.width, this.height, this.uSize, this.vSize, this.textureXSize, this.textureYSize, this.zValue, this.textures, this.onPress, this.sound);
            // The tooltip is set on the finished button rather than passed to the constructor, and
            // a null tooltip is passed through as is.
            button.method_47400(this.tooltip);
            return button;
        }

        /**
         * These overrides forward each base builder method to the matching typed setter and return
         * this builder, so a caller holding it as the base type fills the same fields and gets a
         * MainGuiButton from method_46431.
         */
        @Override
        public @NotNull class_4185 method_46431() {
            return this.build();
        }

        @Override
        public @NotNull class_4185.class_7840 method_46435(class_4185.class_7841 pCreateNarration) {
            return this.createNarration(pCreateNarration);
        }

        @Override
        public @NotNull class_4185.class_7840 method_46436(@Nullable class_7919 pTooltip) {
            return this.tooltip(pTooltip);
        }

        @Override
        public @NotNull class_4185.class_7840 method_46434(int pX, int pY, int pWidth, int pHeight) {
            return this.bounds(pX, pY, pWidth, pHeight);
        }

        @Override
        public @NotNull class_4185.class_7840 method_46437(int pWidth, int pHeight) {
            return this.size(pWidth, pHeight);
        }

        @Override
        public @NotNull class_4185.class_7840 method_46432(int pWidth) {
            return this.width(pWidth);
        }

        @Override
        public @NotNull class_4185.class_7840 method_46433(int pX, int pY) {
            return this.pos(pX, pY);
        }
    }

    public record ButtonTexture(class_2960 normal, class_2960 selected) {
        /**
         * Returns selected when the flag is true and normal otherwise; the draw method passes
         * field_22762 as that flag.
         */
        public class_2960 getTexture(boolean isHovered) {
            return isHovered ? this.selected : this.normal;
        }
    }
}
