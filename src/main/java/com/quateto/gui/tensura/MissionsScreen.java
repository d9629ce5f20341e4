/*
 * Shows the player's daily, weekly and repeatable quests in a scrollable three-row list. Above the
 * list sit an MXP progress bar with four reward chests and a countdown to the next reset.
 * refreshQuestList filters the active quests from ClientQuestStorage by the selected category into
 * currentList, splitting repeatables into "you" and "sub" quests. The render pass then draws rows
 * starting at scrollOffset. The buttons and the mouse wheel only change selection state or
 * scrollOffset, so the list is rebuilt on every selection change and once during initialisation
 * before anything is drawn.
 */
package com.quateto.gui.tensura;

import com.mojang.blaze3d.systems.RenderSystem;
import com.quateto.BeyondGachaC;
import com.quateto.gui.component.MainGuiButton;
import com.quateto.gui.gacha.MainGuiScreen;
import com.quateto.quest.Quest;
import com.quateto.quest.availability.RepeatableAvailability;
import com.quateto.quest.reward.CoinsReward;
import com.quateto.quest.reward.ItemReward;
import com.quateto.quest.reward.MessageReward;
import com.quateto.quest.reward.MxpReward;
import com.quateto.quest.reward.QuestReward;
import com.quateto.quest.reward.SkillReward;
import com.quateto.quest.reward.SoulsReward;
import com.quateto.quest.runtime.ActiveQuest;
import com.quateto.quest.runtime.ClientQuestStorage;
import com.quateto.quest.runtime.PlayerQuestData;
import com.quateto.quest.task.base.IntegerQuestTask;
import com.quateto.quest.task.base.QuestTask;
import com.quateto.utils.FormatingUtils;

import io.github.manasmods.manascore.skill.impl.SkillRegistry;
import io.github.manasmods.tensura.client.screen.templates.SimpleScreen;
import io.github.manasmods.tensura.client.screen.widgets.SimpleButton;
import io.github.manasmods.tensura.util.client.ScreenHelper;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_2583;
import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_3532;
import net.minecraft.class_437;
import net.minecraft.class_7923;

/**
 * Fixed-size 256 by 163 panel; every drawn element is positioned relative to guiLeft and guiTop,
 * so moving a widget means changing its offset here and in the matching render call.
 */
public class MissionsScreen extends SimpleScreen {

    /**
     * Translatable title key, also passed to the superclass constructor as the screen title.
     */
    public static final class_2561 TITLE = class_2561.method_43471("beyond_gacha_c.gui.tensura.missions");

    // Assets
    private static final class_2960 BG = BeyondGachaC.rl("textures/gui/components/missions/background/bg_v4.png");
    private static final class_2960 CUBE = BeyondGachaC.rl("textures/gui/components/missions/background/cube.png");
    private static final class_2960 CUTIES = BeyondGachaC.rl("textures/gui/components/missions/background/cuties.png");
    private static final class_2960 TIME_RESET = BeyondGachaC.rl("textures/gui/components/missions/background/time_reset.png");

    // Buttons & Icons
    private static final class_2960 BTN_EMPTY = BeyondGachaC.rl("textures/gui/components/missions/buttons/empty");
    private static final class_2960 BTN_EMPTY_HALF = BeyondGachaC.rl("textures/gui/components/missions/buttons/empty_half");
    private static final class_2960 BTN_UP = BeyondGachaC.rl("textures/gui/components/missions/buttons/up");
    private static final class_2960 BTN_DOWN = BeyondGachaC.rl("textures/gui/components/missions/buttons/down");
    private static final class_2960 CHECKBOX_EMPTY = BeyondGachaC.rl("textures/gui/components/missions/buttons/unchecked.png");
    private static final class_2960 CHECKMARK_CLEARED = BeyondGachaC.rl("textures/gui/components/missions/buttons/checkmark_cleared.png");
    private static final class_2960 CHECKBOX_CLEARED = BeyondGachaC.rl("textures/gui/components/missions/buttons/unchecked_cleared.png");
    private static final class_2960 LBL_CLAIMED = BeyondGachaC.rl("textures/gui/components/missions/labels/claimed.png");

