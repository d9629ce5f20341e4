/*
 * Shows the heroes just bought, in two phases that share the playingAnimation flag. First a
 * full-screen animation plays, chosen by the best quality among the new heroes. When it ends or is
 * skipped, the widgets are rebuilt and init lays the heroes out as cards. The card-phase skip
 * button flips every card and then opens a FullScreenHero view for each better-than-common hero,
 * one per press. Once every card is flipped, the next press closes the screen. Closing always
 * returns to the main gacha screen.
 */
package com.quateto.gui.gacha;

import com.google.common.collect.ImmutableList;
import com.quateto.BeyondGachaC;
import com.quateto.database.contracts.Hero;
import com.quateto.database.playerInfo.PlayerGachaInfo;
import com.quateto.gui.component.MainGuiButton;
import com.quateto.gui.component.contract.BoughtContractInfo;
import com.quateto.gui.component.contract.HeroEntry;
import com.quateto.gui.component.gif.BeyondGachaGifs;
import com.quateto.gui.component.gif.GifTexture;
import com.quateto.sounds.BeyondGachaSounds;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;
import java.util.Queue;

import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_437;

import org.jetbrains.annotations.NotNull;

public class ReceiveScreen extends class_437 {
    private static final class_2960 BACKGROUND = BeyondGachaC.rl("textures/gui/components/gacha/receive/background.png");
    private static final class_2960 SKIP = BeyondGachaC.rl("textures/gui/components/gacha/receive/skip");
    private static final class_2960 CLOSE = BeyondGachaC.rl("textures/gui/components/gacha/buttons/close");

    private final MainGuiScreen mainScreen;
    private final List<BoughtContractInfo> freshHeroes;

    /**
     * Starts true so the first init shows the animation; the end listener and the animation skip
     * button both clear it and rebuild the widgets, so init then takes the card branch.
     */
    private boolean playingAnimation = true;

    private GifTexture gif;
    /**
     * Built once on the first card-phase init and kept, so later re-inits (such as returning from
     * a FullScreenHero view) only re-add the same cards and keep their flipped state.
     */
    private final List<HeroEntry> entries = new ArrayList<>();
    /**
     * Holds pending FullScreenHero openings; the skip button fills it once and then runs one entry
     * per press.
     */
    private final Queue<Runnable> fullScreenHero = new ArrayDeque<>();
    private MainGuiButton skipButton;

    /**
     * Guards the queue so the rare heroes are queued only on the first skip press, not again on
     * every later press.
     */
    private boolean showedCards = false;

    public ReceiveScreen(final MainGuiScreen mainGui, final int freshHeroes) {
        super(class_2561.method_43473());
        this.mainScreen = mainGui;
        final PlayerGachaInfo info = mainScreen.getPlayerInfo();
        final List<BoughtContractInfo> list = new ArrayList<>();

        // Newest purchases are at the start of the history; the fresh ones are collected oldest first
        for (int i = 0; i < freshHeroes; i++) {
            // The history must hold at least freshHeroes entries. For freshHeroes = 3 the loop
            // reads indices 2, 1 and 0 in that order.
            list.add(info.getBuyHistory().get(freshHeroes - (i + 1)));
        }

        this.freshHeroes = ImmutableList.copyOf(list);
    }

