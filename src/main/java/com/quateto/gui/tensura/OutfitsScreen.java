/*
 * Lets the player browse one hero's outfits, filter them by rarity, preview the hero wearing the
 * selected outfit, and equip or buy outfits with genesis coins. The constructor loads the hero's
 * outfits from GachaCharacterOutfitRegistry and builds the filtered list. The setup override then
 * registers the widgets and creates a preview entity from the contract's saved entity data. Mouse
 * handlers change the selection, the tab filter and the scroll fraction, which the render pass
 * reads each frame. The action button equips an unlocked outfit by sending
 * CharacterOutfitApplyC2SPacket and writing OutfitName into the contract, or opens the buy
 * confirmation or the coin store. updatePlayerInfo swaps in fresh coin and permission data and
 * refreshes the contract's entity data.
 */
package com.quateto.gui.tensura;

import com.mojang.blaze3d.systems.RenderSystem;
import com.quateto.BeyondGachaC;
import com.quateto.database.contracts.CharacterContract;
import com.quateto.database.contracts.Hero;
import com.quateto.database.playerInfo.PlayerGachaInfo;
import com.quateto.entity.GachaCharacterEntity;
import com.quateto.entity.outfit.GachaCharacterOutfit;
import com.quateto.entity.outfit.GachaCharacterOutfitRegistry;
import com.quateto.gui.component.MainGuiButton;
import com.quateto.gui.gacha.BuyCoinsScreen;
import com.quateto.gui.gacha.MainGuiScreen;
import com.quateto.network.packets.c2s.CharacterOutfitApplyC2SPacket;

import io.github.manasmods.tensura.client.screen.templates.SimpleScreen;
import io.github.manasmods.tensura.client.screen.widgets.SimpleButton;
import io.github.manasmods.tensura.util.client.ScreenHelper;

import java.util.List;
import java.util.stream.Collectors;

import net.minecraft.class_1109;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_2583;
import net.minecraft.class_2960;
import net.minecraft.class_308;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_3417;
import net.minecraft.class_3532;
import net.minecraft.class_437;
import net.minecraft.class_7923;
import net.minecraft.class_898;

import org.jetbrains.annotations.Nullable;
import org.joml.Quaternionf;
import org.joml.Vector3f;

/**
 * Implements IPlayerInfoGUI through updatePlayerInfo, so a newer PlayerGachaInfo can replace the
 * one read by the coin display, the affordability checks and the permission checks.
 */
public class OutfitsScreen extends SimpleScreen implements IPlayerInfoGUI {

    public static final class_2561 TITLE =
            class_2561.method_43471("beyond_gacha_c.gui.tensura.outfit_menu");

    private static final class_2960 BG = BeyondGachaC.rl("textures/gui/components/outfits/outfits_deploy.png");
    private static final class_2960 GENESIS_COIN_ICON = BeyondGachaC.rl("textures/gui/components/outfits/genesis_coin.png");
    private static final class_2960 OUTFIT_BUTTONS = BeyondGachaC.rl("textures/gui/components/outfits/outfit_buttons.png");
    private static final class_2960 SCROLL_BAR_BG = BeyondGachaC.rl("textures/gui/components/contracts/scrollbar/scroll_bar.png");
    private static final class_2960 SCROLLER_THUMB = BeyondGachaC.rl("textures/gui/components/contracts/scrollbar/scroller.png");
    /**
     * Built without a file extension; rebuildButtons passes ".png" to method_48331 for both button
     * states.
     */
    private static final class_2960 BTN_BACK = BeyondGachaC.rl("textures/gui/components/character/buttons/arrow_back");
    private static final class_2960 YES_ICON = BeyondGachaC.rl("textures/gui/components/character/buttons/yes_icon.png");
    private static final class_2960 NO_ICON = BeyondGachaC.rl("textures/gui/components/character/buttons/no_icon.png");
    private static final class_2960 BTN_POPUP_BG =
            BeyondGachaC.rl("textures/gui/components/character/popupuiquestions/popupqempty.png");

    /**
     * All layout offsets below are relative to guiLeft and guiTop.
     */
    private static final int VIEWPORT_X = 10;
    private static final int VIEWPORT_Y = 58;
    private static final int VIEWPORT_WIDTH = 88;
    private static final int VIEWPORT_HEIGHT = 106;
    /**
     * Each list row is 15 px tall, so the 106 px viewport shows about seven rows (106 / 15 ≈
     * 7.07).
     */
    private static final int ITEM_HEIGHT = 15;
    /**
     * The scrollbar spans x 82 to 93, inside the list viewport's x 10 to 98. For that reason the
     * click handler tests the scrollbar before the list, and the selection highlight stops 16 px
     * short of the viewport's right edge.
     */
    private static final int SCROLLBAR_X = 82;
    private static final int SCROLLBAR_Y = 58;
    private static final int SCROLLBAR_WIDTH = 11;
    private static final int SCROLLBAR_HEIGHT = 86;
    private static final int SCROLL_THUMB_HEIGHT = 15;
    private static final int RENDER_VIEWPORT_X = 112;
    private static final int RENDER_VIEWPORT_Y = 48;
    private static final int RENDER_VIEWPORT_WIDTH = 111;
    private static final int RENDER_VIEWPORT_HEIGHT = 106;
    private static final int ACTION_BUTTON_X = 112;
    private static final int ACTION_BUTTON_Y = 137;
    private static final int ACTION_BUTTON_WIDTH = 34;
    private static final int ACTION_BUTTON_HEIGHT = 13;
    /**
     * V offsets of five 13 px sprites stacked in OUTFIT_BUTTONS; renderOutfitActionButton treats
     * that texture as 34 by 65 (13 * 5).
     */
    private static final int ACTION_BUTTON_UNLOCK_NORMAL_V = 0;
    private static final int ACTION_BUTTON_UNLOCK_GREEN_V = 13;
    private static final int ACTION_BUTTON_UNLOCK_RED_V = 26;
    private static final int ACTION_BUTTON_EQUIP_NORMAL_V = 39;
    private static final int ACTION_BUTTON_EQUIP_GREEN_V = 52;
    private static final int GENESIS_COIN_TEXTURE_SIZE = 16;

