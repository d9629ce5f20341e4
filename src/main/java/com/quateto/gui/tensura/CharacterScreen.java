/*
 * Shows all of one hero's contracts in a scrollable list beside a large card for the selected
 * contract, with action buttons whose set depends on that contract's state. setupContracts filters
 * and orders the list and picks the default selection. rebuildButtons turns the current selection
 * and two popup flags into buttons, and each selection click, popup open or popup dismissal calls
 * it again. Rendering and the wheel, drag and click handlers all read the same scrollAmount
 * fraction, so the list offset, thumb position and row hit testing stay in step. Actions go out as
 * CharacterActionC2SPacket requests keyed by the contract UUID, and the screen then returns to its
 * parent.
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
import com.quateto.utils.EntityDataUtil;
import com.quateto.utils.FormatingUtils;

import io.github.manasmods.tensura.client.screen.templates.SimpleScreen;
import io.github.manasmods.tensura.client.screen.widgets.SimpleButton;
import io.github.manasmods.tensura.util.client.ScreenHelper;

import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

import net.minecraft.class_1109;
import net.minecraft.class_2561;
import net.minecraft.class_2583;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_3417;
import net.minecraft.class_3532;
import net.minecraft.class_437;
import net.minecraft.class_7919;

/**
 * The hero stays fixed for the screen's lifetime; only the contract list, selection, scroll state,
 * popup flags and player info change. Through IPlayerInfoGUI, newer player data can be pushed in
 * while the screen is open, and it is passed up to the parent when the parent implements the same
 * interface.
 */
public class CharacterScreen extends SimpleScreen implements IPlayerInfoGUI {

    public static final class_2561 TITLE = class_2561.method_43471("beyond_gacha_c.gui.tensura.character_menu");

    private static final class_2960 BG = BeyondGachaC.rl("textures/gui/components/character/background/main_bg.png");
    /**
     * Unlike the other constants, these button paths carry no ".png" suffix; each use supplies it
     * through method_48331 when building the button textures.
     */
    private static final class_2960 BTN_DEPLOY = BeyondGachaC.rl("textures/gui/components/character/buttons/deploy");
    private static final class_2960 BTN_RECALL = BeyondGachaC.rl("textures/gui/components/character/buttons/recall");
    private static final class_2960 BTN_EVOLVE = BeyondGachaC.rl("textures/gui/components/character/buttons/evolve");
    private static final class_2960 BTN_OUTFITS = BeyondGachaC.rl("textures/gui/components/character/buttons/outfits");
    private static final class_2960 BTN_TDL = BeyondGachaC.rl("textures/gui/components/character/buttons/tdl");
    private static final class_2960 BTN_BACK = BeyondGachaC.rl("textures/gui/components/character/buttons/arrow_back");

    private static final class_2960 BTN_POPUP_BG = BeyondGachaC.rl("textures/gui/components/character/popupuiquestions/reconstructcooldown_popup_2.png");

    private static final class_2960 FRAME_COMMON = BeyondGachaC.rl("textures/gui/components/contracts/card_back/basic.png");
    private static final class_2960 FRAME_RARE = BeyondGachaC.rl("textures/gui/components/contracts/card_back/vip.png");
    private static final class_2960 FRAME_LEGENDARY = BeyondGachaC.rl("textures/gui/components/contracts/card_back/extreme.png");

    private static final class_2960 LBL_CAN_DEPLOY = BeyondGachaC.rl("textures/gui/components/character/labels/candeploy.png");
    private static final class_2960 LBL_RECONSTRUCT = BeyondGachaC.rl("textures/gui/components/character/labels/canreconstruct.png");
    private static final class_2960 LBL_CANT_DEPLOY = BeyondGachaC.rl("textures/gui/components/character/labels/cantdeploy.png");

    private static final class_2960 SCROLL_BAR_BG = BeyondGachaC.rl("textures/gui/components/contracts/scrollbar/scroll_bar.png");
    private static final class_2960 SCROLLER_THUMB = BeyondGachaC.rl("textures/gui/components/contracts/scrollbar/scroller.png");

    private static final class_2960 BTN_LISTING = BeyondGachaC.rl("textures/gui/components/character/buttons/listing_button.png");

    private static final class_2960 NUMBER_PREFIX = BeyondGachaC.rl("textures/gui/components/character/texts/numbers/");
    private static final class_2960 NAME_PREFIX = BeyondGachaC.rl("textures/gui/components/character/texts/names/");

    private static final class_2960 YES_ICON = BeyondGachaC.rl("textures/gui/components/character/buttons/yes_icon.png");
    private static final class_2960 NO_ICON = BeyondGachaC.rl("textures/gui/components/character/buttons/no_icon.png");

