/*
 * Shows one hero's contracts as a grid of up to ten cards and lets the player evolve them, either
 * with the evolve button on the selected card or by dragging one card onto another and confirming
 * in a popup. setupContracts builds the list, and the grid position of each card is recomputed
 * from the same layout constants in renderCards, getContractAt and the drag-offset math of
 * method_25402, so those three must stay in step. Press and release handlers move the state from
 * isDragging to showMergePopup, and every change that alters which buttons exist calls rebuildUI
 * to clear and re-add all widgets. Closing reopens the parent screen, and refreshed player info is
 * passed on to the parent when it also implements IPlayerInfoGUI.
 */
package com.quateto.gui.tensura;

import com.mojang.blaze3d.systems.RenderSystem;
import com.quateto.BeyondGachaC;
import com.quateto.database.contracts.CharacterContract;
import com.quateto.database.contracts.Hero;
import com.quateto.database.playerInfo.PlayerGachaInfo;
import com.quateto.gui.component.MainGuiButton;
import com.quateto.gui.gacha.MainGuiScreen;
import com.quateto.network.packets.c2s.CharacterActionC2SPacket;

import io.github.manasmods.tensura.client.screen.templates.SimpleScreen;
import io.github.manasmods.tensura.client.screen.widgets.SimpleButton;
import io.github.manasmods.tensura.util.client.ScreenHelper;

import java.util.Comparator;
import java.util.List;
import java.util.UUID;
import java.util.stream.Collectors;

import net.minecraft.class_1109;
import net.minecraft.class_2561;
import net.minecraft.class_2583;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_3417;
import net.minecraft.class_437;
import net.minecraft.class_7919;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Implements IPlayerInfoGUI so fresh PlayerGachaInfo can be pushed in while the screen is open.
 */
public class EvolutionScreen extends SimpleScreen implements IPlayerInfoGUI {

    public static final class_2561 TITLE = class_2561.method_43471("beyond_gacha_c.gui.tensura.evolution_menu");
    private static final class_2960 BACKGROUND = BeyondGachaC.rl("textures/gui/components/contracts/background/contracts.png");
    private static final class_2960 BACKGROUND_SOULS = BeyondGachaC.rl("textures/gui/components/character/background/souls_count_v3.png");
    private static final class_2960 FRAME_COMMON = BeyondGachaC.rl("textures/gui/components/contracts/card_back/basic.png");
    private static final class_2960 FRAME_RARE = BeyondGachaC.rl("textures/gui/components/contracts/card_back/vip.png");
    private static final class_2960 FRAME_LEGENDARY = BeyondGachaC.rl("textures/gui/components/contracts/card_back/extreme.png");
    private static final class_2960 BTN_EVOLVE = BeyondGachaC.rl("textures/gui/components/character/buttons/evolve");
    private static final class_2960 BTN_POPUP_BG = BeyondGachaC.rl("textures/gui/components/character/popupuiquestions/popupq.png");
    private static final class_2960 YES_ICON = BeyondGachaC.rl("textures/gui/components/character/buttons/yes_icon.png");
    private static final class_2960 NO_ICON = BeyondGachaC.rl("textures/gui/components/character/buttons/no_icon.png");
    private static final class_2960 NUMBER_PREFIX = BeyondGachaC.rl("textures/gui/components/character/texts/numbers/");
    private static final class_2960 BTN_BACK = BeyondGachaC.rl("textures/gui/components/character/buttons/arrow_back");
    /**
     * Grid cell sizes and gaps: a cell steps 42 px across (39 + 3) and 53 px down (52 + 1), so
     * with five columns the tenth card (index 9) sits at column 4, row 1, that is 168 and 53 px
     * from the viewport origin.
     */
    private static final int CARD_WIDTH = 39;
    private static final int CARD_HEIGHT = 52;
    private static final int CHARACTER_WIDTH = 29;
    private static final int CHARACTER_HEIGHT = 43;
    private static final int CARD_SPACING_X = 3;
    private static final int CARD_SPACING_Y = 1;
    private static final int COLUMNS = 5;
    /**
     * Offset of the first card cell from guiLeft and guiTop.
     */
    private static final int VIEWPORT_X = 11;
    private static final int VIEWPORT_Y = 34;

