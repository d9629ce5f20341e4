/*
 * Shows the player's contract heroes as a scrollable five-column grid of cards, with a scrollbar,
 * tooltips, a deployed counter, a back button and a recall-all button. The card list is rebuilt
 * from the player's contracts: heroes are deduplicated, SOULS-quality and non-CONTRACT heroes are
 * dropped, and the rest are sorted. Drawing, tooltips, clicks, dragging and the mouse wheel all
 * share one scroll fraction, scrollAmount, from 0 to 1. Each of them turns it into a pixel offset
 * from the current content height, so the same grid maths must stay in step across these methods.
 * Clicking a card opens CharacterScreen with this screen as its parent, and updatePlayerInfo swaps
 * in new player data and rebuilds the list.
 */
package com.quateto.gui.tensura;

import com.mojang.blaze3d.systems.RenderSystem;
import com.quateto.BeyondGachaC;
import com.quateto.database.contracts.CharacterContract;
import com.quateto.database.contracts.Hero;
import com.quateto.database.contracts.HeroStorage;
import com.quateto.database.playerInfo.PlayerGachaInfo;
import com.quateto.entity.GachaCharacterEntity;
import com.quateto.gui.component.MainGuiButton;
import com.quateto.gui.gacha.MainGuiScreen;
import com.quateto.network.packets.c2s.CharacterActionC2SPacket;
import com.quateto.sounds.BeyondGachaSounds;

import io.github.manasmods.tensura.client.screen.templates.SimpleScreen;
import io.github.manasmods.tensura.client.screen.widgets.SimpleButton;
import io.github.manasmods.tensura.util.client.ScreenHelper;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.class_1109;
import net.minecraft.class_124;
import net.minecraft.class_2561;
import net.minecraft.class_2583;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_3532;
import net.minecraft.class_437;
import net.minecraft.class_4587;

import org.jetbrains.annotations.NotNull;

/**
 * Implementing IPlayerInfoGUI lets new player data be pushed in through updatePlayerInfo while the
 * screen is open.
 */
public class ContractsScreen extends SimpleScreen implements IPlayerInfoGUI {
    // region constants
    public static final class_2561 TITLE = class_2561.method_43471("beyond_gacha_c.gui.tensura.contracts_menu");

    /**
     * Drawn at the full image size that the constructor passes (256 by 163).
     */
    private static final class_2960 BACKGROUND = BeyondGachaC.rl("textures/gui/components/contracts/background/contracts.png");

    /**
     * Frame art is picked by hero quality in renderSingleCard, and any quality other than
     * LEGENDARY or RARE falls back to this one.
     */
    private static final class_2960 FRAME_COMMON = BeyondGachaC.rl("textures/gui/components/contracts/card_back/basic.png");
    private static final class_2960 FRAME_RARE = BeyondGachaC.rl("textures/gui/components/contracts/card_back/vip.png");
    private static final class_2960 FRAME_LEGENDARY = BeyondGachaC.rl("textures/gui/components/contracts/card_back/extreme.png");

    private static final class_2960 SCROLL_BAR_BG = BeyondGachaC.rl("textures/gui/components/contracts/scrollbar/scroll_bar.png");
    private static final class_2960 SCROLLER_THUMB = BeyondGachaC.rl("textures/gui/components/contracts/scrollbar/scroller.png");
    private static final class_2960 DEPLOYED_TEXT = BeyondGachaC.rl("textures/gui/components/contracts/texts/deployed.png");

    /**
     * These two are kept without an extension, and ".png" is appended where the buttons are built.
     */
    private static final class_2960 BTN_BACK = BeyondGachaC.rl("textures/gui/components/character/buttons/arrow_back");
    private static final class_2960 BTN_RECALL = BeyondGachaC.rl("textures/gui/components/character/buttons/recall");

    // dimensions
    private static final int CARD_WIDTH = 39;
    /**
     * With spacing, a column is 41 px wide and a row is 54 px tall, so five columns take 205 px of
     * the 216 px viewport.
     */
    private static final int CARD_HEIGHT = 52;