    /**
     * The 39 by 52 card size is used for non-legendary frames, and the card hit box in the click
     * handler (29 to 68 by 39 to 91 from the gui origin) matches it.
     */
    private static final int CARD_WIDTH = 39;
    private static final int CARD_HEIGHT = 52;
    /**
     * The hero icon is drawn at this size inside the card when the card is not hovered.
     */
    private static final int CHARACTER_WIDTH = 29;
    private static final int CHARACTER_HEIGHT = 43;
    
    /**
     * The scrollbar click region, relative to guiLeft/guiTop, spans x 219 to 231 and y 28 to 138.
     * The drawn track is 131 tall, cut from a 16 by 193 texture.
     */
    private static final int SCROLLBAR_X = 219;
    private static final int SCROLLBAR_Y = 28;
    private static final int SCROLLBAR_WIDTH = 12;
    private static final int SCROLLBAR_HEIGHT = 110;
    private static final int SCROLL_THUMB_HEIGHT = 15;
    
    /**
     * The list is drawn and clicked inside this 85 by 82 rectangle at (133, 35) from the gui
     * origin. At 15 px per row about 5.47 rows fit, so scrolling only engages at six or more
     * contracts (90 px).
     */
    private static final int VIEWPORT_X = 133;
    private static final int VIEWPORT_Y = 35;
    private static final int VIEWPORT_WIDTH = 85;
    private static final int VIEWPORT_HEIGHT = 82;
    
    /**
     * Row stride: a 13 px listing button plus a 2 px gap.
     */
    private static final int ITEM_HEIGHT = 15;

    /**
     * This screen is shown again when this one closes, and it receives player info updates if it
     * implements IPlayerInfoGUI.
     */
    private final class_437 parent;
    private final Hero hero;
    /**
     * Never null after construction; it is only handed on to OutfitsScreen.
     */
    private final String serverUuid;
    /**
     * Holds only this hero's contracts, highest evolution first, and is replaced as a whole by
     * setupContracts.
     */
    private List<CharacterContract> contracts;
    /**
     * Null until a non-empty contract list has been set up; every contract-specific button and
     * drawing step checks it first.
     */
    private CharacterContract selectedContract;

    /**
     * The scroll position as a fraction from 0 to 1 of the list's maximum pixel offset. It is not
     * reset when the contract list is replaced.
     */
    private float scrollAmount = 0.0f;
    /**
     * True from a left press on the scrollbar until the next left release; while it is set, drags
     * move the list.
     */
    private boolean isScrolling = false;
    /**
     * Set by clicking a dead contract's card. While set, the reconstruct popup is drawn instead of
     * the plain widgets, and wheel and card or list clicks are bypassed.
     */
    private boolean showReconstructPopup = false;
    /**
     * Set by the small no-icon button on the card; its popup is drawn only when the reconstruct
     * popup is not showing.
     */
    private boolean showReturnForSoulsPopup = false;
    private PlayerGachaInfo playerInfo;

    public CharacterScreen(class_437 parent, Hero hero, List<CharacterContract> allContracts, PlayerGachaInfo playerInfo) {
        // Delegates with an empty serverUuid.
        this(parent, hero, allContracts, playerInfo, "");
    }

    public CharacterScreen(class_437 parent, Hero hero, List<CharacterContract> allContracts, PlayerGachaInfo playerInfo, String serverUuid) {
        super(TITLE, 256, 163);
        this.parent = parent;
        this.hero = hero;
        this.playerInfo = playerInfo;
        this.serverUuid = serverUuid == null ? "" : serverUuid;
        // Must run after hero is assigned, because the filter compares against hero.id().
        setupContracts(allContracts);
    }

    /**
     * Keeps the contracts whose hero id equals this screen's hero and sorts them by evolution,
     * highest first. For example, evolutions 3, 10 and 7 become 10, 7, 3, and the evolution-10
     * contract is selected. The stream sort is stable, so equal evolutions keep their input order.
     * An empty result leaves selectedContract unchanged (null on the first call); a non-empty one
     * always resets the selection to the top entry, even if another was chosen before.
     */
    public void setupContracts(List<CharacterContract> allContracts) {
        this.contracts = allContracts.stream()
                .filter(c -> c.getHeroId().equals(hero.id()))
                .sorted(Comparator.comparingInt(CharacterContract::getEvolution).reversed())
                .collect(Collectors.toList());
        if (!contracts.isEmpty()) {
            this.selectedContract = contracts.get(0);
        }
    }

    @Override
    protected void method_25426() {
        super.method_25426();
        // Buttons depend on state set in the constructor, so they are built here rather than
        // there.
        rebuildButtons();
    }