    // Progress Bar
    private static final class_2960 BAR_BG = BeyondGachaC.rl("textures/gui/components/missions/progress_bar/progress_bar.png");
    private static final class_2960 BAR_FILL_1 = BeyondGachaC.rl("textures/gui/components/missions/progress_bar/progression1.png");
    private static final class_2960 BAR_FILL_2 = BeyondGachaC.rl("textures/gui/components/missions/progress_bar/progression2.png");

    // Chests
    private static final class_2960 CHEST_WOOD_CLOSED = BeyondGachaC.rl("textures/gui/components/missions/chest/wooden_closed.png");
    private static final class_2960 CHEST_WOOD_OPEN = BeyondGachaC.rl("textures/gui/components/missions/chest/wooden_opened.png");
    private static final class_2960 CHEST_SILVER_CLOSED = BeyondGachaC.rl("textures/gui/components/missions/chest/silver_closed.png");
    private static final class_2960 CHEST_SILVER_OPEN = BeyondGachaC.rl("textures/gui/components/missions/chest/silver_opened.png");
    private static final class_2960 CHEST_GOLD_CLOSED = BeyondGachaC.rl("textures/gui/components/missions/chest/golden_closed.png");
    private static final class_2960 CHEST_GOLD_OPEN = BeyondGachaC.rl("textures/gui/components/missions/chest/golden_opened.png");
    private static final class_2960 CHEST_STELLAR_CLOSED = BeyondGachaC.rl("textures/gui/components/missions/chest/stellar_closed.png");
    private static final class_2960 CHEST_STELLAR_OPEN = BeyondGachaC.rl("textures/gui/components/missions/chest/stellar_opened.png");

    // Quest Rewards & Icons
    private static final class_2960 REWARD_BG = BeyondGachaC.rl("textures/gui/components/missions/rewards/border.png");
    private static final class_2960 REWARD_BG_CLEARED = BeyondGachaC.rl("textures/gui/components/missions/rewards/border_cleared.png");
    private static final class_2960 ICON_MXP = BeyondGachaC.rl("textures/gui/components/missions/rewards/mxp.png");
    private static final class_2960 ICON_MXP_CLEARED = BeyondGachaC.rl("textures/gui/components/missions/rewards/mxp_cleared.png");
    private static final class_2960 ICON_EMPTY = BeyondGachaC.rl("textures/gui/components/missions/rewards/empty.png");
    private static final class_2960 ICON_EMPTY_CLEARED = BeyondGachaC.rl("textures/gui/components/missions/rewards/empty_cleared.png");
    private static final class_2960 ICON_STELLAR = BeyondGachaC.rl("textures/gui/components/missions/rewards/stellar_icon.png");
    private static final class_2960 ICON_SOULS = BeyondGachaC.rl("textures/gui/components/gacha/souls.png");
    private static final class_2960 ICON_STELLAR_CLEARED = BeyondGachaC.rl("textures/gui/components/missions/rewards/stellar_icon_cleared.png");

    // --- CONFIGURATION ---
    private static final int LIST_X = 58;
    private static final int LIST_Y = 64;
    private static final int ITEM_HEIGHT = 30;
    /**
     * Number of rows drawn at once; also the window size that scroll uses to compute the highest
     * allowed offset.
     */
    private static final int VISIBLE_ITEMS = 3;

    /**
     * Screen shown again when this one is closed.
     */
    private final class_437 parent;

    private enum Category { DAILY, WEEKLY, REPEATABLE }
    private enum SubCategory { YOU, SUB }

    /**
     * Selection state read by refreshQuestList and the renderer; changing either selection goes
     * through setCategory or setSubCategory so the list is rebuilt.
     */
    private Category selectedCategory = Category.DAILY;
    private SubCategory selectedSubCategory = SubCategory.YOU;
    /**
     * Index in currentList of the top visible row, kept between 0 and size - VISIBLE_ITEMS by
     * scroll.
     */
    private int scrollOffset = 0;

    /**
     * Entries for the current selection, rebuilt in place by refreshQuestList and indexed by
     * scrollOffset while rendering.
     */
    private List<QuestEntry> currentList = new ArrayList<>();

    public MissionsScreen(class_437 parent) {
        super(TITLE, 256, 163);
        this.parent = parent;
    }

