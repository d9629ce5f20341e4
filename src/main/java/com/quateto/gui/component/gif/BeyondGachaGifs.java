/*
 * Declares the GIF resource locations used by the gacha screens and registers a builder for each
 * one in init, with its loop, frame rate and sound settings. It also maps heroes, qualities and
 * contract names to an animated texture or a static location to draw. Lookups go through
 * BeyondGachaGifTextureManager, so the first request for a location decodes its GIF and later
 * requests reuse the cached GifTexture. GifBuilder holds the settings that GifTexture's
 * constructor reads directly when build is called. init must run before any lookup, because an
 * unregistered location has no builder to build from.
 */
package com.quateto.gui.component.gif;

import com.google.common.base.Preconditions;
import com.quateto.BeyondGachaC;
import com.quateto.database.contracts.Hero;
import com.quateto.gui.gacha.HistoryScreen;
import com.quateto.sounds.BeyondGachaSounds;

import dev.architectury.registry.registries.RegistrySupplier;

import java.io.IOException;

import net.minecraft.class_2960;
import net.minecraft.class_3414;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class BeyondGachaGifs {
    public static final class_2960 COMMON_OPENING_GIF = BeyondGachaC.rl("textures/gui/gif/opening/common.gif");
    public static final class_2960 RARE_OPENING_GIF = BeyondGachaC.rl("textures/gui/gif/opening/rare.gif");
    public static final class_2960 LEGENDARY_OPENING_GIF = BeyondGachaC.rl("textures/gui/gif/opening/legendary.gif");
    public static final class_2960 YOMIGAERI_BACKGROUND_GIF = BeyondGachaC.rl("textures/gui/components/gacha/background/yomigaeri.gif");
    public static final class_2960 KURENAI_BACKGROUND_GIF = BeyondGachaC.rl("textures/gui/components/gacha/background/kurenai.gif");
    public static final class_2960 QUALITY_RARE_BACKGROUND = BeyondGachaC.rl("textures/gui/hero/quality/rare.gif");
    public static final class_2960 QUALITY_LEGENDARY_BACKGROUND = BeyondGachaC.rl("textures/gui/hero/quality/legendary.gif");
    //<editor-fold desc="Heroes">
    public static final class_2960 HERO_GABIRU = BeyondGachaC.rl("textures/gui/hero/gabiru.gif");
    public static final class_2960 HERO_BENIMARU = BeyondGachaC.rl("textures/gui/hero/benimaru.gif");
    public static final class_2960 HERO_GOBTA = BeyondGachaC.rl("textures/gui/hero/gobta.gif");
    public static final class_2960 HERO_MOMIJI = BeyondGachaC.rl("textures/gui/hero/momiji.gif");
    public static final class_2960 HERO_GELD = BeyondGachaC.rl("textures/gui/hero/geld_jr.gif");
    public static final class_2960 HERO_GLENDA = BeyondGachaC.rl("textures/gui/hero/glenda.gif");
    public static final class_2960 HERO_GOBWA = BeyondGachaC.rl("textures/gui/hero/gobwa.gif");
    public static final class_2960 HERO_GOBWE = BeyondGachaC.rl("textures/gui/hero/gobwe.gif");
    public static final class_2960 HERO_GOBZO = BeyondGachaC.rl("textures/gui/hero/gobzo.gif");
    public static final class_2960 HERO_RIGURD = BeyondGachaC.rl("textures/gui/hero/rigurd.gif");
    public static final class_2960 HERO_SHION = BeyondGachaC.rl("textures/gui/hero/shion.gif");
    //</editor-fold>

    public static void init() {
        // The three opening animations play once and derive and register a sound from their file
        // name through setSound(). Their end listener logs a warning when they pass the last
        // frame. The fps value only sets the delay for frames whose GIF metadata gives none: 55
        // gives 1000 / 55 = 18 ms.
        BeyondGachaGifTextureManager.register(GifBuilder.newBuilder(COMMON_OPENING_GIF)
                .setLoop(false)
                .setSound()
                .setFps(55)
                .setEndListener(animation -> BeyondGachaC.LOGGER.warn("Common animation has been stopped"))
        );
        BeyondGachaGifTextureManager.register(GifBuilder.newBuilder(RARE_OPENING_GIF)
                .setLoop(false)
                .setSound()
                .setFps(55)
                .setEndListener(animation -> BeyondGachaC.LOGGER.warn("Rare animation has been stopped"))
        );
        BeyondGachaGifTextureManager.register(GifBuilder.newBuilder(LEGENDARY_OPENING_GIF)
                .setLoop(false)
                .setSound()
                .setFps(50)
                .setEndListener(animation -> BeyondGachaC.LOGGER.warn("Legendary animation has been stopped"))
        );
        // The contract backgrounds loop, and getContractBackground chooses between these two.
        BeyondGachaGifTextureManager.register(GifBuilder.newBuilder(YOMIGAERI_BACKGROUND_GIF)
                .setLoop(true)
                .setFps(5)
        );
        BeyondGachaGifTextureManager.register(GifBuilder.newBuilder(KURENAI_BACKGROUND_GIF)
                .setLoop(true)
                .setFps(5)
        );
        // The history screen's flame GIF is also registered here, using a location that
        // HistoryScreen declares.
        BeyondGachaGifTextureManager.register(GifBuilder.newBuilder(HistoryScreen.FLAME_GIF)
                .setLoop(true)
                .setFps(4)
        );
        // These quality backgrounds are returned by getQualityBackgroundByQuality for RARE and
        // LEGENDARY.
        BeyondGachaGifTextureManager.register(GifBuilder.newBuilder(QUALITY_RARE_BACKGROUND)
                .setLoop(true)
                .setFps(10)
        );
        BeyondGachaGifTextureManager.register(GifBuilder.newBuilder(QUALITY_LEGENDARY_BACKGROUND)
                .setLoop(true)
                .setFps(10)
        );
        // The hero portraits all loop at 15 fps. getHeroImageByHero returns one of them only when
        // the hero id leads to one of these registered locations.
        BeyondGachaGifTextureManager.register(GifBuilder.newBuilder(HERO_GABIRU)
                .setLoop(true)
                .setFps(15)
        );
        BeyondGachaGifTextureManager.register(GifBuilder.newBuilder(HERO_BENIMARU)
                .setLoop(true)
                .setFps(15)
        );
        BeyondGachaGifTextureManager.register(GifBuilder.newBuilder(HERO_GOBTA)
                .setLoop(true)
                .setFps(15)
        );
        BeyondGachaGifTextureManager.register(GifBuilder.newBuilder(HERO_MOMIJI)
                .setLoop(true)
                .setFps(15)
        );
        BeyondGachaGifTextureManager.register(GifBuilder.newBuilder(HERO_GELD)
                .setLoop(true)
                .setFps(15)
        );
        BeyondGachaGifTextureManager.register(GifBuilder.newBuilder(HERO_GOBWE)
                .setLoop(true)
                .setFps(15)
        );
        BeyondGachaGifTextureManager.register(GifBuilder.newBuilder(HERO_GOBZO)
                .setLoop(true)
                .setFps(15)
        );
        BeyondGachaGifTextureManager.register(GifBuilder.newBuilder(HERO_SHION)
                .setLoop(true)
                .setFps(15)
        );
        BeyondGachaGifTextureManager.register(GifBuilder.newBuilder(HERO_GLENDA)
                .setLoop(true)
                .setFps(15)
        );
        BeyondGachaGifTextureManager.register(GifBuilder.newBuilder(HERO_GOBWA)
                .setLoop(true)
                .setFps(15)
        );
        BeyondGachaGifTextureManager.register(GifBuilder.newBuilder(HERO_RIGURD)
                .setLoop(true)
                .setFps(15)
        );
    }

    @NotNull
    public static GifTexture get(class_2960 location) {
        // Delegates to the manager's protected get, which builds and caches on first use. The
        // location must have been registered by init.
        return BeyondGachaGifTextureManager.get(location);
    }

    public static class_2960 getHeroImageByHero(@NotNull Hero clientHero) {
        final class_2960 baseLoc = BeyondGachaC.rl("textures/gui/hero/");
        // Forms a candidate from baseLoc, the hero id's method_12832 string and .gif. If that
        // location is registered, the GIF's texture location is returned, and the texture is built
        // on the first such call.
        if (BeyondGachaGifTextureManager.has(baseLoc.method_48331(clientHero.id().method_12832()+".gif"))) {
            return get(baseLoc.method_48331(clientHero.id().method_12832()+".gif")).getTextureLocation();
        }
        // Without a registered GIF, the same name with .png is returned as a static location.
        return baseLoc.method_48331(clientHero.id().method_12832()+".png");
    }

    public static class_2960 getQualityBackgroundByQuality(Hero.@NotNull Quality quality) {
        // The switch expression has no default, so the compiler requires SOULS, COMMON, RARE and
        // LEGENDARY to be every Quality constant. Only the two higher qualities get an animated
        // background.
        return switch (quality) {
            case SOULS, COMMON -> quality.getBackground();
            case RARE -> get(QUALITY_RARE_BACKGROUND).getTextureLocation();
            case LEGENDARY -> get(QUALITY_LEGENDARY_BACKGROUND).getTextureLocation();
        };
    }

    @Nullable
    public static GifTexture getContractBackground(@NotNull class_2960 location) {
        // Only the names yomigaeri and kurenai have animated backgrounds. Any other name returns
        // null, so the result must be null-checked.
        if (location.method_12832().equals("yomigaeri"))
            return get(YOMIGAERI_BACKGROUND_GIF);
        else if (location.method_12832().equals("kurenai")) {
            return get(KURENAI_BACKGROUND_GIF);
        }
        return null;
    }

    @NotNull
    public static GifTexture getFromQuality(Hero.@NotNull Quality quality) {
        return switch (quality) {
            // SOULS shares the common opening animation.
            case SOULS, COMMON -> get(COMMON_OPENING_GIF);
            case RARE -> get(RARE_OPENING_GIF);
            case LEGENDARY -> get(LEGENDARY_OPENING_GIF);
        };
    }

    /**
     * A fluent settings holder whose fields are protected, so GifTexture in the same package reads
     * them in its constructor. By default there is no loop, no sound, no end listener and an fps
     * of 25.
     */
    public static class GifBuilder {
        protected final class_2960 location;
        protected boolean loop;
        protected RegistrySupplier<class_3414> sound;
        protected GifTexture.AnimationEndListener endListener;
        protected int fps = 25;

        @NotNull
        public static GifBuilder newBuilder(@NotNull class_2960 location) {
            // A null location throws NullPointerException here, before the manager keys anything
            // on it.
            Preconditions.checkNotNull(location);
            return new GifBuilder(location);
        }

        private GifBuilder(class_2960 location) {
            this.location = location;
        }

        public GifBuilder setSound() {
            String path = location.method_12832();
            // Takes the text after the last slash and drops the final four characters. For
            // example, a method_12832 string ending in opening/rare.gif yields rare, so the sound
            // is named after the GIF file without its extension.
            final class_2960 soundName = BeyondGachaC.rl(path.substring(path.lastIndexOf('/') + 1, path.length() - 4));
            // Each call registers a sound entry with BeyondGachaSounds.SOUNDS under that name. The
            // stored supplier is what GifTexture plays and stops.
            this.sound = BeyondGachaSounds.SOUNDS.register(soundName.method_12832(), () -> class_3414.method_47908(soundName));
            return this;
        }

        public GifBuilder setFps(int fps) {
            this.fps = fps;
            return this;
        }

        /**
         * This overload reuses a sound supplier that already exists and skips deriving the name.
         */
        public GifBuilder setSound(RegistrySupplier<class_3414> sound) {
            this.sound = sound;
            return this;
        }

        public GifBuilder setLoop(boolean value) {
            this.loop = value;
            return this;
        }

        public GifBuilder setEndListener(GifTexture.AnimationEndListener value) {
            this.endListener = value;
            return this;
        }

        public GifTexture build() {
            // Every call decodes the GIF again, and the manager's cache makes this run once per
            // location until clear. An IOException from reading the resource is rethrown
            // unchecked.
            try {
                return new GifTexture(this);
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
        }
    }
}