    @Override
    protected void method_25426() {
        startAnimations();
        if (playingAnimation) {
            // The animation is picked from the highest quality among all the new heroes, so one
            // rare pull among commons gets the rare animation.
            gif = BeyondGachaGifs.getFromQuality(getBestQualityFromLast());
            gif.setEndListener(anim -> {
                anim.stop();
                playingAnimation = false;
                // Rebuilding the widgets runs init again, which now takes the card branch because
                // the flag is false.
                method_41843();
            });
            gif.play();
            method_37063(MainGuiButton.builder(button -> {
                        gif.stop();
                        playingAnimation = false;
                        method_41843();
                    }).pos(MainGuiScreen.getWidthPer(this, 79), MainGuiScreen.getHeightPer(this, 86))
                    .size(MainGuiScreen.getWidthPer(this, 18), MainGuiScreen.getHeightPer(this, 8.8f))
                    .setUVSize(32, 16).setTextureXYSize(32, 16)
                    .setTextures(new MainGuiButton.ButtonTexture(SKIP.method_48331(".png"), SKIP.method_48331("_selected.png")))
                    .sound(BeyondGachaSounds.GUI_BUTTON_SKIP)
                    .build());
        } else {
            if (entries.isEmpty()) {
                for (int i = 0; i < freshHeroes.size(); i++) {
                    // Cards sit in rows of five. For i = 6 the column is 6 % 5 = 1 and the row is
                    // 6 / 5 = 1, so x = 5% + 18.5% of the width and y = 19% + 37% of the height.
                    final HeroEntry entry = new HeroEntry(this, MainGuiScreen.getWidthPer(this, 5) + (i % 5) * MainGuiScreen.getWidthPer(this, 18.5f),
                            MainGuiScreen.getHeightPer(this, 19) + (i / 5) * MainGuiScreen.getHeightPer(this, 37),
                            MainGuiScreen.getWidthPer(this, 16.5f), MainGuiScreen.getHeightPer(this, 35.15f), freshHeroes.get(i).hero());
                    entries.add(entry);
                    method_37063(entry);
                }
                // With a single hero there is nothing to flip through, so its full-screen view
                // opens at once with this screen as its parent. Init returns before any skip or
                // close button is added.
                if (freshHeroes.size() == 1) {
                    field_22787.method_1507(new FullScreenHero(entries.get(0).getHero(), this));
                    entries.get(0).flip();
                    return;
                }
            } else {
                for (HeroEntry entry : entries) {
                    method_37063(entry);
                }
                // A lone card was already shown full screen, so re-init after returning adds only
                // the card.
                if (entries.size() == 1) return;
            }
            // The button is cached so re-inits reuse it; its sound comes from the best quality
            // among the new heroes.
            if (skipButton == null) {
                skipButton = MainGuiButton.builder(button -> {
                            // Checks whether every card is already face up; a single face-down
                            // card keeps the screen open.
                            boolean allFlipped = true;
                            for (final HeroEntry heroEntry : entries) {
                                if (!heroEntry.flipped()) {
                                    allFlipped = false;
                                }
                            }
                            if (allFlipped) {
                                method_25419();
                            } else {
                                entries.forEach(HeroEntry::flip);
                                if (!showedCards) {
                                    for (HeroEntry heroEntry : entries) {
                                        // Relies on enum declaration order, so every quality
                                        // declared after COMMON counts as rare enough for a
                                        // full-screen view.
                                        if (heroEntry.getHero().quality().ordinal() > Hero.Quality.COMMON.ordinal()) {
                                            fullScreenHero.add(() -> field_22787.method_1507(new FullScreenHero(heroEntry.getHero(), this)));
                                        }
                                    }
                                    showedCards = true;
                                }
                                if (!fullScreenHero.isEmpty()) {
                                    // Only one view opens per press; when the queue is empty, the
                                    // press only flips the cards.
                                    fullScreenHero.poll().run();
                                }
                            }
                        }).pos(MainGuiScreen.getWidthPer(this, 88), MainGuiScreen.getHeightPer(this, 92))
                        .size(MainGuiScreen.getWidthPer(this, 6.25f), MainGuiScreen.getHeightPer(this, 6.25f))
                        .setUVSize(32, 16).setTextureXYSize(32, 16)
                        .setTextures(new MainGuiButton.ButtonTexture(SKIP.method_48331(".png"), SKIP.method_48331("_selected.png")))
                        .sound(getBestQualityFromLast().getSound())
                        .build();
            }
            method_37063(skipButton);
            method_37063(MainGuiButton.builder(button -> method_25419())
                    .pos(MainGuiScreen.getWidthPer(this, 90.1f), MainGuiScreen.getHeightPer(this, 8))
                    .size(MainGuiScreen.getWidthPer(this, 4), MainGuiScreen.getHeightPer(this, 6.1f))
                    .setUVSize(46, 29).setTextureXYSize(64, 32)
                    .setTextures(new MainGuiButton.ButtonTexture(CLOSE.method_48331(".png"), CLOSE.method_48331("_selected.png")))
                    .build());
        }
    }