    @Override
    protected void method_25426() {
        super.method_25426();
        // Reads this.player, so the player must already be set when the screen initialises.
        refreshQuestList();

        int x = this.guiLeft;
        int y = this.guiTop;
        List<SimpleButton> tabs = ScreenHelper.getMenuTabs(0, this.guiLeft, this.guiTop);
        tabs.forEach(tab -> method_37063(tab));
        // Main Category Buttons
        this.method_37063(MainGuiButton.builder(b -> setCategory(Category.DAILY)).pos(x + 1, y + 65).size(52, 14).setUVSize(52, 14).setTextureXYSize(64, 16).setTextures(new MainGuiButton.ButtonTexture(BTN_EMPTY.method_48331(".png"), BTN_EMPTY.method_48331("_selected.png"))).setZValue(0).build());
        this.method_37063(MainGuiButton.builder(b -> setCategory(Category.WEEKLY)).pos(x + 1, y + 79).size(52, 14).setUVSize(52, 14).setTextureXYSize(64, 16).setTextures(new MainGuiButton.ButtonTexture(BTN_EMPTY.method_48331(".png"), BTN_EMPTY.method_48331("_selected.png"))).setZValue(0).build());
        this.method_37063(MainGuiButton.builder(b -> setCategory(Category.REPEATABLE)).pos(x + 1, y + 93).size(52, 14).setUVSize(52, 14).setTextureXYSize(64, 16).setTextures(new MainGuiButton.ButtonTexture(BTN_EMPTY.method_48331(".png"), BTN_EMPTY.method_48331("_selected.png"))).setZValue(0).build());

        // The two sub-category buttons are each 26 pixels wide and split the 52-pixel column in
        // half; their labels are drawn at x + 7 and x + 33.
        this.method_37063(MainGuiButton.builder(b -> setSubCategory(SubCategory.YOU)).pos(x + 1, y + 107).size(26, 14).setUVSize(26, 14).setTextureXYSize(64,16).setTextures(new MainGuiButton.ButtonTexture(BTN_EMPTY_HALF.method_48331(".png"), BTN_EMPTY_HALF.method_48331("_selected.png"))).setZValue(0).build());
        this.method_37063(MainGuiButton.builder(b -> setSubCategory(SubCategory.SUB)).pos(x + 27, y + 107).size(26, 14).setUVSize(26, 14).setTextureXYSize(64,16).setTextures(new MainGuiButton.ButtonTexture(BTN_EMPTY_HALF.method_48331(".png"), BTN_EMPTY_HALF.method_48331("_selected.png"))).setZValue(0).build());

        // Scroll Buttons
        this.method_37063(MainGuiButton.builder(b -> scroll(-1)).pos(x + 217, y + 70).size(11, 7).setUVSize(12, 8).setTextureXYSize(12, 8).setTextures(new MainGuiButton.ButtonTexture(BTN_UP.method_48331(".png"), BTN_UP.method_48331("_selected.png"))).build());
        this.method_37063(MainGuiButton.builder(b -> scroll(1)).pos(x + 217, y + 150).size(11, 7).setUVSize(12, 8).setTextureXYSize(12, 8).setTextures(new MainGuiButton.ButtonTexture(BTN_DOWN.method_48331(".png"), BTN_DOWN.method_48331("_selected.png"))).build());

    }

    /**
     * Both setters reset scrollOffset to 0 because the new list can be shorter than the old offset
     * allows.
     */
    private void setCategory(Category cat) { this.selectedCategory = cat; this.scrollOffset = 0; refreshQuestList(); }
    private void setSubCategory(SubCategory cat) { this.selectedSubCategory = cat; this.scrollOffset = 0; refreshQuestList(); }

    /**
     * Moves the view by delta rows and clamps the result to [0, max(0, size - 3)]; with 5 entries
     * the offset stays within 0..2, and with 3 or fewer entries it stays at 0.
     */
    private void scroll(int delta) {
        int maxOffset = Math.max(0, currentList.size() - VISIBLE_ITEMS);
        this.scrollOffset = class_3532.method_15340(scrollOffset + delta, 0, maxOffset);
    }