    /**
     * The icon is drawn 5 px inside the card, leaving a 5 px right margin (39 - 29 - 5) and a 4 px
     * bottom margin (52 - 43 - 5).
     */
    private static final int CHARACTER_WIDTH = 29;
    private static final int CHARACTER_HEIGHT = 43;

    private static final int CARD_SPACING = 2;
    /**
     * The layout, the content height and the click-to-index mapping all use this value, so they
     * stay consistent only while each of them reads it.
     */
    private static final int COLUMNS = 5;

    // scroll area
    private static final int VIEWPORT_X = 11;
    /**
     * Cards are laid out relative to this corner, and its height is the visible band for culling,
     * hover, tooltips, clicks and the maximum scroll.
     */
    private static final int VIEWPORT_Y = 34;
    private static final int VIEWPORT_WIDTH = 216;
    private static final int VIEWPORT_HEIGHT = 104;

    // scrollbar geometry
    private static final int SCROLLBAR_X = 215;
    /**
     * The press handler tests this rectangle before the card area, so a press here starts a drag
     * and never opens a card.
     */
    private static final int SCROLLBAR_Y = 28;
    private static final int SCROLLBAR_WIDTH = 12;
    private static final int SCROLLBAR_HEIGHT = 110;
    // endregion

    private final List<Hero> heroList = new ArrayList<>();
    private final class_437 parent;
    /**
     * A null value is turned into an empty string; it is only handed on to CharacterScreen.
     */
    private final String serverUuid;
    /**
     * Stored as a fraction rather than pixels, so the scroll position still fits when the hero
     * count changes the content height.
     */
    private float scrollAmount = 0.0f;
    /**
     * Set by a left press on the scrollbar and cleared by a left release; while it is set, drags
     * move the scroll.
     */
    private boolean isScrolling = false;

    private PlayerGachaInfo playerInfo;

    public ContractsScreen(class_437 parent, PlayerGachaInfo playerInfo) {
        // Same as the main constructor with an empty server uuid.
        this(parent, playerInfo, "");
    }

    public ContractsScreen(class_437 parent, PlayerGachaInfo playerInfo, String serverUuid) {
        super(TITLE, 256, 163);
        this.parent = parent;
        this.playerInfo = playerInfo;
        this.serverUuid = serverUuid == null ? "" : serverUuid;
        // The list is built here so that the first frame already has cards.
        setupHeroList();
    }

    /**
     * Clears the list and then rebuilds it, so calling it again never piles up entries. If there
     * is no player info or no contract list, the result is simply empty.
     */
    public void setupHeroList() {
        heroList.clear();

        if (this.playerInfo != null && this.playerInfo.getCharacterContracts() != null) {
            Set<Hero> uniqueHeroes = new HashSet<>();
            // Logs on every rebuild, and again for each contract below.
            BeyondGachaC.LOGGER.info("Contracts size " + this.playerInfo.getCharacterContracts().size());

            for (CharacterContract info : this.playerInfo.getCharacterContracts()) {
                Hero hero = HeroStorage.getHero(info.getHeroId());
                BeyondGachaC.LOGGER.info("Hero " + info.getHeroId() + " " + hero);

                // Lookups that return null are skipped. The HashSet merges several contracts for
                // the same hero into one card, as far as Hero equality treats them as equal.
                if (hero != null && hero.quality() != Hero.Quality.SOULS && hero.type() == Hero.Type.CONTRACT) {
                    uniqueHeroes.add(hero);
                }
            }

            heroList.addAll(uniqueHeroes);
        }

        // Reversing the Quality order puts the later-declared enum constants first. Ties are
        // ordered by id, so the grid order is stable between rebuilds.
        heroList.sort(Comparator.comparing(Hero::quality).reversed().thenComparing(Hero::id));
    }