    /**
     * Builds the full widget set from the current selection and popup flags. Menu tabs are placed
     * from guiLeft/guiTop, but the back, evolve, TDL, outfits, deploy and recall buttons use
     * bgX/bgY, derived from field_22789 and field_22790 with a fixed size of 256. The popup
     * buttons use a third origin, so the three groups can sit at different offsets.
     */
    private void rebuildButtons() {
        this.method_37067();
        int bgX = (this.field_22789 - 256) / 2;
        int bgY = (this.field_22790 - 256) / 2;

        List<SimpleButton> widgets = ScreenHelper.getMenuTabs(0, guiLeft, guiTop);

        widgets.forEach(btn -> {
            SimpleButton widget = this.method_37063(btn);
        });

        this.method_37063(MainGuiButton.builder(b -> this.method_25419())
                .pos(bgX + 5, bgY + 191).size(18, 10).setUVSize(18, 10).setTextureXYSize(18, 10)
                .setTextures(new MainGuiButton.ButtonTexture(BTN_BACK.method_48331(".png"), BTN_BACK.method_48331(".png")))
                .build());

        // With no selection, only the tabs and the back button are added.
        if (selectedContract != null) {
            // Evolution 10 is treated as the top, matching the "x/10" in the list labels. Below
            // it, Evolve opens EvolutionPathScreen for legendary heroes (given the current
            // evolution) or EvolutionScreen otherwise. At 10 the TDL button may take its place.
            if (selectedContract.getEvolution() != 10) {
                this.method_37063(MainGuiButton.builder(b -> {
                            if (hero.quality() == Hero.Quality.LEGENDARY) {
                                this.field_22787.method_1507(new EvolutionPathScreen(this, hero, selectedContract.getEvolution(), contracts, playerInfo));
                            } else {
                                this.field_22787.method_1507(new EvolutionScreen(this, hero, contracts, playerInfo));
                            }
                        })
                        .pos(bgX + 140, bgY + 175).size(49, 13)
                        .setUVSize(49, 13).setTextureXYSize(64, 16)
                        .setTextures(new MainGuiButton.ButtonTexture(BTN_EVOLVE.method_48331(".png"), BTN_EVOLVE.method_48331(".png"))).build());
            } else {
                // TDL is offered only when entity data exists, EP is strictly above 1,000,000, and
                // that data is not already TDL; an EP of exactly 1,000,000 shows no button.
                if (selectedContract.getEntityData() != null && EntityDataUtil.getEPFromData(selectedContract.getEntityData()) > 1000000 && !EntityDataUtil.isTDLFromData(selectedContract.getEntityData())) {
                    this.method_37063(MainGuiButton.builder(b -> {
                                CharacterActionC2SPacket.send(CharacterActionC2SPacket.Action.TDL, selectedContract.getUuid());
                                method_25419();
                            })
                            .pos(bgX + 138, bgY + 172).size(55, 18)
                            .setUVSize(55, 18).setTextureXYSize(64, 32)
                            .setTextures(new MainGuiButton.ButtonTexture(BTN_TDL.method_48331(".png"), BTN_TDL.method_48331(".png"))).build());
                }
            }

            // The reference is kept so the button can be disabled below when the contract is
            // deployed.
            MainGuiButton buttonOutfits = this.method_37063(MainGuiButton.builder(b -> this.field_22787.method_1507(new OutfitsScreen(this, hero, selectedContract, playerInfo, serverUuid)))
                    .pos(bgX + 140, bgY + 192).size(49, 13)
                    .setUVSize(49, 13).setTextureXYSize(64, 16)
                    .setTextures(new MainGuiButton.ButtonTexture(BTN_OUTFITS.method_48331(".png"), BTN_OUTFITS.method_48331(".png"))).build());

            // This button only raises the return-for-souls popup, and only while the contract is
            // not deployed. The actual request is sent by the popup's yes button.
            this.method_37063(MainGuiButton.builder(b -> {
                        // Rebuilding right after setting the flag is what adds the popup's yes/no
                        // pair.
                        showReturnForSoulsPopup = !selectedContract.isDeployed();
                        rebuildButtons();
                    })
                    .pos(bgX + 76, bgY + 85).size(10, 10)
                    .setUVSize(10, 10).setTextureXYSize(10, 10)
                    .setZValue(400) // High Z-Value to ensure it renders on top
                    .setTextures(new MainGuiButton.ButtonTexture(NO_ICON, NO_ICON)).build());

            // A deployed contract keeps the Outfits button visible, but gets the recall hint as a
            // tooltip and field_22763 set to false.
            if (selectedContract.isDeployed()) {
                buttonOutfits.method_47400(class_7919.method_47407(class_2561.method_43470("you need to recall this character before changing an outfit.").method_27696(class_2583.field_24360.method_27704(MainGuiScreen.FONT_TENSURA_LIGHT_GRAY))));
                buttonOutfits.field_22763 = false;
            }

            // A dead contract gets neither Deploy nor Recall; its only action is the reconstruct
            // popup opened from the card. A living one gets Recall if deployed and Deploy
            // otherwise, both at the same spot.
            if (!selectedContract.isDead(player.method_37908())) {
                if (selectedContract.isDeployed()) {
                    this.method_37063(MainGuiButton.builder(b -> {
                                CharacterActionC2SPacket.send(CharacterActionC2SPacket.Action.RECALL, selectedContract.getUuid());
                                method_25419();
                            })
                            .pos(bgX + 25, bgY + 180).size(49, 13)
                            .setUVSize(49, 13).setTextureXYSize(64, 16)
                            .setTextures(new MainGuiButton.ButtonTexture(BTN_RECALL.method_48331(".png"), BTN_RECALL.method_48331(".png"))).build());
                } else {
                    this.method_37063(MainGuiButton.builder(b -> {
                                CharacterActionC2SPacket.send(CharacterActionC2SPacket.Action.DEPLOY, selectedContract.getUuid());
                                method_25419();
                            })
                            .pos(bgX + 25, bgY + 180).size(49, 13)
                            .setUVSize(49, 13).setTextureXYSize(64, 16)
                            .setTextures(new MainGuiButton.ButtonTexture(BTN_DEPLOY.method_48331(".png"), BTN_DEPLOY.method_48331(".png"))).build());
                }
            }
        }

        // Death is checked again here, so a flag left set after the contract revives adds no
        // buttons. The popup origin centres a 233 by 93 box in the image area.
        if (showReconstructPopup && selectedContract != null && selectedContract.isDead(player.method_37908())) {
            int popupX = guiLeft + (imageWidth - 233) / 2;
            int popupY = guiTop + (imageHeight - 93) / 2;

            // Yes sends SKIP_COOLDOWN and leaves to the parent; No only clears the flag and
            // rebuilds, staying on this screen.
            this.method_37063(MainGuiButton.builder(b -> {
                        CharacterActionC2SPacket.send(CharacterActionC2SPacket.Action.SKIP_COOLDOWN, selectedContract.getUuid());
                        showReconstructPopup = false;
                        method_25419();
                    })
                    .pos(popupX + 60, popupY + 60).size(16, 16)
                    .setUVSize(16, 16).setTextureXYSize(16, 16)
                    .setZValue(400) // High Z-Value
                    .setTextures(new MainGuiButton.ButtonTexture(YES_ICON, YES_ICON)).build());

            this.method_37063(MainGuiButton.builder(b -> {
                        showReconstructPopup = false;
                        rebuildButtons();
                    })
                    .pos(popupX + 155, popupY + 60).size(16, 16)
                    .setUVSize(16, 16).setTextureXYSize(16, 16)
                    .setZValue(400) // High Z-Value
                    .setTextures(new MainGuiButton.ButtonTexture(NO_ICON, NO_ICON)).build());
        }

        // The not-deployed condition is rechecked, so deploying between opening the popup and
        // rebuilding drops its buttons.
        if (showReturnForSoulsPopup && selectedContract != null && !selectedContract.isDeployed()) {
            int popupX = guiLeft + (imageWidth - 233) / 2;
            int popupY = guiTop + (imageHeight - 93) / 2;

            // Yes sends RETURN_FOR_SOULS for the selected contract and leaves to the parent; No
            // only clears the flag and rebuilds.
            this.method_37063(MainGuiButton.builder(b -> {
                        CharacterActionC2SPacket.send(CharacterActionC2SPacket.Action.RETURN_FOR_SOULS, selectedContract.getUuid());
                        showReturnForSoulsPopup = false;
                        method_25419();
                    })
                    .pos(popupX + 60, popupY + 60).size(16, 16)
                    .setUVSize(16, 16).setTextureXYSize(16, 16)
                    .setZValue(400)
                    .setTextures(new MainGuiButton.ButtonTexture(YES_ICON, YES_ICON)).build());

            this.method_37063(MainGuiButton.builder(b -> {
                        showReturnForSoulsPopup = false;
                        rebuildButtons();
                    })
                    .pos(popupX + 155, popupY + 60).size(16, 16)
                    .setUVSize(16, 16).setTextureXYSize(16, 16)
                    .setZValue(400)
                    .setTextures(new MainGuiButton.ButtonTexture(NO_ICON, NO_ICON)).build());
        }
    }