    @Override
    public boolean method_25401(double mouseX, double mouseY, double scrollX, double scrollY) {
        if (scrollY != 0) {
            scroll((int) -Math.signum(scrollY));
            return true;
        }
        return super.method_25401(mouseX, mouseY, scrollX, scrollY);
    }

    /**
     * Clears and refills currentList from the active quests whose definition exists and whose
     * availability type matches the selected category. Active quests with no matching definition
     * are skipped.
     */
    private void refreshQuestList() {
        PlayerQuestData data = ClientQuestStorage.getData();
        Map<class_2960, Quest> registry = ClientQuestStorage.getActiveQuestsDefinitions();
        this.currentList.clear();

        for (ActiveQuest active : ClientQuestStorage.getActiveQuests()) {
            Quest q = registry.get(active.getQuestId());
            if (q != null && matchesCategory(q, selectedCategory)) {
                // Repeatable quests are split by their first task only: a type beginning with
                // "subordinate" puts the quest under SUB, anything else under YOU. This reads
                // tasks().get(0), so a repeatable quest needs at least one task.
                if ((selectedCategory == Category.REPEATABLE && selectedSubCategory == SubCategory.SUB && q.tasks().get(0).getType().startsWith("subordinate") )
                    || (selectedCategory == Category.REPEATABLE && selectedSubCategory == SubCategory.YOU && !q.tasks().get(0).getType().startsWith("subordinate"))) {
                    currentList.add(new QuestEntry(q, active, data.isCompleted(this.player.method_37908(), active.getQuestId())));
                }
                // Daily and weekly quests ignore the sub-category and are always added; the branch
                // above never runs for them, so each quest is added once.
                if (selectedCategory != Category.REPEATABLE) currentList.add(new QuestEntry(q, active, data.isCompleted(this.player.method_37908(), active.getQuestId())));
            }
        }
        // Booleans order false before true, so unfinished quests come first; ties are ordered by
        // quest id so rows keep a stable order between rebuilds.
        currentList.sort(Comparator.comparing((QuestEntry e) -> e.isCompleted).thenComparing(e -> e.quest.id()));
    }

    /**
     * Maps each category to the availability type string it accepts; a quest whose type is none of
     * the three never appears in any tab.
     */
    private boolean matchesCategory(Quest q, Category cat) {
        String type = q.availability().getType();
        return switch (cat) {
            case DAILY -> type.equals("daily");
            case WEEKLY -> type.equals("weekly");
            case REPEATABLE -> type.equals("repeatable");
        };
    }