    /**
     * Screen that method_25419 reopens when this one closes.
     */
    private final class_437 parent;
    private final Hero hero;
    /**
     * Not final, because updatePlayerInfo replaces it; it may be null, and every reader checks for
     * that.
     */
    private PlayerGachaInfo info;
    /**
     * Its entity data is changed in place by markSelectedOutfitEquipped and updatePlayerInfo, and
     * getEquippedOutfitName reads it back.
     */
    private final CharacterContract selectedContract;
    /**
     * Passed to each BuyCoinsScreen this screen opens; the constructor maps null to an empty
     * string.
     */
    private final String serverUuid;

    /**
     * Every outfit registered for the hero; filteredOutfits is rebuilt from it whenever the rarity
     * tab changes.
     */
    private List<GachaCharacterOutfit> allOutfits;
    private List<GachaCharacterOutfit> filteredOutfits;
    /**
     * May be null; set from the saved OutfitName in initPreviewEntity and from list clicks.
     */
    private GachaCharacterOutfit selectedOutfit;

    /**
     * Scroll position as a fraction from 0 to 1 of the largest scroll offset. The thumb, the list
     * offset, the wheel, the drag and the list hit test all share it.
     */
    private float scrollAmount = 0.0f;
    /**
     * Set by a left click inside the scrollbar track and cleared on left release; only while it is
     * set do drags move scrollAmount.
     */
    private boolean isScrolling = false;
    /**
     * While true, the popup is drawn, the yes/no buttons exist, the coin box, action button and
     * tooltip are hidden, and clicks go straight to the superclass.
     */
    private boolean showBuyConfirm = false;

    /**
     * Coin box geometry. At icon scale 0.7, the 16 px icon becomes round(11.2) = 11 px, which
     * matches the box height of 11 and sits just left of the box (179 + 11 = 190).
     */
    private int genesisBoxX = 191;
    private int genesisBoxY = 33;
    private int genesisBoxWidth = 30;
    private int genesisBoxHeight = 11;

    private int genesisIconX = 179;
    private int genesisIconY = 33;
    private float genesisIconScale = 0.7f;

    private int genesisTextX = 193;
    private int genesisTextY = 35;
    private float genesisTextScale = 1.0f;

    /**
     * Null means the "all" tab, so no rarity filtering is applied.
     */
    private GachaCharacterOutfit.OutfitRarity activeRarityFilter = null;

    /**
     * Array order fixes the 2x2 grid position used by renderTabs and handleTabClick: index 0 top
     * left, 1 top right, 2 bottom left, 3 bottom right.
     */
    private final TabButton[] tabs = {
            new TabButton("all",null),
            new TabButton("common",GachaCharacterOutfit.OutfitRarity.COMMON),
            new TabButton("rare",GachaCharacterOutfit.OutfitRarity.RARE),
            new TabButton("legendary",GachaCharacterOutfit.OutfitRarity.LEGENDARY),
    };


    /**
     * Created at most once, by initPreviewEntity; stays null when the hero id has no living entity
     * type.
     */
    private class_1309 previewEntity;

    /**
     * Same as the full constructor with an empty serverUuid.
     */
    public OutfitsScreen(class_437 parent, Hero hero, CharacterContract selectedContract, PlayerGachaInfo info) {
        this(parent, hero, selectedContract, info, "");
    }

    public OutfitsScreen(class_437 parent, Hero hero, CharacterContract selectedContract, PlayerGachaInfo info, String serverUuid) {
        super(TITLE, 256, 163);
        this.parent = parent;
        this.hero = hero;
        this.selectedContract = selectedContract;
        this.info = info;
        this.serverUuid = serverUuid == null ? "" : serverUuid;
        // allOutfits must be set before updateFilteredOutfits runs, because the filter streams it.
        // hero must be non-null here.
        this.allOutfits = GachaCharacterOutfitRegistry.getOutfitsForCharacter(hero.id());
        this.updateFilteredOutfits();
    }

    /**
     * A null filter keeps every outfit; otherwise rarity is compared by identity, so outfits with
     * a null rarity show only under "all". Scroll resets to the top because the list length
     * changes and the old fraction would point at other rows.
     */
    private void updateFilteredOutfits(){
        this.filteredOutfits = this.allOutfits.stream()
                .filter(outfit -> {
                    if(this.activeRarityFilter == null) return true;
                    return outfit.getRarity() == this.activeRarityFilter;
                }).collect(Collectors.toList());
        this.scrollAmount = 0.0f;
    }

    /**
     * Order matters: the superclass setup runs first, then widget registration, then the preview.
     * The preview guard keeps a repeat run of this override from replacing the entity.
     */
    @Override
    protected void method_25426() {
        super.method_25426();
        this.rebuildButtons();
        this.initPreviewEntity();
    }