    @Override
    public void method_25394(class_332 guiGraphics, int mouseX, int mouseY, float partialTick) {
        this.method_25420(guiGraphics, mouseX, mouseY, partialTick);

        int bgX = guiLeft;
        int bgY = guiTop;

        RenderSystem.enableBlend();
        RenderSystem.setShaderColor(1.f, 1.f, 1.f, 1.f);

        guiGraphics.method_27535(this.field_22793, TITLE, guiLeft + 105, guiTop + 10, 0xFFFFFF);

        guiGraphics.method_25302(BG, guiLeft, guiTop, 0, 0, imageWidth, imageHeight);

        guiGraphics.method_25290(SCROLL_BAR_BG, guiLeft + SCROLLBAR_X, guiTop + SCROLLBAR_Y, 0, 0, SCROLLBAR_WIDTH, 131, 16, 193);

        // The thumb travels 79 px. At scrollAmount 0.5 it sits 39 px below its start at
        // SCROLLBAR_Y + 3; at 1.0 its 15 px body ends 125 px below guiTop.
        int scrollRange = 79;
        int scrollY = (int)(scrollAmount * scrollRange);
        guiGraphics.method_25290(SCROLLER_THUMB, guiLeft + SCROLLBAR_X + 1, guiTop + SCROLLBAR_Y + 3 + scrollY, 0, 0, 10, SCROLL_THUMB_HEIGHT, 16, 16);

        renderContractsList(guiGraphics, bgX + VIEWPORT_X, bgY + VIEWPORT_Y, mouseX, mouseY);

        if (selectedContract != null) {
            renderBigCard(guiGraphics, bgX + 9, bgY + 34, mouseX, mouseY);
        }

        if (showReconstructPopup && selectedContract != null) {
            renderReconstructPopup(guiGraphics, mouseX, mouseY);
        } else if (showReturnForSoulsPopup && selectedContract != null) {
            renderReturnForSoulsPopup(guiGraphics, mouseX, mouseY);
        } else {
            super.renderWidgets(guiGraphics, mouseX, mouseY, partialTick);
        }
    }