    @Override
    public void method_25394(class_332 guiGraphics, int mouseX, int mouseY, float partialTick) {
        this.method_25420(guiGraphics, mouseX, mouseY, partialTick);
        int x = this.guiLeft;
        int y = this.guiTop;

        RenderSystem.enableBlend();
        guiGraphics.method_25302(BG, x, y, 0, 0, this.imageWidth, this.imageHeight);
        guiGraphics.method_25290(CUBE, x + 8, y + 30, 0.0F, 0.0F, 22, 24, 22, 24);

        long timeLeft = 0L;
        // Length of one day in ticks: 24 * 3600 seconds * 20 ticks per second = 1,728,000.
        long day = 24L * 3600L * 20L;
        // Time until the next daily reset is one day after the last update, clamped to [0, one
        // day]; if the stored update is more than a day old, the countdown shows zero.
        if (this.selectedCategory == Category.DAILY) timeLeft = Math.min(day, Math.max(0, ClientQuestStorage.getUpdatedAt() + day - player.method_37908().method_8510()));
        if (this.selectedCategory == Category.WEEKLY) {
            int curDay = ClientQuestStorage.getCurrentDay();
            // Days 1–7 give week 1, 8–14 week 2, and so on; any day above 35 counts as week 6.
            int curWeek = curDay <= 7 ? 1 : curDay <= 14 ? 2 : curDay <= 21 ? 3 : curDay <= 28 ? 4 : curDay <= 35 ? 5 : 6;
            // Remaining days in the week are curWeek * 7 - (curDay - 1). For example, day 10 is in
            // week 2, leaving 14 - 9 = 5 days after the last update; the result is clamped to [0,
            // 7 days].
            timeLeft = Math.min(7 * day, Math.max(0, ClientQuestStorage.getUpdatedAt() + ((curWeek * 7 - (curDay - 1)) * day) - player.method_37908().method_8510()));
        }

        guiGraphics.method_51448().method_22903();
        // Lifts the labels and timer 10 units in depth so they draw above the background textures;
        // the matching pop follows the timer.
        guiGraphics.method_51448().method_46416(0, 0, 10);
        // Render Texts
        guiGraphics.method_51439(this.field_22793, class_2561.method_43470("daily").method_27696(class_2583.field_24360.method_27704( this.selectedCategory != Category.DAILY ? MainGuiScreen.FONT_TENSURA_BLUE : MainGuiScreen.FONT_TENSURA_LIGHT_BLUE)), x + 7, y + 68, 0xFFFFFF, false);
        guiGraphics.method_51439(this.field_22793, class_2561.method_43470("weekly").method_27696(class_2583.field_24360.method_27704( this.selectedCategory != Category.WEEKLY ? MainGuiScreen.FONT_TENSURA_BLUE : MainGuiScreen.FONT_TENSURA_LIGHT_BLUE)), x + 7, y + 82, 0xFFFFFF, false);
        guiGraphics.method_51439(this.field_22793, class_2561.method_43470("repeatable").method_27696(class_2583.field_24360.method_27704( this.selectedCategory != Category.REPEATABLE ? MainGuiScreen.FONT_TENSURA_BLUE : MainGuiScreen.FONT_TENSURA_LIGHT_BLUE)), x + 7, y + 96, 0xFFFFFF, false);
        guiGraphics.method_51439(this.field_22793, class_2561.method_43470("you").method_27696(class_2583.field_24360.method_27704( this.selectedSubCategory != SubCategory.YOU ? MainGuiScreen.FONT_TENSURA_BLUE : MainGuiScreen.FONT_TENSURA_LIGHT_BLUE)), x + 7, y + 110, 0xFFFFFF, false);
        guiGraphics.method_51439(this.field_22793, class_2561.method_43470("sub").method_27696(class_2583.field_24360.method_27704( this.selectedSubCategory != SubCategory.SUB ? MainGuiScreen.FONT_TENSURA_BLUE : MainGuiScreen.FONT_TENSURA_LIGHT_BLUE)), x + 33, y + 110, 0xFFFFFF, false);

        // Repeatable quests have no reset timer, so the picture moves 15 pixels lower into the
        // space the timer panel would use.
        guiGraphics.method_25290(CUTIES, x + 2, y + (this.selectedCategory == Category.REPEATABLE ? 122 : 107), 0.0F, 0.0F, 50, 38, 50, 38);
        if (this.selectedCategory != Category.REPEATABLE) {
            guiGraphics.method_25290(TIME_RESET, x + 2, y + 133, 0.0F, 0.0F, 51, 32, 64, 32);
            guiGraphics.method_27534(this.field_22793, FormatingUtils.getTimeFormattedHMS(timeLeft), x + 27, y + 148, 0xFFFFFF);
        }
        guiGraphics.method_51448().method_22909();

        renderProgressBar(guiGraphics, x, y);
        renderQuestList(guiGraphics, x, y, mouseX, mouseY);

        super.renderWidgets(guiGraphics, mouseX, mouseY, partialTick);
        ScreenHelper.renderTabIcon(guiGraphics, this, 4, guiLeft, guiTop, mouseX, mouseY);
    }