    /** (Re)registra widgets. Chamado no init() e após mudança de estado
     *  (confirmação aberta/fechada), para trocar dinâmicamente os
     *  botões sim/não. */
    private void rebuildButtons() {
        this.method_37067();

        // The back button is placed from the full screen size over a 256 by 145 area rather than
        // from guiTop. For a 480 by 270 screen, bgX = 112 and bgY = 62, so the button sits at
        // (117, 203).
        int bgX = (this.field_22789 - 256) / 2;
        int bgY = (this.field_22790 - 145) / 2;
        // Shared menu tabs from ScreenHelper for index 0, positioned at the gui origin.
        List <SimpleButton> tabs = ScreenHelper.getMenuTabs(0, this.guiLeft, this.guiTop);
        tabs.forEach(tab ->{
            SimpleButton button = this.method_37063(tab);
        });

        // Botão de voltar (canto inferior esquerdo)
        this.method_37063(MainGuiButton.builder(b -> this.method_25419())
                .pos(bgX + 5, bgY + 141)
                .size(18, 10)
                .setUVSize(18, 10)
                .setTextureXYSize(18, 10)
                .setTextures(new MainGuiButton.ButtonTexture(
                        BTN_BACK.method_48331(".png"),
                        BTN_BACK.method_48331(".png")))
                .build());

        // The yes/no buttons are registered only while the confirmation is open. Their origin uses
        // the same 233 by 93 centring as renderBuyConfirm, so they line up with the popup drawn
        // there. Z 400 lifts them above the popup's 300 layer.
        if (this.showBuyConfirm) {
            int popupX = guiLeft + (imageWidth - 233) / 2;
            int popupY = guiTop + (imageHeight - 93) / 2;

            this.method_37063(MainGuiButton.builder(b -> {
                        // Yes: sends the apply packet for the selected outfit, records it locally
                        // as equipped, closes the popup, and rebuilds so the yes/no buttons are
                        // not re-added.
                        CharacterOutfitApplyC2SPacket.send(this.selectedContract.getUuid(), selectedOutfit.getName());
                        this.markSelectedOutfitEquipped();
                        this.showBuyConfirm = false;
                        this.rebuildButtons();
                    })
                    .pos(popupX + 50, popupY + 60)
                    .size(16, 16)
                    .setUVSize(16, 16)
                    .setTextureXYSize(16, 16)
                    .setZValue(400)
                    .setTextures(new MainGuiButton.ButtonTexture(YES_ICON, YES_ICON))
                    .build());

            // No: only closes the popup and rebuilds the widgets without the yes/no pair.
            this.method_37063(MainGuiButton.builder(b -> {
                        this.showBuyConfirm = false;
                        this.rebuildButtons();
                    })
                    .pos(popupX + 160, popupY + 60)
                    .size(16, 16)
                    .setUVSize(16, 16)
                    .setTextureXYSize(16, 16)
                    .setZValue(400)
                    .setTextures(new MainGuiButton.ButtonTexture(NO_ICON, NO_ICON))
                    .build());
        }
    }

    private void initPreviewEntity() {
        // Returns early without a contract, and also when a preview already exists, which keeps
        // the current outfit preview across repeated setup runs.
        if (this.selectedContract == null || this.previewEntity != null) return;

        // A hero without an entity type of its own would get the registry's default type.
        if (class_7923.field_41177.method_10250(this.selectedContract.getHeroId())) {
            class_1299<?> entityType = class_7923.field_41177.method_10223(this.selectedContract.getHeroId());
            // Only a living entity is kept as the preview. Otherwise previewEntity and
            // selectedOutfit stay null, and the action button and tooltip stay hidden until a list
            // click.
            if (entityType.method_5883(class_310.method_1551().field_1687) instanceof class_1309 living) {
                this.previewEntity = living;

                if (this.selectedContract.getEntityData() != null) {
                    // Loads the contract's saved entity data into the fresh entity before the
                    // outfit is applied.
                    this.previewEntity.method_5651(this.selectedContract.getEntityData());
                }

                // The saved OutfitName, or an empty string when there is no data, is resolved
                // through the registry into the initial list selection.
                String savedOutfitName = this.selectedContract.getEntityData() != null
                        ? this.selectedContract.getEntityData().method_10558("OutfitName")
                        : "";
                this.selectedOutfit = GachaCharacterOutfitRegistry.getOutfit(this.selectedContract.getHeroId(), savedOutfitName);

                applyOutfitToPreview();
            }
        }
    }

    /**
     * Casts the preview to GachaCharacterEntity, so the hero's entity type must produce one. With
     * no selection, the preview gets "default".
     */
    private void applyOutfitToPreview() {
        if (this.previewEntity != null) {
            ((GachaCharacterEntity) this.previewEntity).setOutfit(this.selectedOutfit != null ? this.selectedOutfit.getName() : "default");
        }
    }

    @Override
    public void method_25394(class_332 guiGraphics, int mouseX, int mouseY, float partialTick) {
        // Draw order: background, tabs, scrollbar, list, clipped preview, coin box and action
        // button, popup, widgets, then tooltip. The popup comes before the widgets so the yes/no
        // buttons land on top of it.
        this.method_25420(guiGraphics, mouseX, mouseY, partialTick);

        RenderSystem.enableBlend();
        RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);

        // Background
        guiGraphics.method_25290(BG, guiLeft, guiTop, 0, 0, imageWidth, imageHeight, 256, 256);

        this.renderTabs(guiGraphics,mouseX,mouseY);

        guiGraphics.method_25290(SCROLL_BAR_BG, guiLeft + SCROLLBAR_X, guiTop + SCROLLBAR_Y,
                0, 0, SCROLLBAR_WIDTH, SCROLLBAR_HEIGHT, 16, 168);

        // The thumb travels 86 - 15 - 4 = 67 px from a 2 px top inset. At scrollAmount 1 its top
        // is at 69 and its bottom at 84, inside the 86 px track.
        int scrollRange = SCROLLBAR_HEIGHT - SCROLL_THUMB_HEIGHT - 4;
        int scrollY = (int) (this.scrollAmount * scrollRange);
        guiGraphics.method_25290(SCROLLER_THUMB, guiLeft + SCROLLBAR_X + 1, guiTop + SCROLLBAR_Y + 2 + scrollY,
                0, 0, SCROLLBAR_WIDTH - 2, SCROLL_THUMB_HEIGHT, 16, 16);
        this.renderOutfitsList(guiGraphics, guiLeft + VIEWPORT_X, guiTop + VIEWPORT_Y, mouseX, mouseY);

        // The preview is clipped to the right-hand viewport and drawn at scale 38. Its pitch is
        // zeroed first, so only the mouse-driven rotation applies.
        if (this.previewEntity != null) {
            int centerX = guiLeft + RENDER_VIEWPORT_X + RENDER_VIEWPORT_WIDTH / 2;
            int centerY = guiTop + RENDER_VIEWPORT_Y + RENDER_VIEWPORT_HEIGHT - 10;
            guiGraphics.method_44379(guiLeft + RENDER_VIEWPORT_X, guiTop + RENDER_VIEWPORT_Y,
                    guiLeft + RENDER_VIEWPORT_X + RENDER_VIEWPORT_WIDTH, guiTop + RENDER_VIEWPORT_Y + RENDER_VIEWPORT_HEIGHT);
            previewEntity.method_36457(0.0f);
            renderEntityInInventoryFollowsMouse(guiGraphics, guiLeft + RENDER_VIEWPORT_X, guiTop + RENDER_VIEWPORT_Y,
                    guiLeft + RENDER_VIEWPORT_X + RENDER_VIEWPORT_WIDTH, guiTop + RENDER_VIEWPORT_Y + RENDER_VIEWPORT_HEIGHT,
                    38, 0.0F, partialTick, mouseX, mouseY, previewEntity);
            guiGraphics.method_44380();
        }