    @Override
    protected void method_25426() {
        super.method_25426();
        // Menu tabs are built with 0 as their first argument and added as widgets.
        List<SimpleButton> tabs = ScreenHelper.getMenuTabs(0, this.guiLeft, this.guiTop);
        tabs.forEach(tab -> {
            SimpleButton button = method_37063(tab);
        });

        // The back button sits at (guiLeft + 5, guiTop + 145) and goes through method_25419, which
        // shows the parent screen.
        this.method_37063(
            MainGuiButton.builder(button -> this.method_25419()).pos(this.guiLeft + 5, this.guiTop + (110 + 35))
                         .size(18, 10).setUVSize(18, 10).setTextureXYSize(18, 10)
                         .setTextures(new MainGuiButton.ButtonTexture(
                                 BTN_BACK.method_48331(".png"), BTN_BACK.method_48331(".png")
                         )).build()
        );

        // Sends one RECALL packet for each deployed contract, keyed by that contract's uuid.
        // Nothing local changes here, so the deployed labels keep following playerInfo as it
        // stands.
        this.method_37063(
                MainGuiButton.builder(button -> {
                    for (CharacterContract contract : playerInfo.getCharacterContracts()) {
                        if (contract.isDeployed()) {
                            CharacterActionC2SPacket.send(CharacterActionC2SPacket.Action.RECALL, contract.getUuid());
                        }
                    }
                }).pos(this.guiLeft + 125, this.guiTop + (108 + 35)).size(49, 13).setUVSize(49, 13).setTextureXYSize(64, 16)
                             .setTextures(new MainGuiButton.ButtonTexture(
                                     BTN_RECALL.method_48331(".png"), BTN_RECALL.method_48331(".png")
                             )).build()
        );
    }

    @Override
    public void method_25394(@NotNull class_332 guiGraphics, int mouseX, int mouseY, float partialTick) {
        // The order sets the layering: background, title and scrollbar first, then cards,
        // tooltips, widgets, the counter and the tab icon.
        this.method_25420(guiGraphics, mouseX, mouseY, partialTick);

        // Resets the shader colour to opaque white so the background is not tinted by an earlier
        // draw.
        RenderSystem.setShaderColor(1F, 1F, 1F, 1F);
        guiGraphics.method_25302(BACKGROUND, this.guiLeft, this.guiTop, 0, 0, this.imageWidth, this.imageHeight);
        guiGraphics.method_27535(this.field_22793, TITLE, this.guiLeft + 105, this.guiTop + 10, 0xFFFFFF);

        // The bar is drawn 131 px tall from a 16 by 221 texture, taller than the 110 px used for
        // hit-testing.
        guiGraphics.method_25290(SCROLL_BAR_BG, guiLeft + SCROLLBAR_X, guiTop + SCROLLBAR_Y, 0, 0,
                                SCROLLBAR_WIDTH, 131, 16, 221);

        int scrollThumbHeight = 15;
        // The thumb travels 110 - 15 - 2 = 93 px. A scrollAmount of 0.5 gives 46 px, so with the 3
        // px inset the thumb top moves from Y + 3 to Y + 96.
        int scrollRange = SCROLLBAR_HEIGHT - scrollThumbHeight - 2;
        int scrollY = (int) (this.scrollAmount * scrollRange);

        guiGraphics.method_25290(SCROLLER_THUMB, guiLeft + SCROLLBAR_X + 1, guiTop + SCROLLBAR_Y + 3 + scrollY, 0, 0,
                                10, scrollThumbHeight, 16, 16);

        renderCards(guiGraphics, mouseX, mouseY);
        renderTooltips(guiGraphics, mouseX, mouseY);
        super.renderWidgets(guiGraphics, mouseX, mouseY, partialTick);

        // Counted again on every frame from the live contract list, and toIntExact throws if the
        // count does not fit in an int.
        int deployedCount = Math.toIntExact(this.playerInfo.getCharacterContracts().stream().filter(CharacterContract::isDeployed).count());
        // Builds "N/M deployed" in alternating colours, where M is maxCharactersDeployed from the
        // entity base config.
        guiGraphics.method_51439(this.field_22793, class_2561.method_43470("" + deployedCount)
                                                                                .method_27696(class_2583.field_24360.method_27704(MainGuiScreen.FONT_TENSURA_BLUE))
                                                                                .method_10852(class_2561.method_43470("/").method_27696(class_2583.field_24360.method_27704(MainGuiScreen.FONT_TENSURA_LIGHT_GRAY)))
                                                                                .method_10852(class_2561.method_43470("" + GachaCharacterEntity.BASE_CONFIG.targeting.maxCharactersDeployed).method_27696(class_2583.field_24360.method_27704(MainGuiScreen.FONT_TENSURA_BLUE)))
                                                                                .method_10852(class_2561.method_43470(" deployed").method_27696(class_2583.field_24360.method_27704(MainGuiScreen.FONT_TENSURA_LIGHT_GRAY))),
                                                                  this.guiLeft + 65, this.guiTop + 147, 0xFFFFFF, false);

        ScreenHelper.renderTabIcon(guiGraphics, this, 4, this.guiLeft, this.guiTop, mouseX, mouseY);
    }