    /**
     * Draws the 182-pixel MXP bar and four chests. The bar fills slowly below 15 MXP (mxp / 180)
     * and then as (mxp - 10) / 60, so 6 MXP fills 6 pixels and 40 MXP fills 91. Chests use mxp /
     * 60 and open at 15, 30, 45 and 60 MXP.
     */
    private void renderProgressBar(class_332 g, int x, int y) {
        int barW = 182; int barH = 9; int barX = x + 33; int barY = y + 51;
        g.method_25290(BAR_BG, barX, barY, 0, 0, barW, barH, 256, 16);
        float curMXP = ClientQuestStorage.getData().getMxpValue();
        float barProgress = curMXP < 15 ? 1F / 180F * curMXP : Math.max(0, curMXP - 10) / 60F;
        float progress = curMXP / 60F;
        int fillWidth = (int)(barW * barProgress);
        // The fill and its 8-pixel end cap are only drawn once the fill is at least one pixel
        // wide, so an empty bar shows no cap.
        if (fillWidth > 0) {
            g.method_25290(BAR_FILL_1, barX, barY, 0, 0, fillWidth, barH, 8, 16);
            g.method_25290(BAR_FILL_2, barX + fillWidth, barY, 0, 0, 8, barH, 8, 16);
        }
        int chestY = y + 28; int startX = x + 10;
        drawChest(g, startX + 30, chestY, CHEST_WOOD_OPEN, CHEST_WOOD_CLOSED, progress >= 0.25f);
        drawChest(g, startX + 75, chestY, CHEST_SILVER_OPEN, CHEST_SILVER_CLOSED, progress >= 0.50f);
        drawChest(g, startX + 120, chestY + 1, CHEST_GOLD_OPEN, CHEST_GOLD_CLOSED, progress >= 0.75f);
        drawChest(g, startX + 166, chestY, CHEST_STELLAR_OPEN, CHEST_STELLAR_CLOSED, progress >= 1.0f);
    }

    /**
     * Shows the open or closed chest texture and, for an open chest, overlays the claimed label
     * slightly below its top.
     */
    private void drawChest(class_332 g, int cx, int cy, class_2960 open, class_2960 closed, boolean isOpen) {
        class_2960 tex = isOpen ? open : closed;
        g.method_25290(tex, cx, cy, 0, 0, 32, 32, 32, 32);
        if (isOpen) g.method_25290(LBL_CLAIMED, cx - 2, cy + 9, 0, 0, 32, 8, 32, 8);
    }

    /**
     * Draws at most three rows, starting at scrollOffset, and stops early when the list has fewer
     * entries left.
     */
    private void renderQuestList(class_332 g, int x, int y, int mx, int my) {
        for (int i = 0; i < VISIBLE_ITEMS; i++) {
            int listIndex = scrollOffset + i;
            if (listIndex >= currentList.size()) break;
            QuestEntry entry = currentList.get(listIndex);
            int itemY = y + LIST_Y + (i * ITEM_HEIGHT);
            int itemX = x + LIST_X;
            renderQuestEntry(g, itemX, itemY, entry, mx, my);
        }
    }