        // The coin box and action button are hidden while the popup is open, so they don't show
        // through the dimmed overlay.
        if (!this.showBuyConfirm) {
            this.renderGenesisCoins(guiGraphics, mouseX, mouseY);
            this.renderOutfitActionButton(guiGraphics, mouseX, mouseY);
        }

        if (this.showBuyConfirm) {
            this.renderBuyConfirm(guiGraphics, selectedOutfit);
        }

        super.renderWidgets(guiGraphics, mouseX, mouseY, partialTick);

        if (!this.showBuyConfirm) {
            this.renderHoverText(guiGraphics, mouseX, mouseY);
        }
    }

    /**
     * Draws at z 250, above the list and the preview. The box is a translucent fill plus four 1 px
     * border strips along its edges. The icon is drawn at iconSize, and the amount text is drawn
     * under a scale of genesisTextScale. Each of the two pose levels opened here is closed before
     * returning.
     */
    private void renderGenesisCoins(class_332 guiGraphics,int mouseX, int mouseY) {
        int x = this.getGenesisCoinsX();
        int y = this.getGenesisCoinsY();
        int iconSize = Math.max(1, Math.round(GENESIS_COIN_TEXTURE_SIZE * this.genesisIconScale));

        guiGraphics.method_51448().method_22903();
        guiGraphics.method_51448().method_46416(0, 0,250);
        RenderSystem.enableBlend();
        guiGraphics.method_25294(x, y, x + this.genesisBoxWidth, y + this.genesisBoxHeight, 0x90180A28);
        guiGraphics.method_25294(x, y, x + this.genesisBoxWidth, y + 1, 0xAA8D46C9);
        guiGraphics.method_25294(x, y + this.genesisBoxHeight - 1, x + this.genesisBoxWidth, y + this.genesisBoxHeight, 0xAA8D46C9);
        guiGraphics.method_25294(x, y, x + 1, y + this.genesisBoxHeight, 0xAA8D46C9);
        guiGraphics.method_25294(x + this.genesisBoxWidth - 1, y, x + this.genesisBoxWidth, y + this.genesisBoxHeight, 0xAA8D46C9);

        guiGraphics.method_25293(GENESIS_COIN_ICON, this.guiLeft + this.genesisIconX, this.guiTop + this.genesisIconY,
                iconSize, iconSize, 0, 0, GENESIS_COIN_TEXTURE_SIZE, GENESIS_COIN_TEXTURE_SIZE,
                GENESIS_COIN_TEXTURE_SIZE, GENESIS_COIN_TEXTURE_SIZE);
        class_2561 amount = this.getGenesisAmountComponent();
        guiGraphics.method_51448().method_22903();
        guiGraphics.method_51448().method_22905(this.genesisTextScale, this.genesisTextScale, 1F);
        // Coordinates are divided by the scale so the scaled text still lands at genesisTextX/Y.
        // At scale 0.5, a target x of 300 is drawn at 600 in scaled space, which maps back to 300.
        guiGraphics.method_51439(this.field_22793, amount,
                Math.round((this.guiLeft + this.genesisTextX) / this.genesisTextScale),
                Math.round((this.guiTop + this.genesisTextY) / this.genesisTextScale),
                0xFFFFFF, false);
        guiGraphics.method_51448().method_22909();
        RenderSystem.disableBlend();
        guiGraphics.method_51448().method_22909();
    }

    private int getGenesisCoinsX() {
        return this.guiLeft + this.genesisBoxX;
    }

    private int getGenesisCoinsY() {
        return this.guiTop + this.genesisBoxY;
    }

    /**
     * The hover area is the union of icon and box. With the defaults, x runs from 179 to max(179 +
     * 11, 191 + 30) = 221, and y from 33 to 44 (offsets from the gui origin). All edges are
     * inclusive.
     */
    private boolean isGenesisCoinsHovered(double mouseX, double mouseY) {
        int iconSize = Math.max(1, Math.round(GENESIS_COIN_TEXTURE_SIZE * this.genesisIconScale));
        int left = this.guiLeft + Math.min(this.genesisIconX, this.genesisBoxX);
        int top = this.guiTop + Math.min(this.genesisIconY, this.genesisBoxY);
        int right = this.guiLeft + Math.max(this.genesisIconX + iconSize, this.genesisBoxX + this.genesisBoxWidth);
        int bottom = this.guiTop + Math.max(this.genesisIconY + iconSize, this.genesisBoxY + this.genesisBoxHeight);
        return mouseX >= left && mouseX <= right && mouseY >= top && mouseY <= bottom;
    }

    /**
     * Shows 0 when no player info has arrived, styled in the purple font.
     */
    private class_2561 getGenesisAmountComponent() {
        return class_2561.method_43470(String.valueOf(info != null ? info.getGenesisCoinsAmount() : 0))
                .method_27696(class_2583.field_24360.method_27704(MainGuiScreen.FONT_TENSURA_PURPLE));
    }

    private void renderOutfitActionButton(class_332 guiGraphics, int mouseX, int mouseY) {
        // Nothing is drawn without a selection, which matches the click and hover checks that also
        // require one.
        if (this.selectedOutfit == null) return;

        boolean unlocked = this.hasSelectedOutfitUnlocked();
        boolean hovered = this.isActionButtonHovered(mouseX, mouseY);
        int sourceY;
        // Unlocked outfits show the equip sprite, green on hover. Locked outfits always show red.
        // Otherwise the unlock sprite shows, turning green on hover if affordable and red if not:
        // 50 coins against a cost of 80 shows red when hovered.
        if (unlocked) {
            sourceY = hovered ? ACTION_BUTTON_EQUIP_GREEN_V : ACTION_BUTTON_EQUIP_NORMAL_V;
        } else if (this.isSelectedOutfitLocked()) {
            sourceY = ACTION_BUTTON_UNLOCK_RED_V;
        } else {
            sourceY = hovered
                    ? (this.canAffordSelectedOutfit() ? ACTION_BUTTON_UNLOCK_GREEN_V : ACTION_BUTTON_UNLOCK_RED_V)
                    : ACTION_BUTTON_UNLOCK_NORMAL_V;
        }

        guiGraphics.method_51448().method_22903();
        guiGraphics.method_51448().method_46416(0, 0, 250);
        RenderSystem.enableBlend();
        guiGraphics.method_25290(OUTFIT_BUTTONS, this.guiLeft + ACTION_BUTTON_X, this.guiTop + ACTION_BUTTON_Y,
                0, sourceY, ACTION_BUTTON_WIDTH, ACTION_BUTTON_HEIGHT,
                ACTION_BUTTON_WIDTH, ACTION_BUTTON_HEIGHT * 5);
        RenderSystem.disableBlend();
        guiGraphics.method_51448().method_22909();
    }

    /**
     * Inclusive bounds, so the hit area is one pixel wider and taller than the 34 by 13 sprite.
     */
    private boolean isActionButtonHovered(double mouseX, double mouseY) {
        int x = this.guiLeft + ACTION_BUTTON_X;
        int y = this.guiTop + ACTION_BUTTON_Y;
        return mouseX >= x && mouseX <= x + ACTION_BUTTON_WIDTH
                && mouseY >= y && mouseY <= y + ACTION_BUTTON_HEIGHT;
    }

    /**
     * "default" always counts as owned. Any other outfit needs info and a permission entry under
     * the full "heroId:name" key.
     */
    private boolean hasSelectedOutfitUnlocked() {
        if (selectedOutfit == null) return false;
        return selectedOutfit.getName().equals("default")
                || info != null && this.info.checkOutfitPermission(this.getSelectedOutfitFullName());
    }

    /**
     * Equal counts are affordable: 100 coins against a cost of 100 passes.
     */
    private boolean canAffordSelectedOutfit() {
        return selectedOutfit != null && info != null
                && this.info.getGenesisCoinsAmount() >= selectedOutfit.getCost();
    }

    /**
     * Locked outfits can't be bought; the tooltip shows them as w.i.p.
     */
    private boolean isSelectedOutfitLocked() {
        return selectedOutfit != null && selectedOutfit.isLocked();
    }

    private boolean isSelectedOutfitEquipped() {
        return selectedOutfit != null && selectedOutfit.getName().equals(this.getEquippedOutfitName());
    }

    /**
     * A missing compound or a blank OutfitName both mean "default", so a fresh contract shows the
     * default outfit as equipped.
     */
    private String getEquippedOutfitName() {
        if (this.selectedContract.getEntityData() == null) return "default";
        String outfitName = this.selectedContract.getEntityData().method_10558("OutfitName");
        return outfitName.isBlank() ? "default" : outfitName;
    }

    /**
     * Writes OutfitName either on a new compound or on the result of method_10553 for the existing
     * one, and stores it back through setEntityData. Equipped checks read this immediately, before
     * any updatePlayerInfo arrives.
     */
    private void markSelectedOutfitEquipped() {
        if (selectedOutfit == null) return;
        class_2487 entityData = this.selectedContract.getEntityData();
        if (entityData == null) {
            entityData = new class_2487();
        } else {
            entityData = entityData.method_10553();
        }
        entityData.method_10582("OutfitName", selectedOutfit.getName());
        this.selectedContract.setEntityData(entityData);
    }

    /**
     * Permission key: the hero id's string form, a colon, then the outfit name. A hero id printing
     * as "mod:hero" with outfit "red" gives "mod:hero:red". Requires a non-null selection.
     */
    private String getSelectedOutfitFullName() {
        return this.selectedContract.getHeroId() + ":" + selectedOutfit.getName();
    }

    private void renderHoverText(class_332 guiGraphics, int mouseX, int mouseY) {
        class_2561 hoverText = this.getHoverText(mouseX, mouseY);
        if (hoverText == null) return;
        guiGraphics.method_51434(this.field_22793, List.of(hoverText), mouseX, mouseY);
    }

    /**
     * The coin box takes precedence over the action button. On the button: unlocked outfits say
     * equip or already equipped, locked ones say w.i.p with a golden suffix, and the rest show
     * their price. Null means no tooltip.
     */
    @Nullable
    private class_2561 getHoverText(int mouseX, int mouseY) {
        class_2583 grayStyle = class_2583.field_24360.method_27704(MainGuiScreen.FONT_TENSURA_GRAY);
        class_2583 goldenStyle = class_2583.field_24360.method_27704(MainGuiScreen.FONT_TENSURA_GOLDEN);
        if (this.isGenesisCoinsHovered(mouseX, mouseY)) {
            return class_2561.method_43470("get more genesis coins").method_27696(grayStyle);
        }

        if (this.isActionButtonHovered(mouseX, mouseY) && this.selectedOutfit != null) {
            if (this.hasSelectedOutfitUnlocked()) {
                return class_2561.method_43470(this.isSelectedOutfitEquipped() ? "you already equipped this outfit" : "equip this outfit")
                        .method_27696(grayStyle);
            }
            if (this.isSelectedOutfitLocked()) {
                return class_2561.method_43470("outfit ").method_27696(grayStyle)
                        .method_10852(class_2561.method_43470("w.i.p").method_27696(goldenStyle));
            }
            return class_2561.method_43470("Price: " + this.selectedOutfit.getCost() + " genesis coins")
                    .method_27696(grayStyle);
        }

        return null;
    }

    /**
     * Turns the entity toward the mouse, draws it clipped to the rectangle, then restores the
     * rotations it saved. Each angle is atan(offset / 40). A mouse 40 px left of centre gives
     * atan(1) ≈ 0.785, so the body and head yaw become 180 + 19.6. The vertical angle tilts the
     * camera by angle × 20 degrees.
     */
    public static void renderEntityInInventoryFollowsMouse(
            class_332 guiGraphics,
            int x1,
            int y1,
            int x2,
            int y2,
            int scale,
            float yOffset,
            float partialTicks,
            float mouseX,
            float mouseY,
            class_1309 entity
    ) {
        float centerX = (x1 + x2) / 2.0F;
        float centerY = (y1 + y2) / 2.0F;
        guiGraphics.method_44379(x1, y1, x2, y2);
        float yawAngle = (float) Math.atan((centerX - mouseX) / 40.0F);
        float pitchAngle = (float)Math.atan((centerY - mouseY) / 40.0F);
        Quaternionf pose = new Quaternionf().rotateZ((float) Math.PI);
        Quaternionf cameraOrientation = new Quaternionf().rotateX(pitchAngle * 20.0F * (float) (Math.PI / 180.0));
        pose.mul(cameraOrientation);
        // Five rotation values are saved here and put back after drawing, so the preview's stored
        // pose survives the mouse-driven override.
        float oldBodyRot = entity.field_6283;
        float oldYRot = entity.method_36454();
        float oldXRot = entity.method_36455();
        float oldHeadRotO = entity.field_6259;
        float oldHeadRot = entity.field_6241;
        entity.field_6283 = 180.0F + yawAngle * 25.0F;
        entity.field_6220 = entity.field_6283;
        entity.method_36456(180.0F + yawAngle * 25.0F);
        entity.field_5982 =  entity.method_36454();
        entity.method_36457(0F);
        entity.field_6004 =  0;
        entity.field_6241 = entity.field_6283;
        entity.field_6259 = entity.field_6283;
        float entityScale = entity.method_55693();
        // The vertical lift is half of method_17682 plus yOffset × entityScale. renderScale
        // divides by entityScale, so a scale of 38 with entityScale 2 draws at 19.
        Vector3f vector3f = new Vector3f(0.0F, entity.method_17682() / 2.0F + yOffset * entityScale, 0.0F);
        float renderScale = scale / entityScale;
        renderEntityInInventory(guiGraphics, centerX, centerY, renderScale, vector3f, pose, cameraOrientation, entity,
                partialTicks);
        entity.field_6283 = oldBodyRot;
        entity.method_36456(oldYRot);
        entity.method_36457(oldXRot);
        entity.field_6259 = oldHeadRotO;
        entity.field_6241 = oldHeadRot;
        guiGraphics.method_44380();
    }

    @Override
    public void method_25393(){
        // Each call also increments field_6012 on the preview entity.
        super.method_25393();
        if (previewEntity != null) {
            previewEntity.field_6012++;
        }
    }

    /**
     * Moves to (x, y, 50), scales with a negated z, shifts by translate and rotates by pose before
     * drawing. When a camera orientation is given, its conjugate rotated by π is passed to
     * method_24196. The dispatcher flag set false before the draw is restored to true only after
     * method_51452, so the whole draw runs with it false.
     */
    public static void renderEntityInInventory(
            class_332 guiGraphics,
            float x,
            float y,
            float scale,
            Vector3f translate,
            Quaternionf pose,
            @Nullable Quaternionf cameraOrientation,
            class_1309 entity,
            float partialTicks
    ) {
        guiGraphics.method_51448().method_22903();
        guiGraphics.method_51448().method_22904(x, y, 50.0);
        guiGraphics.method_51448().method_22905(scale, scale, -scale);
        guiGraphics.method_51448().method_46416(translate.x, translate.y, translate.z);
        guiGraphics.method_51448().method_22907(pose);
        class_308.method_34742();
        class_898 entityrenderdispatcher = class_310.method_1551().method_1561();
        if (cameraOrientation != null) {
            entityrenderdispatcher.method_24196(cameraOrientation.conjugate(new Quaternionf()).rotateY((float)Math.PI));
        }

        entityrenderdispatcher.method_3948(false);
        RenderSystem.runAsFancy(
                () -> entityrenderdispatcher.method_3954(
                        entity, 0.0, 0.0, 0.0, 0.0F, partialTicks, guiGraphics.method_51448(), guiGraphics.method_51450(), 15728880
                )
        );
        guiGraphics.method_51452();
        entityrenderdispatcher.method_3948(true);
        guiGraphics.method_51448().method_22909();
        class_308.method_24211();
    }

    /**
     * A 2x2 grid with columns at startX and startX + 45, and rows at guiTop + 27 and guiTop + 40.
     * handleTabClick uses the same two row positions.
     */
    private void renderTabs(class_332 guiGraphics,int mouseX,int mouseY) {
        int startX = this.guiLeft + 5;
        int y = this.guiTop + 26;
        int spacing = 3;

        this.renderButton(guiGraphics, startX, y + 1, this.tabs[0], mouseX, mouseY);
        this.renderButton(guiGraphics, startX + 42 + spacing, y + 1, this.tabs[1], mouseX, mouseY);
        this.renderButton(guiGraphics, startX, y + 14, this.tabs[2], mouseX, mouseY);
        this.renderButton(guiGraphics, startX + 42 + spacing, y + 14, this.tabs[3], mouseX, mouseY);
    }

    private void renderButton(class_332 guiGraphics, int x, int y, TabButton button, int mouseX, int mouseY) {
        // The hover box is 44 by 12, inclusive. The active tab and the hovered tab both use the
        // "_active" texture.
        boolean hovered = mouseX >= x && mouseX <= x + 44 && mouseY >= y && mouseY <= y + 12;
        boolean active = button.rarity == this.activeRarityFilter;

        class_2960 textureBase = BeyondGachaC.rl("textures/gui/components/outfits/empty");
        class_2960 resLoc = (hovered || active) ? textureBase.method_48331("_active.png") : textureBase.method_48331(".png");

        guiGraphics.method_25290(resLoc, x, y, 0, 0, 44, 12, 44, 12);

        // Labels are drawn at 0.7 scale, with coordinates divided by the scale to centre them on
        // the tab. For x = 100, the centre 122 becomes 174 in scaled space, minus half the text
        // width. The "all" tab uses the light gray font; the others use their rarity's font.
        float scale = 0.7f;
        guiGraphics.method_51448().method_22903();
        guiGraphics.method_51448().method_46416(0, 0, 100);
        guiGraphics.method_51448().method_22905(scale, scale, 1.0f);

        class_2960 font = button.rarity == null ? MainGuiScreen.FONT_TENSURA_LIGHT_GRAY : button.rarity.getFont();
        class_2561 component = class_2561.method_43470(button.name).method_27696(class_2583.field_24360.method_27704(font));

        int width = this.field_22793.method_27525(component);

        guiGraphics.method_51439(this.field_22793, component, (int)((x + 22) / scale) - width / 2, (int)((y + 4) / scale), 0xFFFFFF, false);

        guiGraphics.method_51448().method_22909();
    }

    private void renderOutfitsList(class_332 guiGraphics, int x, int y, int mouseX, int mouseY) {
        guiGraphics.method_44379(x, y, x + VIEWPORT_WIDTH, y + VIEWPORT_HEIGHT);
        guiGraphics.method_51448().method_22903();

        // The list scrolls by at most its overflow. Ten outfits are 150 px, so maxScroll is 44,
        // and scrollAmount 0.5 shifts the rows up 22 px. A list that fits gives 0.
        int totalContentHeight = filteredOutfits.size() * ITEM_HEIGHT;
        int maxScroll = Math.max(0, totalContentHeight - VIEWPORT_HEIGHT);
        int currentScrollPx = (int) (scrollAmount * maxScroll);

        guiGraphics.method_51448().method_46416(x,y - currentScrollPx,0);

        for (int i = 0; i < filteredOutfits.size(); i++) {
            GachaCharacterOutfit outfit = filteredOutfits.get(i);
            int cy = i * ITEM_HEIGHT;

            // Rows lying completely above or below the visible band are skipped; partly visible
            // rows are drawn and cut by the clip region.
            if (cy + ITEM_HEIGHT < currentScrollPx || cy > currentScrollPx + VIEWPORT_HEIGHT) continue;

            if (outfit.equals(this.selectedOutfit)) {
                guiGraphics.method_25294(0, cy, VIEWPORT_WIDTH - 16, cy + ITEM_HEIGHT - 2, 0x4000FFFF);
            }

            class_2960 font = (outfit.getRarity() == null) ? MainGuiScreen.FONT_TENSURA_LIGHT_GRAY : outfit.getRarity().getFont();
            // The default outfit always uses light gray, whatever its rarity.
            if (outfit.getName().equals("default")) font = MainGuiScreen.FONT_TENSURA_LIGHT_GRAY;
            class_2561 component = class_2561.method_43470(outfit.getName()).method_27696(class_2583.field_24360.method_27704(font));

            guiGraphics.method_51439(this.field_22793, component, 6, cy + 3, 0xFFFFFF, false);
        }

        guiGraphics.method_51448().method_22909();
        guiGraphics.method_44380();
    }

    /**
     * Dims the whole screen at z 300 and centres a 233 by 93 popup in the gui area. With an image
     * width of 256, x is guiLeft + 11. The background is drawn 10 px left of x, and the text is
     * centred 9 px left of the popup's middle, at 30 px down.
     */
    private void renderBuyConfirm(class_332 guiGraphics, GachaCharacterOutfit outfit) {
        guiGraphics.method_51448().method_22903();
        guiGraphics.method_51448().method_46416(0, 0, 300);
        guiGraphics.method_25294(0, 0, this.field_22789, this.field_22790, 0x80000000);

        int w = 233;
        int h = 93;
        int x = this.guiLeft + (this.imageWidth - w) / 2;
        int y = this.guiTop + (this.imageHeight - h) / 2;

        guiGraphics.method_25290(BTN_POPUP_BG, x - 10, y, 0, 0, w, h, 256, 128);

        class_2561 text = class_2561.method_43470(String.format("do you want to buy the outfit for %d genesis coins", outfit.getCost())).method_27696(class_2583.field_24360.method_27704(MainGuiScreen.FONT_TENSURA_LIGHT_GRAY));
        guiGraphics.method_51439(this.field_22793, text, x + w / 2 - 9 - this.field_22793.method_27525(text) / 2, y + 30, 0xFFFFFFFF, false);

        guiGraphics.method_51448().method_22909();
    }

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        // While the popup is open, clicks go straight to the superclass, so only registered
        // widgets such as yes, no and back react.
        if (this.showBuyConfirm) {
            return super.method_25402(mouseX, mouseY, button);
        }

        // Left-click priority: action button, coin box, tabs, scrollbar, then list. The scrollbar
        // comes before the list because it overlaps the list viewport.
        if (button == 0) {
            if (this.isActionButtonHovered(mouseX, mouseY) && this.selectedOutfit != null) {
                this.handleActionButtonClick();
                return true;
            }

            if (this.isGenesisCoinsHovered(mouseX, mouseY)) {
                class_310.method_1551().method_1483()
                        .method_4873(class_1109
                                .method_47978(class_3417.field_15015, 1.0F));
                this.field_22787.method_1507(new BuyCoinsScreen(this, this.serverUuid, BuyCoinsScreen.CoinStoreType.GENESIS));
                return true;
            }

            if (handleTabClick(mouseX, mouseY)) {
                return true;
            }

            if (mouseX >= guiLeft + SCROLLBAR_X && mouseX <= guiLeft + SCROLLBAR_X + SCROLLBAR_WIDTH
                    && mouseY >= guiTop + SCROLLBAR_Y && mouseY <= guiTop + SCROLLBAR_Y + SCROLLBAR_HEIGHT) {
                this.isScrolling = true;
                return true;
            }

            if (mouseX >= guiLeft + VIEWPORT_X && mouseX <= guiLeft + VIEWPORT_X + VIEWPORT_WIDTH
                    && mouseY >= guiTop + VIEWPORT_Y && mouseY <= guiTop + VIEWPORT_Y + VIEWPORT_HEIGHT) {

                int totalContentHeight = filteredOutfits.size() * ITEM_HEIGHT;
                int maxScroll = Math.max(0, totalContentHeight - VIEWPORT_HEIGHT);
                int currentScrollPx = (int) (scrollAmount * maxScroll);

                // Maps the click to a row using the same scroll offset as rendering. A click 20 px
                // below the viewport top with 22 px of scroll gives 42 / 15 = row 2. Re-clicking
                // the current selection consumes the click without a sound.
                double relativeY = (mouseY - (guiTop + VIEWPORT_Y)) + currentScrollPx;
                int index = (int)(relativeY / ITEM_HEIGHT);

                if (index >= 0 && index < filteredOutfits.size()) {
                    GachaCharacterOutfit clicked = filteredOutfits.get(index);
                    if (!clicked.equals(this.selectedOutfit)) {
                        this.selectedOutfit = clicked;
                        class_310.method_1551().method_1483().method_4873(class_1109.method_47978(class_3417.field_15015, 1.0F));
                        applyOutfitToPreview();
                    }
                    return true;
                }
            }
        }
        return super.method_25402(mouseX, mouseY, button);
    }

    /**
     * The click sound plays for every branch. An unlocked outfit is sent and recorded as equipped
     * even when it is already equipped. A locked outfit does nothing. Otherwise the buy popup
     * opens if affordable, or the genesis coin store if not.
     */
    private void handleActionButtonClick() {
        class_310.method_1551().method_1483()
                .method_4873(class_1109
                        .method_47978(class_3417.field_15015, 1.0F));

        if (this.hasSelectedOutfitUnlocked()) {
            CharacterOutfitApplyC2SPacket
                    .send(this.selectedContract.getUuid(), selectedOutfit.getName());
            this.markSelectedOutfitEquipped();
            return;
        }

        if (this.isSelectedOutfitLocked()) return;

        if (this.canAffordSelectedOutfit()) {
            this.showBuyConfirm = true;
            this.rebuildButtons();
        } else {
            this.field_22787.method_1507(
                    new BuyCoinsScreen(this, this.serverUuid, BuyCoinsScreen.CoinStoreType.GENESIS));
        }
    }

    private boolean handleTabClick(double mouseX, double mouseY){
        int startX = this.guiLeft + 5;
        int y = this.guiTop + 27;
        int spacing = 3;

        // Walks the same 2x2 grid as renderTabs. After an even index it moves right 45 px; after
        // an odd one it moves back left and drops to guiTop + 40. Hits are 42 px wide. Any tab hit
        // consumes the click, but only a different rarity refilters and plays the sound.
        for(int i = 0;i < 4; i++){
            TabButton tab = this.tabs[i];
            if(mouseX >= startX && mouseX <= startX + 42 && mouseY >= y && mouseY <= y + 12){
                if(this.activeRarityFilter != tab.rarity) {
                    this.activeRarityFilter = tab.rarity;
                    this.updateFilteredOutfits();
                    class_310.method_1551().method_1483().method_4873(class_1109.method_47978(class_3417.field_15015, 1.0F));
                }
                return true;
            }

            if(i % 2 == 0){
                startX += 42 + spacing;
            } else {
                startX -= (42 + spacing);
                y = this.guiTop + 40;
            }
        }
        return false;
    }

    @Override
    public boolean method_25401(double mouseX, double mouseY, double scrollX, double scrollY) {
        // The wheel scrolls only when the rows overflow the viewport. The step is 1 / (n - 106/15
        // + 1), capped at 0.1. Ten outfits give 1 / 3.93 ≈ 0.25, which is capped to 0.1. Thirty
        // outfits give 1 / 23.93 ≈ 0.042. Positive scrollY moves toward the top.
        int totalHeight = filteredOutfits.size() * ITEM_HEIGHT;
        if (totalHeight > VIEWPORT_HEIGHT) {
            float scrollStep = 1.0f / (filteredOutfits.size() - (VIEWPORT_HEIGHT / (float) ITEM_HEIGHT) + 1.0f);
            if(scrollStep > 0.1f) scrollStep = 0.1f;
            this.scrollAmount = class_3532.method_15363(this.scrollAmount - (float) (scrollY * scrollStep), 0.0f, 1.0f);
            return true;
        }
        return super.method_25401(mouseX, mouseY, scrollX, scrollY);
    }

    @Override
    public boolean method_25403(double mouseX, double mouseY, int button, double dragX, double dragY) {
        if (this.isScrolling) {
            // Drag distance is measured against 86 - 15 - 2 = 69 px, so dragging 69 px moves from
            // top to bottom. The result is kept between 0 and 1.
            int range = SCROLLBAR_HEIGHT - SCROLL_THUMB_HEIGHT - 2;
            float delta = (float) (dragY / range);
            this.scrollAmount = class_3532.method_15363(this.scrollAmount + delta, 0.0f, 1.0f);
            return true;
        }
        return super.method_25403(mouseX, mouseY, button, dragX, dragY);
    }

    @Override
    public boolean method_25406(double mouseX, double mouseY, int button) {
        // Any left release ends a thumb drag, even outside the scrollbar.
        if (button == 0) {
            this.isScrolling = false;
        }
        return super.method_25406(mouseX, mouseY, button);
    }

    @Override
    public void method_25419() {
        this.field_22787.method_1507(parent);
    }

    /**
     * A tab label paired with the rarity it filters; the rarity is null for the "all" tab.
     */
    private static class TabButton {
        final String name;
        final GachaCharacterOutfit.OutfitRarity rarity;
        TabButton(String name, GachaCharacterOutfit.OutfitRarity rarity) {
            this.rarity = rarity;
            this.name = name;
        }
    }

    @Override
    public void updatePlayerInfo(PlayerGachaInfo newInfo) {
        this.info = newInfo;
        CharacterContract updatedContract = newInfo.getContractByUUID(this.selectedContract.getUuid());
        if (updatedContract != null) {
            class_2487 entityData = updatedContract.getEntityData();
            this.selectedContract.setEntityData(entityData == null ? null : entityData.method_10553());
        }
    }
}