    private void renderCards(class_332 guiGraphics, int mouseX, int mouseY) {
        // The clip starts 12 px left of and above the viewport, so legendary frames drawn at (x -
        // 8, y - 11) are not cut on those sides. The right and bottom edges stop at the viewport.
        guiGraphics.method_44379(guiLeft + VIEWPORT_X - 12, guiTop + VIEWPORT_Y - 12, guiLeft + VIEWPORT_X + VIEWPORT_WIDTH, guiTop + VIEWPORT_Y + VIEWPORT_HEIGHT);

        class_4587 pose = guiGraphics.method_51448();
        // Push and translate so that cards are drawn in content coordinates; the matching pop and
        // disable of the clip below restore the previous state.
        pose.method_22903();

        int totalContentHeight = getTotalContentHeight();
        // For example, 12 heroes make 3 rows and 162 px of content, so maxScroll is 58 and
        // scrollAmount 0.5 shifts the grid up by 29 px.
        int maxScroll = Math.max(0, totalContentHeight - VIEWPORT_HEIGHT);
        int currentScrollPx = (int) (scrollAmount * maxScroll);

        pose.method_46416((guiLeft + VIEWPORT_X), (guiTop + VIEWPORT_Y - currentScrollPx), 0);

        int index = 0;
        for (Hero hero : heroList) {
            // Row-major placement: index 7 gives column 2 and row 1, so x = 82 and y = 54.
            int col = index % COLUMNS;
            int row = index / COLUMNS;

            int x = col * (CARD_WIDTH + CARD_SPACING);
            int y = row * (CARD_HEIGHT + CARD_SPACING);

            // Skips cards that lie fully outside the visible band after scrolling; cards that are
            // partly visible are trimmed by the clip.
            if (y + CARD_HEIGHT - currentScrollPx > 0 && y - currentScrollPx < VIEWPORT_HEIGHT) {
                renderSingleCard(guiGraphics, x, y, hero, mouseX, mouseY, currentScrollPx);
            }
            index++;
        }

        pose.method_22909();
        guiGraphics.method_44380();
    }