    private final class_437 parent;
    private final Hero hero;
    /**
     * At most ten contracts, highest evolution first; list order is also grid order, index i being
     * drawn at column i % 5, row i / 5.
     */
    private List<CharacterContract> contracts;
    /**
     * Card the evolve button acts on; while it is null the evolve click does nothing.
     */
    private CharacterContract selectedContract;

    /**
     * Drag state, set by a left press on a card and cleared on the left release; the offsets keep
     * the grabbed point of the card under the cursor.
     */
    private boolean isDragging = false;
    private CharacterContract draggedContract;
    private float dragOffsetX, dragOffsetY;

    /**
     * Merge state: mergeSource and mergeTarget are set together when a valid drop opens the popup,
     * and both popup buttons clear them together.
     */
    private boolean showMergePopup = false;
    private CharacterContract mergeSource;
    private CharacterContract mergeTarget;

    private PlayerGachaInfo playerInfo;

    /**
     * The list is built from playerInfo's own contracts; 256x163 is the panel size given to
     * SimpleScreen.
     */
    public EvolutionScreen(class_437 parent, Hero hero, List<CharacterContract> allContracts, PlayerGachaInfo playerInfo) {
        super(TITLE, 256, 163);
        this.parent = parent;
        this.hero = hero;
        this.playerInfo = playerInfo;

        // Filter contracts for this hero
        setupContracts(playerInfo.getCharacterContracts());
    }

    /**
     * Keeps only contracts whose hero id equals this screen's hero, sorts them by evolution in
     * descending order (the sort is stable, so equal values keep their input order) and caps the
     * result at ten, the two rows of five cells. Example: evolutions 2, 7, 7, 1 become 7, 7, 2, 1,
     * and the first 7 becomes selected. On an empty result the previous selection is left
     * unchanged.
     */
    public void setupContracts(List<CharacterContract> allContracts) {
        // Filter contracts for this hero
        this.contracts = allContracts.stream()
                .filter(c -> c.getHeroId().equals(hero.id()))
                .sorted(Comparator.comparingInt(CharacterContract::getEvolution).reversed())
                .limit(10)
                .collect(Collectors.toList());

        if (!this.contracts.isEmpty()) {
            this.selectedContract = this.contracts.get(0); // Default highest evo
        }
    }

    private int getSoulsAmount() {
        return this.playerInfo.getSoulsAmount();
    }

    /**
     * Calls the superclass first, then places every widget relative to guiLeft and guiTop.
     */
    @Override
    protected void method_25426() {
        super.method_25426();
        rebuildUI();
    }