    /**
     * Draws only the rows overlapping the viewport, shifted up by the scroll offset, between the
     * paired viewport-bounds calls at the start and end. The pose push and pop keep the
     * translation from reaching later drawing.
     */
    private void renderContractsList(class_332 g, int x, int y, int mx, int my) {
        g.method_44379(x, y, x + VIEWPORT_WIDTH, y + VIEWPORT_HEIGHT);

        g.method_51448().method_22903();

        int totalContentHeight = getTotalContentHeight();
        // With 10 contracts, 150 - 82 gives a maximum of 68 px, so scrollAmount 0.5 moves the list
        // up 34 px. With five or fewer contracts the maximum is 0 and the list never moves.
        int maxScroll = Math.max(0, totalContentHeight - VIEWPORT_HEIGHT);
        int currentScrollPx = (int) (scrollAmount * maxScroll);

        g.method_51448().method_46416(x, y - currentScrollPx, 0);

        for (int i = 0; i < contracts.size(); i++) {
            CharacterContract c = contracts.get(i);
            int cy = i * ITEM_HEIGHT;

            // At a 34 px offset, rows 0 (ending at 15) and 1 (ending at 30) are skipped; row 2 (30
            // to 45) is drawn because it reaches into the view.
            if (cy + ITEM_HEIGHT < currentScrollPx || cy > currentScrollPx + VIEWPORT_HEIGHT) {
                continue;
            }

            g.method_25290(BTN_LISTING, 0, cy, 0, 0, 73, 13, 128, 16);

            // The highlight covers the 73 by 13 button only, not the 2 px gap, and relies on the
            // contract's equals.
            if (c.equals(selectedContract)) {
                g.method_25294(0, cy, 73, cy + ITEM_HEIGHT - 2, 0x50FFFFFF);
            }

            // The name comes from the screen's hero, not the row's contract, with underscores
            // shown as spaces. For an id path "some_hero" at evolution 7 the row reads "some hero
            // 7/10"; since every row belongs to the same hero, only the evolution differs.
            class_2561 comp = class_2561.method_43470(this.hero.id().method_12832().replace('_', ' ') + "  ")
                    .method_27696(class_2583.field_24360.method_27704(MainGuiScreen.FONT_TENSURA_LIGHT_GRAY))
                    .method_10852(class_2561.method_43470("" + c.getEvolution()).method_27696(class_2583.field_24360.method_27704(MainGuiScreen.FONT_TENSURA_GRAY)))
                    .method_10852(class_2561.method_43470("/").method_27696(class_2583.field_24360.method_27704(MainGuiScreen.FONT_TENSURA_LIGHT_GRAY)))
                    .method_10852(class_2561.method_43470("10").method_27696(class_2583.field_24360.method_27704(MainGuiScreen.FONT_TENSURA_GRAY)));

            g.method_51439(this.field_22793, comp, 10, cy + 3, 0xFFFFFF, false);
        }

        g.method_51448().method_22909();
        g.method_44380();
    }

    private int getTotalContentHeight() {
        // Ten contracts give 150 px.
        return contracts.size() * ITEM_HEIGHT;
    }