    private void startAnimations() {
        BeyondGachaGifs.get(BeyondGachaGifs.QUALITY_RARE_BACKGROUND).play();
        BeyondGachaGifs.get(BeyondGachaGifs.QUALITY_LEGENDARY_BACKGROUND).play();
        BeyondGachaGifs.get(BeyondGachaGifs.HERO_GABIRU).play();
        BeyondGachaGifs.get(BeyondGachaGifs.HERO_GELD).play();
        BeyondGachaGifs.get(BeyondGachaGifs.HERO_BENIMARU).play();
        BeyondGachaGifs.get(BeyondGachaGifs.HERO_GOBTA).play();
        BeyondGachaGifs.get(BeyondGachaGifs.HERO_MOMIJI).play();
        BeyondGachaGifs.get(BeyondGachaGifs.HERO_GOBWE).play();
        BeyondGachaGifs.get(BeyondGachaGifs.HERO_GOBZO).play();
        BeyondGachaGifs.get(BeyondGachaGifs.HERO_SHION).play();
        BeyondGachaGifs.get(BeyondGachaGifs.HERO_GLENDA).play();
        BeyondGachaGifs.get(BeyondGachaGifs.HERO_GOBWA).play();
        BeyondGachaGifs.get(BeyondGachaGifs.HERO_RIGURD).play();
    }

    @Override
    public void method_25394(class_332 guiGraphics, int mouseX, int mouseY, float partialTick) {
        super.method_25394(guiGraphics, mouseX, mouseY, partialTick);
        // Draws the animation inset by 1% of the screen on each side, sampling the whole 512 by
        // 256 texture.
        if (playingAnimation && gif != null) {
            guiGraphics.method_25293(gif.getTextureLocation(), MainGuiScreen.getWidthPer(this, 1), MainGuiScreen.getHeightPer(this, 1),
                    field_22789 - MainGuiScreen.getWidthPer(this, 1) * 2, field_22790 - MainGuiScreen.getHeightPer(this, 1) * 2, 0, 0, 512, 256, 512, 256);
        }
    }

    @NotNull
    private Hero.Quality getBestQualityFromLast() {
        Hero.Quality quality = Hero.Quality.COMMON;
        for (final BoughtContractInfo info : freshHeroes) {
            if (info.hero().quality().ordinal() > quality.ordinal()) {
                quality = info.hero().quality();
            }
        }
        return quality;
    }

    @Override
    protected void method_57736(class_332 guiGraphics, int x, int y, int width, int height) {
        if (playingAnimation) {
            // During the animation the main screen is drawn underneath, given x and y as its mouse
            // position and a partial tick of 0. The base background is then applied twice over it.
            mainScreen.method_25394(guiGraphics, x, y, 0);
            super.method_57736(guiGraphics, x, y, width, height);
            super.method_57736(guiGraphics, x, y, width, height);
        } else {
            super.method_57736(guiGraphics, x, y, width, height);
            // After the animation the card background fills the screen minus a 1% margin, like the
            // animation frame does.
            guiGraphics.method_25293(BACKGROUND, MainGuiScreen.getWidthPer(this, 1), MainGuiScreen.getHeightPer(this, 1),
                    field_22789 - MainGuiScreen.getWidthPer(this, 1) * 2, field_22790 - MainGuiScreen.getHeightPer(this, 1) * 2,
                    0, 0, 512, 256, 512, 256);
        }
    }

    @Override
    public void method_25419() {
        // Closing goes back to the main gacha screen rather than leaving the GUI.
        field_22787.method_1507(mainScreen);
    }

    public Queue<Runnable> getFullScreenHero() {
        return fullScreenHero;
    }

    public List<HeroEntry> getEntries() {
        return entries;
    }

}