    /**
     * Clears all widgets and re-adds the tabs, the evolve button, the popup buttons when the popup
     * is shown, and the back button, so it must run after any change to showMergePopup for the
     * buttons to match the state.
     */
    private void rebuildUI() {
        this.method_37067();

        // --- Top Navigation Tabs ---
        List<SimpleButton> tabs = ScreenHelper.getMenuTabs(0, this.guiLeft, this.guiTop);
        tabs.forEach(this::method_37063);

        // --- Evolve Button ---
        int soulsRequired = hero.quality() == Hero.Quality.COMMON ? 100 : (hero.quality() == Hero.Quality.RARE ? 500 : 1000);
        // The cost shown in the tooltip depends on hero quality: COMMON 100, RARE 500, any other
        // quality 1000 souls; here the value is only displayed, not compared with the player's
        // souls.
        class_2561 soulsTooltip = class_2561.method_43470("cost ")
                .method_27696(class_2583.field_24360.method_27704(MainGuiScreen.FONT_TENSURA_LIGHT_GRAY))
                .method_10852(class_2561.method_43470("" + soulsRequired).method_27696(class_2583.field_24360.method_27704(MainGuiScreen.FONT_TENSURA_BLUE)))
                .method_10852(class_2561.method_43470(" souls").method_27696(class_2583.field_24360.method_27704(MainGuiScreen.FONT_TENSURA_LIGHT_GRAY)));

        // Evolve sends the selected contract's UUID with a constant second UUID, then closes back
        // to the parent; with no selection the click is ignored.
        this.method_37063(MainGuiButton.builder(btn -> {
            if (selectedContract != null) {
                CharacterActionC2SPacket.sendEvolve(selectedContract.getUuid(), UUID.fromString("00000000-0000-0000-0000-000000000000"));
                method_25419(); // Return to the parent screen
            }
        }).pos(guiLeft + 95, guiTop + 145).size(49, 13).setUVSize(49, 13).setTextureXYSize(64, 16)
        .setTextures(new MainGuiButton.ButtonTexture(BTN_EVOLVE.method_48331(".png"), BTN_EVOLVE.method_48331(".png")))
                .tooltip(class_7919.method_47407(soulsTooltip))
                .build());

        // --- Merge Popup (if active) ---
        if (showMergePopup) {
            // Centres a 233x93 box in the panel: with the 256x163 panel this gives guiLeft + 11
            // and guiTop + 35 (integer division). renderMergePopup uses the same math, so the yes
            // and no buttons at +50 and +160 stay aligned with the drawn box.
            int popupX = guiLeft + (imageWidth - 233) / 2;
            int popupY = guiTop + (imageHeight - 93) / 2;

            // Confirm sends the drop target first and the dragged card second, then clears the
            // popup state and rebuilds so the yes and no buttons go away; the z value 400 is above
            // the 300 used for the popup overlay.
            this.method_37063(MainGuiButton.builder(btn -> {
                if (mergeSource != null && mergeTarget != null) {
                    CharacterActionC2SPacket.sendEvolve(mergeTarget.getUuid(), mergeSource.getUuid());
                    showMergePopup = false;
                    mergeSource = null;
                    mergeTarget = null;
                    rebuildUI();
                }
            }).pos(popupX + 50, popupY + 60).size(16, 16).setUVSize(16, 16).setTextureXYSize(16, 16).setZValue(400)
                    .setTextures(new MainGuiButton.ButtonTexture(YES_ICON, YES_ICON)).build());

            // Cancel only clears the popup state and rebuilds; nothing is sent.
            this.method_37063(MainGuiButton.builder(btn -> {
                showMergePopup = false;
                mergeSource = null;
                mergeTarget = null;
                rebuildUI();
            }).pos(popupX + 160, popupY + 60).size(16, 16).setUVSize(16, 16).setTextureXYSize(16, 16).setZValue(400)
                    .setTextures(new MainGuiButton.ButtonTexture(NO_ICON, NO_ICON)).build());
        }

        // --- Back Button ---
        this.method_37063(MainGuiButton.builder(btn -> {
            // Goes through method_25419, which reopens the parent screen.
            method_25419();
        }).pos(guiLeft + 5, guiTop + 145).size(18, 10).setUVSize(18, 10).setTextureXYSize(18, 10)
        .setTextures(new MainGuiButton.ButtonTexture(BTN_BACK.method_48331(".png"), BTN_BACK.method_48331(".png")))
                .build());
    }