    @Override
    public boolean method_25401(double mouseX, double mouseY, double scrollX, double scrollY) {
        // While the reconstruct popup is open the wheel is ignored and false is returned; the
        // return-for-souls popup does not block scrolling.
        if (showReconstructPopup) {
            return false;
        }

        int totalHeight = getTotalContentHeight();
        if (totalHeight > VIEWPORT_HEIGHT) {
            // The step aims at about one row per notch: 1 / (n - 82/15 + 1). For 20 contracts this
            // is about 0.064. For 6 it is about 0.65, which the cap cuts to 0.1; the cap applies
            // whenever there are 14 or fewer contracts. A positive scrollY lowers scrollAmount,
            // moving toward the top.
            float scrollStep = 1.0f / (contracts.size() - (VIEWPORT_HEIGHT / (float)ITEM_HEIGHT) + 1.0f);
            if (scrollStep > 0.1f) scrollStep = 0.1f;

            this.scrollAmount = class_3532.method_15363(scrollAmount - (float)(scrollY * scrollStep), 0.0f, 1.0f);
            return true;
        }
        return super.method_25401(mouseX, mouseY, scrollX, scrollY);
    }

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        // With the reconstruct popup open, clicks skip the card, scrollbar and list and go
        // straight to the widgets, which include the popup's yes and no buttons.
        if (showReconstructPopup) {
            return super.method_25402(mouseX, mouseY, button);
        }

        // This matches the hover area in renderBigCard: the card is drawn at guiLeft + 9, guiTop +
        // 34, and its hover box of x + 20 to x + 59 and y + 5 to y + 57 gives 29 to 68 and 39 to
        // 91.
        boolean hovered = mouseX >= this.guiLeft + 29 && mouseX <= this.guiLeft + 68
                && mouseY >= this.guiTop + 39 && mouseY <= this.guiTop + 91;

        // Opening the popup does not consume the click; handling continues below with the same
        // press.
        if (selectedContract != null && selectedContract.isDead(player.method_37908()) && hovered) {
            showReconstructPopup = true;
            rebuildButtons();
        }