    private void renderSingleCard(class_332 guiGraphics, int x, int y, Hero hero, int mouseX, int mouseY, int scrollPx) {
        class_2960 frame = switch (hero.quality()) {
            case LEGENDARY -> FRAME_LEGENDARY;
            case RARE -> FRAME_RARE;
            default -> FRAME_COMMON;
        };

        // The legendary frame is larger (53 by 68) and offset so it overhangs the card by 6 px
        // right and 5 px below. It is raised to z 10 in its own push and pop.
        if (hero.quality() == Hero.Quality.LEGENDARY) {
            guiGraphics.method_51448().method_22903();
            guiGraphics.method_51448().method_46416(0, 0, 10);
            guiGraphics.method_25290(frame, x - 8, y - 11, 0, 0, 53, 68, 128, 128);
            guiGraphics.method_51448().method_22909();

        } else {
            guiGraphics.method_25290(frame, x, y, 0, 0, CARD_WIDTH, CARD_HEIGHT, 128, 128);
        }

        // The icon path comes from the hero id's path, so an id path "abc" loads
        // characters/abc.png in this namespace.
        class_2960 heroIcon = BeyondGachaC.rl("textures/gui/components/contracts/characters/")
                                                .method_48331(hero.id().method_12832() + ".png");

        // z 20 keeps the icon and the deployed label above the raised legendary frame.
        guiGraphics.method_51448().method_22903();
        guiGraphics.method_51448().method_46416(0, 0, 20);
        guiGraphics.method_25290(heroIcon, x + 5, y + 5, 0, 0, CHARACTER_WIDTH, CHARACTER_HEIGHT, 64, 64);

        // Shows the label if any deployed contract has this hero's id; because the list is
        // deduplicated, a hero gets at most one label.
        if (playerInfo.getCharacterContracts().stream().anyMatch(c -> c.isDeployed() && c.getHeroId().equals(hero.id()))) {
            // 52 - 28 puts the label 24 px below the card top.
            int deployedY = y + CARD_HEIGHT - 28;
            guiGraphics.method_25290(DEPLOYED_TEXT, x + 3, deployedY, 0, 0, 33, 8, 64, 8);
        }

        guiGraphics.method_51448().method_22909();

        // The mouse is in screen space and not in the translated pose, so the card's absolute
        // position is worked out again with the scroll removed.
        int absoluteX = guiLeft + VIEWPORT_X + x;
        int absoluteY = guiTop + VIEWPORT_Y + y - scrollPx;

        // The extra vertical test stops a card that is scrolled partly out of view from being
        // highlighted where the clip has hidden it.
        if (mouseX >= absoluteX && mouseX < absoluteX + CARD_WIDTH &&
                mouseY >= absoluteY && mouseY < absoluteY + CARD_HEIGHT &&
                mouseY >= guiTop + VIEWPORT_Y && mouseY <= guiTop + VIEWPORT_Y + VIEWPORT_HEIGHT) {
            // A translucent white overlay (alpha 0x50) drawn in the translated content
            // coordinates.
            guiGraphics.method_25294(x, y, x + CARD_WIDTH, y + CARD_HEIGHT, 0x50FFFFFF);
        }
    }

    private void renderTooltips(class_332 guiGraphics, int mouseX, int mouseY) {
        // Returns early outside the visible band, so cards hidden by the clip get no tooltip.
        if (mouseY < guiTop + VIEWPORT_Y || mouseY > guiTop + VIEWPORT_Y + VIEWPORT_HEIGHT) return;

        int totalContentHeight = getTotalContentHeight();
        int maxScroll = Math.max(0, totalContentHeight - VIEWPORT_HEIGHT);
        int currentScrollPx = (int) (scrollAmount * maxScroll);

        int index = 0;
        for (Hero hero : heroList) {
            int col = index % COLUMNS;
            int row = index / COLUMNS;

            int x = guiLeft + VIEWPORT_X + col * (CARD_WIDTH + CARD_SPACING);
            // Uses the same grid as renderCards, but in absolute screen coordinates with the
            // scroll subtracted.
            int y = guiTop + VIEWPORT_Y + row * (CARD_HEIGHT + CARD_SPACING) - currentScrollPx;

            if (mouseX >= x && mouseX < x + CARD_WIDTH && mouseY >= y && mouseY < y + CARD_HEIGHT) {
                List<class_2561> tooltip = new ArrayList<>();
                // The first line is the translated name built from the id with a "hero" prefix and
                // coloured by quality, and the second is the raw quality enum name.
                tooltip.add(class_2561.method_43471(hero.id().method_42093("hero")).method_54663(hero.quality().getColor()));
                tooltip.add(class_2561.method_43470(hero.quality().name()).method_27692(class_124.field_1080));
                guiGraphics.method_51434(this.field_22793, tooltip, mouseX, mouseY);
                // Cards do not overlap, so at most one tooltip is drawn per frame.
                break;
            }
            index++;
        }
    }