    /**
     * Draws one quest row: the label, the first task's description with current/target progress, a
     * cooldown for completed repeatables, the reward icons with amounts, and a checkbox.
     */
    private void renderQuestEntry(class_332 g, int x, int y, QuestEntry entry, int mx, int my) {
        g.method_27535(this.field_22793, class_2561.method_43470("objective").method_27696( class_2583.field_24360.method_27704( entry.isCompleted ? MainGuiScreen.FONT_TENSURA_PASTEL_BLUE : MainGuiScreen.FONT_TENSURA_BLUE)), x, y + 7, 0xFFFFFF);

        String desc = "Quest";
        class_2561 progressTxt = class_2561.method_43473();

        // A quest with no tasks keeps the placeholder "Quest" text and an empty progress string.
        if (!entry.quest.tasks().isEmpty()) {
            QuestTask task = entry.quest.tasks().get(0);
            int current = entry.active.getProgress(task.getTaskId());
            // Tasks that are not IntegerQuestTask are treated as having a target of 1; the current
            // count turns green once the task reports it complete and is red otherwise.
            int target = task instanceof IntegerQuestTask integerTask ? integerTask.getAmount() : 1;

            class_2583 red = class_2583.field_24360.method_27704( MainGuiScreen.FONT_TENSURA_RED);
            class_2583 green = class_2583.field_24360.method_27704( MainGuiScreen.FONT_TENSURA_LIGHT_GREEN);
            class_2583 gray = class_2583.field_24360.method_27704( MainGuiScreen.FONT_TENSURA_LIGHT_GRAY);
            progressTxt = class_2561.method_43470(current + "").method_27696(task.isComplete(current) ? green : red)
                    .method_10852(class_2561.method_43470("/").method_27696(gray))
                    .method_10852(class_2561.method_43470(target + "").method_27696(green));

            // Without an explicit name, the path of the quest id is used with underscores turned
            // into spaces, so kill_slimes becomes "kill slimes".
            desc = entry.quest.name().orElse(entry.quest.id().method_12832().replace('_', ' '));
            desc = capitalize(desc);
        }

        g.method_51448().method_22903();
        // Text is drawn at 0.9 scale, so positions are divided by 0.9 to land on the unscaled
        // spot; x = 100 becomes 111, which is then drawn back at about 100.
        g.method_51448().method_22905(0.9f, 0.9f, 1.0f);
        g.method_51439(this.field_22793,
                class_2561.method_43470(desc.toLowerCase(Locale.ROOT) + " ").method_27696( class_2583.field_24360.method_27704(entry.isCompleted ? MainGuiScreen.FONT_TENSURA_GRAY : MainGuiScreen.FONT_TENSURA_LIGHT_GRAY)).method_10852(progressTxt),
                (int)(x / 0.9f), (int)((y + 17) / 0.9f), 0xFFFFFF, false);
        g.method_51448().method_22909();

        // Render timer for completed repeatable quests
        if (selectedCategory == Category.REPEATABLE && entry.isCompleted) {
            g.method_51448().method_22903();
            g.method_51448().method_22905(0.7f, 0.7f, 1.0f);
            g.method_25290(TIME_RESET, (int)((x - 6) / 0.7f), (int)((y + 26) / 0.7f), 0.0F, 0.0F, 51, 9, 64, 32);
            long timeFinished = ClientQuestStorage.getData().getCompletionTime(entry.quest.id());
            // The cast relies on every quest in the repeatable category carrying a
            // RepeatableAvailability.
            long cd = ((RepeatableAvailability) entry.quest.availability()).getCooldown();
            long time = timeFinished + cd - player.method_37908().method_8510();
            // Once the cooldown has run out, the list is rebuilt and this entry's task progress is
            // cleared. Negative remaining time is shown as zero.
            if (time <= 0) {
                this.refreshQuestList();
                entry.active.getTaskProgress().clear();
            }
            g.method_27535(this.field_22793, FormatingUtils.getTimeFormattedHMS(Math.max(0, time)), (int)((x + 25) / 0.7f), (int)((y + 25) / 0.7f), 0xFFFFFF);
            g.method_51448().method_22909();
        }

        // Render rewards
        int rewardX = x + 90; int rewardY = y + 8;
        g.method_51448().method_22903();
        float scale = 1F;
        // When exactly three non-message rewards are shown, the whole reward strip is drawn at 0.8
        // scale and shifted 12 pixels left, so each step becomes 24 pixels.
        if (entry.quest.rewards().stream().filter((reward) -> !(reward instanceof MessageReward)).count() == 3L) {
            scale = 0.8F;
            rewardX -= 12;
        }
        g.method_51448().method_22905(scale, scale, 1.0f);
        // Loops over every reward; message rewards and any other unknown type hit the continue
        // below and take no slot, because rewardX is only advanced at the end of a drawn reward.
        for (int i = 0; i < entry.quest.rewards().size(); i++) {
            QuestReward reward = entry.quest.rewards().get(i);
            class_2960 border = entry.isCompleted ? REWARD_BG_CLEARED : REWARD_BG;
            class_2960 icon;
            String amount = "";
            if (reward instanceof MxpReward mxpReward) {
                icon = entry.isCompleted ? ICON_MXP_CLEARED : ICON_MXP;
                amount = String.valueOf(mxpReward.getAmount());
            } else if (reward instanceof CoinsReward coinsReward) {
                icon = entry.isCompleted ? ICON_STELLAR_CLEARED : ICON_STELLAR;
                amount = String.valueOf(coinsReward.getAmount());
            } else if (reward instanceof SoulsReward soulsReward) {
                icon = entry.isCompleted ? ICON_EMPTY_CLEARED : ICON_EMPTY;
                amount = String.valueOf(soulsReward.getAmount());
                // The souls icon is drawn at 0.4 scale inside the outer reward scale, so its
                // position is divided by both. With scale 1 and rewardX 190, x becomes 480 scaled,
                // which is 192 on screen. The depth shift puts it over the border drawn
                // afterwards.
                g.method_51448().method_22903();
                g.method_51448().method_46416(0.0F, 0.0F, 100.0F);
                g.method_51448().method_22905(0.4F, 0.4F, 1.0f);
                g.method_25290(ICON_SOULS, (int)((rewardX + 2) / 0.4F / scale), (int) ((rewardY - 2) / 0.4F / scale), 0F, 0F, 32, 32, 32, 32);
                g.method_51448().method_22909();
            } else if (reward instanceof SkillReward skillReward) {
                icon = entry.isCompleted ? ICON_EMPTY_CLEARED : ICON_EMPTY;
                g.method_51448().method_22903();
                g.method_51448().method_46416(0.0F, 0.0F, 100.0F);
                g.method_51448().method_22905(0.4F, 0.4F, 1.0f);
                // The skill's own icon is looked up by id in the skill registry, and the amount
                // text shows "sub" or "you" according to the selected tab.
                g.method_25290(SkillRegistry.SKILLS.get(skillReward.getSkillId()).getSkillIcon(), (int)((rewardX + 2) / 0.4F / scale), (int) ((rewardY - 2) / 0.4F / scale), 0F, 0F, 32, 32, 32, 32);
                g.method_51448().method_22909();
                amount = selectedSubCategory == SubCategory.SUB ? "sub" : "you";
            } else {
                if (!(reward instanceof ItemReward itemReward)) continue;
                // A count-1 stack of the registered item is built only to draw its icon; the real
                // amount is shown as text underneath.
                class_1799 stack = new class_1799(class_7923.field_41178.method_10223(itemReward.getItemId()), 1);
                icon = entry.isCompleted ? ICON_EMPTY_CLEARED : ICON_EMPTY;
                g.method_51448().method_22903();
                g.method_51448().method_46416(0.0F, 0.0F, 100.0F);
                g.method_51448().method_22905(0.8F, 0.8F, 1.0f);
                g.method_51427(stack, (int)((rewardX) / scale / 0.8F + 2 * scale * 0.8F), (int) ((rewardY - 2) / scale / 0.8F));
                g.method_51448().method_22909();
                amount = String.valueOf(itemReward.getAmount());
            }

            // Border and icon share the reward's left edge, minus 6 pixels, divided by the strip
            // scale; the border sits 17 pixels below the icon's top.
            g.method_25290(border, (int)((rewardX - 6) / scale), (int)((rewardY + 11) / scale), 0, 0, 28, 13, 32, 16);
            g.method_25290(icon, (int)((rewardX - 6) / scale), (int)((rewardY - 6) / scale), 0, 0, 32, 32, 32, 32);

            g.method_27534(this.field_22793, class_2561.method_43470(amount).method_27696( class_2583.field_24360.method_27704( entry.isCompleted ? MainGuiScreen.FONT_TENSURA_GRAY  : MainGuiScreen.FONT_TENSURA_BLUE)), (int)((rewardX) / scale + 7 * scale), (int)((rewardY + 14) / scale), 0xFFFFFF);
            rewardX += (int)(30 * scale);
        }
        g.method_51448().method_22909();

        // Render checkbox, with checkmark when completed
        int checkX = x + 142;
        class_2960 checkTex = entry.isCompleted ? CHECKBOX_CLEARED : CHECKBOX_EMPTY;
        g.method_25290(checkTex, checkX, y + 3, 0f, 0f, 16, 16, 16, 16);
        if (entry.isCompleted) {
            g.method_25290(CHECKMARK_CLEARED, checkX, y + 3, 0f, 0f, 16, 16, 16, 16);
        }
    }

    /**
     * Upper-cases only the first character and returns null or empty input unchanged.
     */
    private String capitalize(String str) {
        if (str == null || str.isEmpty()) return str;
        return str.substring(0, 1).toUpperCase() + str.substring(1);
    }

    @Override
    public void method_25419() {
        this.field_22787.method_1507(this.parent);
    }

    /**
     * One list row: the quest definition, the player's live progress for it, and its completion
     * flag captured when the list was built.
     */
    private record QuestEntry(Quest quest, ActiveQuest active, boolean isCompleted) {}
}