    /**
     * Order matters: panel, souls counter, cards, popup overlay, and widgets last, so the buttons
     * draw over the grid.
     */
    @Override
    public void method_25394(@NotNull class_332 guiGraphics, int mouseX, int mouseY, float partialTick) {
        this.method_25420(guiGraphics, mouseX, mouseY, partialTick);
        RenderSystem.setShaderColor(1F, 1F, 1F, 1F);

        guiGraphics.method_27535(this.field_22793, TITLE, this.guiLeft + 100, this.guiTop + 10, 0xffffff);

        // Main background
        guiGraphics.method_25302(BACKGROUND, this.guiLeft, this.guiTop, 0, 0, this.imageWidth, this.imageHeight);

        // Souls background
        guiGraphics.method_25290(BACKGROUND_SOULS, this.guiLeft + 169, this.guiTop + 4, 0, 0, 64, 24, 64, 24);

        // Souls amount (render at scale 1.2)
        class_2561 souls = class_2561.method_43470("" + getSoulsAmount())
                .method_27696(class_2583.field_24360.method_27704(MainGuiScreen.FONT_TENSURA_LIGHT_GRAY));
        // The souls text is scaled 1.2x inside a pushed pose, so its coordinates are divided by
        // 1.2 first; an x of 300 becomes 250, which the scale maps back to 300 on screen.
        guiGraphics.method_51448().method_22903();
        guiGraphics.method_51448().method_22905(1.2f, 1.2f, 1f);
        guiGraphics.method_51439(field_22793, souls, (int)((this.guiLeft + 192) / 1.2f), (int)((this.guiTop + 13) / 1.2f), 0xffffff, false);
        guiGraphics.method_51448().method_22909();

        // --- Render Cards ---
        renderCards(guiGraphics, mouseX, mouseY);

        // --- Render Merge Popup Overlay ---
        if (showMergePopup) {
            renderMergePopup(guiGraphics);
        }

        // Render Widgets (Tabs, Buttons)
        super.renderWidgets(guiGraphics, mouseX, mouseY, partialTick);
    }

    /**
     * Uses the same grid math as getContractAt. The dragged card still consumes its index, so its
     * slot is left empty instead of the other cards shifting; hovered records whether the cursor
     * is over any card still in the grid, so a single hint tooltip is drawn after the loop.
     */
    private void renderCards(class_332 guiGraphics, int mouseX, int mouseY) {
        int startX = this.guiLeft + VIEWPORT_X;
        int startY = this.guiTop + VIEWPORT_Y;

        // Draw all non-dragged cards
        int index = 0;
        boolean hovered = false;

        for (CharacterContract c : contracts) {
            if (isDragging && c.equals(draggedContract)) {
                index++;
                continue; // Skip drawing dragged one in grid
            }

            int col = index % COLUMNS;
            int row = index / COLUMNS;
            int x = startX + col * (CARD_WIDTH + CARD_SPACING_X);
            int y = startY + row * (CARD_HEIGHT + CARD_SPACING_Y);

            // Tooltip check
            if (mouseX >= x && mouseY >= y && mouseX <= x + CARD_WIDTH && mouseY <= y + CARD_HEIGHT) {
                hovered = true;
            }

            renderSingleCard(guiGraphics, x, y, c, c.equals(selectedContract));
            index++;
        }

        // Draw dragged card on top if dragging
        guiGraphics.method_51448().method_22903();
        // Lifts by 100 on z so the dragged card and the hint draw over grid cards, whose layers
        // reach +40 inside renderSingleCard.
        guiGraphics.method_51448().method_46416(0, 0, 100);
        if (isDragging && draggedContract != null) {
            // Subtracting the grab offset keeps the card where it was grabbed relative to the
            // cursor: grabbed 10 px right of its left edge, it is drawn at mouseX - 10.
            int drawX = (int)(mouseX - dragOffsetX);
            int drawY = (int)(mouseY - dragOffsetY);
            renderSingleCard(guiGraphics, drawX, drawY, draggedContract, true);
        }
        if (hovered) {
            guiGraphics.method_51438(this.field_22793, class_2561.method_43470("in order to evolve, drag one card over another").method_27696(class_2583.field_24360.method_27704(MainGuiScreen.FONT_TENSURA_LIGHT_GRAY)), mouseX, mouseY);
        }
        guiGraphics.method_51448().method_22909();
    }