    private int getTotalContentHeight() {
        // Rounds up so a partial row still counts: 11 heroes give 3 rows and 162 px, and an empty
        // list gives 0.
        int rows = (int) Math.ceil(heroList.size() / (double) COLUMNS);
        return rows * (CARD_HEIGHT + CARD_SPACING);
    }

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        // Only the left button scrolls or opens cards; any other button goes to the superclass.
        if (button == 0) {
            if (mouseX >= guiLeft + SCROLLBAR_X && mouseX <= guiLeft + SCROLLBAR_X + SCROLLBAR_WIDTH &&
                    mouseY >= guiTop + SCROLLBAR_Y && mouseY <= guiTop + SCROLLBAR_Y + SCROLLBAR_HEIGHT) {
                isScrolling = true;
                return true;
            }

            // Adding the scroll pixels turns the click into content space. For example, a click 40
            // px below the viewport top with 29 px scrolled gives relY 69, which is row 1.
            if (mouseY >= guiTop + VIEWPORT_Y && mouseY <= guiTop + VIEWPORT_Y + VIEWPORT_HEIGHT) {
                int totalContentHeight = getTotalContentHeight();
                int maxScroll = Math.max(0, totalContentHeight - VIEWPORT_HEIGHT);
                int currentScrollPx = (int) (scrollAmount * maxScroll);

                int relX = (int) (mouseX - (guiLeft + VIEWPORT_X));
                int relY = (int) (mouseY - (guiTop + VIEWPORT_Y) + currentScrollPx);

                // relX 205 to 215 maps to column 5, which the test below rejects. The 2 px gap
                // after a card maps to that card, so relX 40 is still column 0.
                if (relX >= 0 && relX < VIEWPORT_WIDTH) {
                    int col = relX / (CARD_WIDTH + CARD_SPACING);
                    int row = relY / (CARD_HEIGHT + CARD_SPACING);
                    int index = row * COLUMNS + col;
                    // Empty slots in the last row fail the size check and fall through to the
                    // superclass.
                    if (col < COLUMNS && index < heroList.size()) {
                        Hero clickedHero = heroList.get(index);
                        onCardClicked(clickedHero);
                        return true;
                    }
                }
            }
        }
        return super.method_25402(mouseX, mouseY, button);
    }

    private void onCardClicked(Hero hero) {
        // Plays the button sound before switching screens.
        class_310.method_1551().method_1483().method_4873(
                class_1109.method_47978(BeyondGachaSounds.GUI_BUTTON_PRESS, 1.0F)
        );

        if (this.playerInfo.getCharacterContracts() != null) {
            // The new screen gets this one as its parent, so going back returns here.
            class_310.method_1551().method_1507(new CharacterScreen(this, hero, this.playerInfo.getCharacterContracts(), this.playerInfo, this.serverUuid));
        }
    }

    @Override
    public boolean method_25406(double mouseX, double mouseY, int button) {
        // Only a left release ends the drag, matching the button that started it.
        if (button == 0) isScrolling = false;
        return super.method_25406(mouseX, mouseY, button);
    }

    @Override
    public boolean method_25403(double mouseX, double mouseY, int button, double dragX, double dragY) {
        if (isScrolling) {
            float barHeight = SCROLLBAR_HEIGHT;
            float thumbHeight = 15;
            float range = barHeight - thumbHeight;

            // Dragging across the 95 px of bar minus thumb covers the whole range: a 19 px drag
            // adds 0.2.
            float delta = (float) (dragY / range);
            // Clamping keeps the fraction in 0 to 1 however far the mouse travels.
            this.scrollAmount = class_3532.method_15363(this.scrollAmount + delta, 0.0f, 1.0f);
            return true;
        }
        return super.method_25403(mouseX, mouseY, button, dragX, dragY);
    }

    @Override
    public boolean method_25401(double mouseX, double mouseY, double scrollX, double scrollY) {
        // The wheel moves the scroll only when there is hidden content; even 2 rows (108 px) are
        // more than the 104 px viewport. Each notch moves the scroll by 0.1 of the range, and a
        // positive scrollY moves toward the top.
        if (getTotalContentHeight() > VIEWPORT_HEIGHT) {
            float scrollStep = 0.1f;
            this.scrollAmount = class_3532.method_15363(this.scrollAmount - (float) (scrollY * scrollStep), 0.0f, 1.0f);
            return true;
        }
        return super.method_25401(mouseX, mouseY, scrollX, scrollY);
    }

    @Override
    public void method_25419() {
        // Shows the parent screen again instead of closing the GUI.
        this.field_22787.method_1507(parent);
    }

    @Override
    public void updatePlayerInfo(PlayerGachaInfo newInfo) {
        // scrollAmount is not reset, so the same fraction is applied to the new content height.
        this.playerInfo = newInfo;
        this.setupHeroList();
    }
}