        if (button == 0) {
            // Any left press in the strip starts a drag; the thumb does not jump to the cursor.
            if (mouseX >= guiLeft + SCROLLBAR_X && mouseX <= guiLeft + SCROLLBAR_X + SCROLLBAR_WIDTH &&
                    mouseY >= guiTop + SCROLLBAR_Y && mouseY <= guiTop + SCROLLBAR_Y + SCROLLBAR_HEIGHT) {
                this.isScrolling = true;
                return true;
            }

            if (mouseX >= guiLeft + VIEWPORT_X && mouseX <= guiLeft + VIEWPORT_X + VIEWPORT_WIDTH &&
                    mouseY >= guiTop + VIEWPORT_Y && mouseY <= guiTop + VIEWPORT_Y + VIEWPORT_HEIGHT) {

                int totalContentHeight = getTotalContentHeight();
                int maxScroll = Math.max(0, totalContentHeight - VIEWPORT_HEIGHT);
                int currentScrollPx = (int) (scrollAmount * maxScroll);

                // Turns the click into a list index. At a 34 px offset, a click 20 px below the
                // viewport top gives 54 / 15 = 3, the fourth contract. Pixels in the gap between
                // buttons count as the row above.
                double relativeY = mouseY - (guiTop + VIEWPORT_Y) + currentScrollPx;
                int index = (int) (relativeY / ITEM_HEIGHT);

                // Clicks below the last row of a short list fall through to the default handling.
                if (index >= 0 && index < contracts.size()) {
                    CharacterContract clicked = contracts.get(index);
                    // Clicking the already selected row changes nothing but still consumes the
                    // click; only a new selection fires the sound call and rebuilds the buttons.
                    if (!clicked.equals(selectedContract)) {
                        selectedContract = clicked;
                        class_310.method_1551().method_1483().method_4873(class_1109.method_47978(class_3417.field_15015, 1.0F));
                        rebuildButtons();
                    }
                    return true;
                }
            }
        }
        return super.method_25402(mouseX, mouseY, button);
    }

    @Override
    public boolean method_25403(double mouseX, double mouseY, int button, double dragX, double dragY) {
        if (isScrolling) {
            // A 93 px drag covers the whole range whatever the thumb's position. Dragging down 31
            // px, for example, adds about 0.333.
            int range = 93;
            float delta = (float)(dragY / range);
            this.scrollAmount = class_3532.method_15363(scrollAmount + delta, 0.0f, 1.0f);
            return true;
        }
        return super.method_25403(mouseX, mouseY, button, dragX, dragY);
    }

    @Override
    public boolean method_25406(double mouseX, double mouseY, int button) {
        // Only a left release ends a drag, because only a left press starts one.
        if (button == 0) {
            isScrolling = false;
        }
        return super.method_25406(mouseX, mouseY, button);
    }

    /**
     * Callers call this only with a selection present. It draws the quality frame, then either the
     * stat readout (while hovered) or the hero icon, then the deploy status label and, for a dead
     * contract, the revive countdown.
     */
    private void renderBigCard(class_332 g, int x, int y, int mx, int my) {
        boolean hovered = mx >= x + 20 && mx <= x + 59 && my >= y + 5 && my <= y + 57;

        g.method_51448().method_22903();

        // Any quality other than RARE or LEGENDARY falls back to the common frame.
        class_2960 frame = switch (this.hero.quality()) {
            case RARE -> FRAME_RARE;
            case LEGENDARY -> FRAME_LEGENDARY;
            default -> FRAME_COMMON;
        };

        // The legendary frame is larger (53 by 68), drawn 8 px further left and 11 px higher, and
        // raised by 10 in z inside its own push and pop.
        if (this.hero.quality() == Hero.Quality.LEGENDARY) {
            g.method_51448().method_22903();
            g.method_51448().method_46416(0, 0, 10);
            g.method_25290(frame, x + 12, y - 6, 0, 0, 53, 68, 128, 128);
            g.method_51448().method_22909();
        } else {
            g.method_25290(frame, x + 20, y + 5, 0, 0, CARD_WIDTH, CARD_HEIGHT, 128, 128);
        }

        if (hovered) {
            g.method_51448().method_22903();
            // The text is drawn at half scale, so its coordinates are doubled; (x + 25) * 2 at 0.5
            // lands at x + 25 on screen. The z shift of 40 puts it above the frame.
            g.method_51448().method_22905(0.5f, 0.5f, 0.5f);
            g.method_51448().method_46416(0, 0, 40);

            g.method_51433(field_22793, "Stats:", (x + 25) * 2, (y + 11) * 2, 0x4169E1, false);

            if (selectedContract.getEntityData() != null) {
                // HP is read as a float under the "Health" key, while EP and SHP come from
                // EntityDataUtil. All three are cut toward zero by the int cast, so 19.7 shows as
                // 19. Without entity data each value shows "?".
                float hp = selectedContract.getEntityData().method_10583("Health");
                double ep = EntityDataUtil.getEPFromData(selectedContract.getEntityData());
                double shp = EntityDataUtil.getSHPFromData(selectedContract.getEntityData());


                g.method_51433(field_22793, "HP: " + ((int) hp), (x + 25) * 2, (y + 17) * 2, 0x4169E1, false);
                g.method_51433(field_22793, "EP: " + ((int) ep), (x + 25) * 2, (y + 23) * 2, 0x4169E1, false);
                g.method_51433(field_22793, "SHP: " + ((int) shp), (x + 25) * 2, (y + 29) * 2, 0x4169E1, false);
            } else {
                g.method_51433(field_22793, "HP: ?", (x + 25) * 2, (y + 17) * 2, 0x4169E1, false);
                g.method_51433(field_22793, "EP: ?", (x + 25) * 2, (y + 23) * 2, 0x4169E1, false);
                g.method_51433(field_22793, "SHP: ?", (x + 25) * 2, (y + 29) * 2, 0x4169E1, false);
            }

            g.method_51448().method_22909();
        } else {
            // The icon path is built from the hero id path; "some_hero" becomes
            // textures/gui/components/contracts/characters/some_hero.png, resolved through
            // BeyondGachaC.rl.
            class_2960 heroIcon = BeyondGachaC.rl("textures/gui/components/contracts/characters/").method_48331(hero.id().method_12832() + ".png");
            g.method_51448().method_22903();
            g.method_51448().method_46416(0, 0, 20);
            g.method_25290(heroIcon, x + 25, y + 10, 0, 0, CHARACTER_WIDTH, CHARACTER_HEIGHT, 64, 64);
            g.method_51448().method_22909();
        }

        g.method_51448().method_22909();

        // With y at guiTop + 34, the label sits at guiTop + 99. For a dead contract it moves up to
        // guiTop + 92, and the countdown goes at guiTop + 110.
        int lblY = y + 65;

        if (selectedContract.isDead(player.method_37908())) {
            lblY -= 7;
            // Besides the click handler, the popup can also be opened from here during rendering,
            // while the card is hovered and the check on field_1729 passes. The buttons are then
            // rebuilt mid-frame.
            if (hovered && class_310.method_1551().field_1729.method_1608()) {
                showReconstructPopup = true;
                rebuildButtons();
            }
            // The remaining time is the reconstruction end minus method_8510 of the player's
            // level, in the same units as getReconstructionEnd, and is formatted by
            // FormatingUtils.getTimeFormattedMS.
            long timeLeft = selectedContract.getReconstructionEnd() - player.method_37908().method_8510();
            g.method_51439(field_22793, class_2561.method_43470("revives in: ").method_27696(class_2583.field_24360.method_27704(MainGuiScreen.FONT_TENSURA_LIGHT_GRAY)).method_10852(FormatingUtils.getTimeFormattedMS(timeLeft)), guiLeft + 17, guiTop + 110, 0xFFFFFF, false);
        }

        // The can-deploy label appears only when the contract is neither deployed nor dead; every
        // other case gets the can't-deploy label.
        if (!selectedContract.isDeployed() && !selectedContract.isDead(player.method_37908())) {
            g.method_25290(LBL_CAN_DEPLOY, x + 7, lblY, 0, 0, 68, 13, 128, 16);
        } else {
            g.method_25290(LBL_CANT_DEPLOY, x + 7, lblY, 0, 0, 68, 13, 128, 16);
        }
    }

    private void renderReconstructPopup(class_332 g, int mx, int my) {
        // The z shift of 100 has no push or pop, so the popup and the widgets drawn after it in
        // this frame stay above the card and list.
        g.method_51448().method_46416(0, 0, 100);

        // The 153 by 72 background is centred on field_22789 and field_22790, not on the 233 by 93
        // box the popup buttons are placed from.
        int px = (this.field_22789 - 153) / 2;
        int py = (this.field_22790 - 72) / 2;
        g.method_25290(BTN_POPUP_BG, px, py, 0, 0, 153, 72, 256, 256);

        long remaining = selectedContract.getReconstructionEnd() - player.method_37908().method_8510();
        // The price falls linearly as remaining shrinks, with 72,000 as the reference span.
        // Remaining 72,000 costs 150, remaining 36,000 costs 150 - 35 = 115, and 0 costs 80.
        // Remaining above 72,000 pushes the price past 150; 144,000 gives 220.
        int cost = 150 - (int) (70.0f * (1.0f - (remaining / 20.0f / 60.0f / 60.0f)));

        g.method_51439(field_22793, class_2561.method_43470("skip reconstruction?").method_27696(class_2583.field_24360.method_27704(MainGuiScreen.FONT_TENSURA_LIGHT_GRAY)), px + 39, py + 12, 0xFFFFFF, false);
        g.method_51439(field_22793, class_2561.method_43470("costs ").method_27696(class_2583.field_24360.method_27704(MainGuiScreen.FONT_TENSURA_LIGHT_GRAY))
                .method_10852(class_2561.method_43470("" + cost).method_27696(class_2583.field_24360.method_27704(MainGuiScreen.FONT_TENSURA_BLUE)))
                .method_10852(class_2561.method_43470(" coins").method_27696(class_2583.field_24360.method_27704(MainGuiScreen.FONT_TENSURA_LIGHT_GRAY))), px + 50, py + 31, 0xFFFFFF, false);

        // Widgets come after the popup text so the yes/no icons sit on top; partialTick is passed
        // as 0.
        super.renderWidgets(g, mx, my, 0);
    }

    private void renderReturnForSoulsPopup(class_332 g, int mx, int my) {
        g.method_51448().method_46416(0, 0, 100);

        int px = (this.field_22789 - 153) / 2;
        int py = (this.field_22790 - 72) / 2;
        g.method_25290(BTN_POPUP_BG, px, py, 0, 0, 153, 72, 256, 256);

        // The price scales with evolution; a quality whose getSoulAmount is 5 at evolution 4 shows
        // 20.
        int cost = this.hero.quality().getSoulAmount() * selectedContract.getEvolution();

        g.method_51439(field_22793, class_2561.method_43470("are you sure you want to trade").method_27696(class_2583.field_24360.method_27704(MainGuiScreen.FONT_TENSURA_LIGHT_GRAY)), px + 22, py + 12, 0xFFFFFF, false);
        g.method_51439(field_22793, class_2561.method_43470("this character back to ").method_27696(class_2583.field_24360.method_27704(MainGuiScreen.FONT_TENSURA_LIGHT_GRAY))
                .method_10852(class_2561.method_43470("rimuru").method_27696(class_2583.field_24360.method_27704(MainGuiScreen.FONT_TENSURA_PASTEL_BLUE))), px + 23, py + 22, 0xFFFFFF, false);
        g.method_51439(field_22793, class_2561.method_43470(" for ").method_27696(class_2583.field_24360.method_27704(MainGuiScreen.FONT_TENSURA_LIGHT_GRAY))
                .method_10852(class_2561.method_43470("" + cost).method_27696(class_2583.field_24360.method_27704(MainGuiScreen.FONT_TENSURA_BLUE)))
                .method_10852(class_2561.method_43470(" souls?").method_27696(class_2583.field_24360.method_27704(MainGuiScreen.FONT_TENSURA_LIGHT_GRAY))), px + 50, py + 32, 0xFFFFFF, false);

        super.renderWidgets(g, mx, my, 0);
    }

    @Override
    public void method_25419() {
        // The back button and every action button call this, so after a request is sent the parent
        // screen is shown instead of this one.
        this.field_22787.method_1507(parent);
    }

    @Override
    public void updatePlayerInfo(PlayerGachaInfo newInfo) {
        // The contract list is rebuilt from the new info, which also resets the selection to this
        // hero's highest evolution if any contract matches. Passing the info to an IPlayerInfoGUI
        // parent lets a chain of such screens update from a single call.
        this.playerInfo = newInfo;
        setupContracts(newInfo.getCharacterContracts());
        if (parent instanceof IPlayerInfoGUI parentGui) {
            parentGui.updatePlayerInfo(newInfo);
        }
    }
}