    /**
     * The frame depends on the screen's hero quality, not on the contract, so all cards share one
     * frame. Layers are stacked by z translation: frame 0 (10 for LEGENDARY), portrait 20,
     * highlight 30, number 40.
     */
    private void renderSingleCard(class_332 guiGraphics, int x, int y, CharacterContract c, boolean isSelected) {
        class_2960 frame = switch (hero.quality()) {
            case LEGENDARY -> FRAME_LEGENDARY;
            case RARE -> FRAME_RARE;
            default -> FRAME_COMMON;
        };

        // Frame (Background)
        // Special handling for LEGENDARY: larger frame texture, offset around the card
        if (hero.quality() == Hero.Quality.LEGENDARY) {
            // The legendary frame is 53x68, drawn from 8 px left of and 11 px above the card, so
            // it overhangs the 39x52 cell by 8 left, 6 right, 11 above and 5 below.
            guiGraphics.method_51448().method_22903();
            guiGraphics.method_51448().method_46416(0, 0, 10); // Ensure it's above standard cards
            guiGraphics.method_25290(frame, x - 8, y - 11, 0, 0, 53, 68, 128, 128);
            guiGraphics.method_51448().method_22909();
        } else {
            guiGraphics.method_25290(frame, x, y, 0, 0, CARD_WIDTH, CARD_HEIGHT, 128, 128);
        }

        // Character Image
        class_2960 heroIcon = BeyondGachaC.rl("textures/gui/components/contracts/characters/")
                .method_48331(hero.id().method_12832() + ".png");
        // Portrait path comes from the path part of the hero id; the 29x43 image sits 5 px in,
        // leaving 5 px to the right and 4 px below inside the card.
        guiGraphics.method_51448().method_22903();
        guiGraphics.method_51448().method_46416(0, 0, 20); // Ensure it's above the frame
        guiGraphics.method_25290(heroIcon, x + 5, y + 5, 0, 0, CHARACTER_WIDTH, CHARACTER_HEIGHT, 64, 64);
        guiGraphics.method_51448().method_22909();

        // Highlight if selected
        if (isSelected) {
            guiGraphics.method_51448().method_22903();
            guiGraphics.method_51448().method_46416(0, 0, 30); // Ensure highlight is on top
            // Translucent white fill (alpha 0x50) over the card cell.
            guiGraphics.method_25294(x, y, x + CARD_WIDTH, y + CARD_HEIGHT, 0x50FFFFFF);
            guiGraphics.method_51448().method_22909();
        }

        // Evolution Number
        String numTexture = c.getEvolution() + "10.png";
        // The file name is the evolution value followed by "10.png", so evolution 3 loads 310.png
        // under NUMBER_PREFIX.
        class_2960 numLoc = NUMBER_PREFIX.method_48331(numTexture);
        guiGraphics.method_51448().method_22903();
        guiGraphics.method_51448().method_46416(0, 0, 40); // Ensure number is visible
        guiGraphics.method_25290(numLoc, x + 4, y + 40, 0, 0, 32, 8, 32, 8);
        guiGraphics.method_51448().method_22909();
    }

    /**
     * Dims the whole window with a half-transparent black fill at z 300, then draws the popup
     * background; the yes and no buttons are widgets drawn later by renderWidgets.
     */
    private void renderMergePopup(class_332 guiGraphics) {
        guiGraphics.method_51448().method_22903();
        guiGraphics.method_51448().method_46416(0, 0, 300); // Very front

        // Dark overlay
        guiGraphics.method_25294(0, 0, this.field_22789, this.field_22790, 0x80000000);

        // Popup Box
        int w = 233;
        int h = 93;
        // Same centring as in rebuildUI, so the drawn box and the popup buttons match.
        int x = guiLeft + (imageWidth - w) / 2;
        int y = guiTop + (imageHeight - h) / 2;

        guiGraphics.method_25290(BTN_POPUP_BG, x - 10, y, 0, 0, w, h, 256, 128);

        guiGraphics.method_51448().method_22909();
    }

    /**
     * While the popup is open, presses go only to the superclass, so cards cannot be picked up. A
     * left press on a card starts a drag and selects it, playing the click sound and rebuilding
     * only when the selection changes.
     */
    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        if (showMergePopup) {
            return super.method_25402(mouseX, mouseY, button); // Only allow interacting with popup buttons
        }

        if (button == 0) {
            CharacterContract clicked = getContractAt(mouseX, mouseY);
            if (clicked != null) {
                isDragging = true;
                draggedContract = clicked;

                // Calculate offset to keep card under mouse
                int index = contracts.indexOf(clicked);
                int col = index % COLUMNS;
                int row = index / COLUMNS;
                int x = guiLeft + VIEWPORT_X + col * (CARD_WIDTH + CARD_SPACING_X);
                int y = guiTop + VIEWPORT_Y + row * (CARD_HEIGHT + CARD_SPACING_Y);

                dragOffsetX = (float)(mouseX - x);
                dragOffsetY = (float)(mouseY - y);

                if (selectedContract != clicked) {
                    selectedContract = clicked;
                    class_310.method_1551().method_1483().method_4873(class_1109.method_47978(class_3417.field_15015, 1.0F));
                    rebuildUI();
                }
                return true;
            }
        }
        return super.method_25402(mouseX, mouseY, button);
    }

    /**
     * Ends a left drag. The merge popup opens only when the card is dropped on a different card
     * and canMerge allows the pair; any other drop is dropped silently. The release is consumed
     * either way.
     */
    @Override
    public boolean method_25406(double mouseX, double mouseY, int button) {
        if (button == 0 && isDragging) {
            isDragging = false;
            CharacterContract droppedOn = getContractAt(mouseX, mouseY);

            if (droppedOn != null && draggedContract != null && !droppedOn.equals(draggedContract)) {
                if (canMerge(draggedContract, droppedOn)) {
                    showMergePopup = true;
                    mergeSource = draggedContract;
                    mergeTarget = droppedOn;
                    rebuildUI();
                    class_310.method_1551().method_1483().method_4873(class_1109.method_47978(class_3417.field_15015, 1.0F));
                }
            }
            // Cleared on every path, so a refused drop shows the card back in its grid slot on the
            // next frame.
            draggedContract = null;
            return true;
        }
        return super.method_25406(mouseX, mouseY, button);
    }

    /**
     * Hit test with inclusive edges, walking cards in list order and returning the first match.
     * Cells are 3 px and 1 px apart, so edges never overlap and a point in a gap returns null. It
     * does not skip the dragged card, so a release over its own slot finds the dragged card
     * itself, which mouseReleased rejects.
     */
    @Nullable
    private CharacterContract getContractAt(double mx, double my) {
        int startX = guiLeft + VIEWPORT_X;
        int startY = guiTop + VIEWPORT_Y;

        int index = 0;
        for (CharacterContract c : contracts) {
            int col = index % COLUMNS;
            int row = index / COLUMNS;
            int x = startX + col * (CARD_WIDTH + CARD_SPACING_X);
            int y = startY + row * (CARD_HEIGHT + CARD_SPACING_Y);

            if (mx >= x && mx <= x + CARD_WIDTH && my >= y && my <= y + CARD_HEIGHT) {
                return c;
            }
            index++;
        }
        return null;
    }

    /**
     * Refuses a pair if either contract is deployed or dead in the player's current level, or if
     * their evolution values sum to more than 10: 6 and 4 may merge (10), 6 and 5 may not (11).
     */
    private boolean canMerge(CharacterContract src, CharacterContract target) {
        if (src.isDeployed() || src.isDead(this.player.method_37908()) ||
                target.isDeployed() || target.isDead(this.player.method_37908())) return false;

        // Evolution limit check (Max 10)
        if (src.getEvolution() + target.getEvolution() > 10) return false;

        return true;
    }

    @Override
    public boolean method_25403(double mouseX, double mouseY, int button, double dragX, double dragY) {
        // Drag events are consumed while a card is held; the card follows the cursor through the
        // mouse position passed to render, not through these deltas.
        if (isDragging) return true; // Consume drag
        return super.method_25403(mouseX, mouseY, button, dragX, dragY);
    }

    @Override
    public void method_25419() {
        // Reopens the parent screen; the back button and the evolve button both rely on this.
        this.field_22787.method_1507(this.parent);
    }

    @Override
    public void updatePlayerInfo(PlayerGachaInfo newInfo) {
        // Replaces the info, re-filters the contracts and forwards the same info to the parent
        // when it can take it, so going back shows current data; widgets are not rebuilt here.
        this.playerInfo = newInfo;
        // Refresh local state
        setupContracts(newInfo.getCharacterContracts());

        if (this.parent instanceof IPlayerInfoGUI parentGui) {
            parentGui.updatePlayerInfo(newInfo);
        }
    }
}
