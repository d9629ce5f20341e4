/*
 * Lays out a hero's ten evolution nodes in a snake of three rows: three nodes left to right along
 * the bottom, three right to left in the middle, and four left to right on top. Drawing and click
 * handling walk the same coordinates, and isInRhombus decides whether the pointer is over a node.
 * Each node shows the icon from getSkillResLoc for its 1-based index and, under the pointer, a
 * two-line tooltip from getEvoDesc. A click acts only on the node whose 0-based index equals the
 * constructor's level, opening EvolutionScreen with the same parent, hero, contracts and player
 * info. updatePlayerInfo swaps the held info and passes it on to the parent when the parent
 * accepts it.
 */
package com.quateto.gui.tensura;

import com.quateto.BeyondGachaC;
import com.quateto.database.contracts.CharacterContract;
import com.quateto.database.contracts.Hero;
import com.quateto.database.playerInfo.PlayerGachaInfo;
import com.quateto.gui.component.MainGuiButton;
import com.quateto.gui.gacha.MainGuiScreen;
import com.quateto.utils.GuiTooltipUtils;

import io.github.manasmods.tensura.ability.TensuraSkill;
import io.github.manasmods.tensura.client.screen.templates.SimpleScreen;
import io.github.manasmods.tensura.client.screen.widgets.SimpleButton;
import io.github.manasmods.tensura.registry.battlewill.MeleeArts;
import io.github.manasmods.tensura.registry.battlewill.ProjectileArts;
import io.github.manasmods.tensura.registry.battlewill.UtilityArts;
import io.github.manasmods.tensura.registry.magic.AspectualMagics;
import io.github.manasmods.tensura.registry.magic.SummoningMagics;
import io.github.manasmods.tensura.registry.skill.CommonSkills;
import io.github.manasmods.tensura.registry.skill.ExtraSkills;
import io.github.manasmods.tensura.registry.skill.IntrinsicSkills;
import io.github.manasmods.tensura.registry.skill.UniqueSkills;
import io.github.manasmods.tensura.util.client.ScreenHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Optional;

import net.minecraft.class_2561;
import net.minecraft.class_2583;
import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_3417;
import net.minecraft.class_437;

public class EvolutionPathScreen extends SimpleScreen implements IPlayerInfoGUI {
    public static final class_2561 TITLE = class_2561.method_43471("beyond_gacha_c.gui.tensura.main_menu");
    /**
     * Stored without an extension because drawing appends (level+1) plus ".png", so level 0 reads
     * "textures/gui/components/evopath/frame1.png".
     */
    public static final class_2960 BACKGROUND = class_2960.method_60655("beyond_gacha_c", "textures/gui/components/evopath/frame");
    public static final class_2960 BAR = class_2960.method_60655("beyond_gacha_c","textures/gui/components/evopath/graybar.png");
    /**
     * Also stored without ".png", which is appended when the back button is built.
     */
    private static final class_2960 BTN_BACK = BeyondGachaC.rl("textures/gui/components/character/buttons/arrow_back");

    private final class_437 parent;
    private final Hero hero;
    /**
     * Picks both the frame texture and the one clickable node; only values 0 to 9 match a node, so
     * any other value leaves every node inert.
     */
    private final int level;
    /**
     * Not final because updatePlayerInfo replaces it; whatever it holds at click time is what
     * EvolutionScreen receives.
     */
    private PlayerGachaInfo playerInfo;
    private List<CharacterContract> allContracts;

    public EvolutionPathScreen(class_437 parent, Hero hero, int level, List<CharacterContract> allContracts, PlayerGachaInfo playerInfo) {
        super(TITLE, 256, 163);
        this.parent = parent;
        this.hero = hero;
        this.playerInfo = playerInfo;
        this.allContracts = allContracts;
        this.level = level;
    }

    @Override
    protected void method_25426() {
        super.method_25426();

        // The return button goes through ScreenHelper with the click sound and index 4, the same
        // index later given to renderTabIcon.
        SimpleButton returnButton = new SimpleButton(this.guiLeft + 5, this.guiTop + 28, 18, 10, null, null, class_2561.method_43471("tooltip.tensura.return"), (button) -> {
            ScreenHelper.clicked(class_3417.field_15015, () -> ScreenHelper.openScreen(4));
        });


        // Tabs for index 0 are each passed to method_37063, the same call that registers the two
        // buttons below.
        List<SimpleButton> TABS = ScreenHelper.getMenuTabs(0, this.guiLeft, this.guiTop);
        TABS.forEach(tab -> {
            SimpleButton button = this.method_37063(tab);
        });

        this.method_37063(returnButton);

        // This bottom-left button calls method_25419 and so goes to the stored parent, not through
        // ScreenHelper; both of its textures are the same image.
        this.method_37063(MainGuiButton.builder(b -> this.method_25419())
                .pos(guiLeft + 5, guiTop + 145).size(18,10)
                .setUVSize(18,10).setTextureXYSize(18,10).setTextures(new MainGuiButton.ButtonTexture(BTN_BACK.method_48331(".png"), BTN_BACK.method_48331(".png"))).build());
    }

    // Diamond-shaped hit area centred 20px right of xLeft, radius 20 (Manhattan distance)
    public boolean isInRhombus(int mouseX, int mouseY, int xLeft, int yLeft) {
        // Example: xLeft 100 and yLeft 50 give centre (120, 50); a pointer at (130, 60) scores 10
        // + 10 = 20 and counts, while (131, 60) scores 21 and does not. Nodes sit 42 apart, so the
        // 40-wide diamonds of neighbours never overlap.
        int centerX = xLeft + 20;
        int centerY = yLeft;

        return Math.abs(mouseX - centerX) + Math.abs(mouseY - centerY) <= 20;
    }

    public List<class_2561> getEvoDesc(int level){
        List<class_2561> components = new ArrayList<>();
        // The parameter shadows the level field; callers pass node index + 1. Lower-casing with
        // Locale.ROOT keeps keys stable under any default locale, so hero path "benimaru" at level
        // 3 yields "evopath.benimaru.lvl3.name" and "evopath.benimaru.lvl3.desc".
        String tooltipBase = "evopath." + hero.id().method_12832().toLowerCase(Locale.ROOT) + ".lvl" + level + ".";
        // The name line uses the golden font and the description line the light grey font; the
        // list order is the tooltip's line order.
        components.add(class_2561.method_43471(tooltipBase + "name").method_27696(class_2583.field_24360.method_27704(MainGuiScreen.FONT_TENSURA_GOLDEN)));
        components.add(class_2561.method_43471(tooltipBase + "desc").method_27696(class_2583.field_24360.method_27704(MainGuiScreen.FONT_TENSURA_LIGHT_GRAY)));
        return components;
    }

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        int x, y;
        // Bottom row: node centres at guiLeft + 55, 97 and 139, all at guiTop + 135.
        x = guiLeft + 35; y = guiTop + 135;
        for(int i = 0; i < 3; i++){
            if(this.isInRhombus((int) mouseX, (int) mouseY, x, y)){
                // A node other than the current level does nothing here; after a match the loops
                // still run to the end.
                if(i == this.level){
                    this.field_22787.method_1507(new EvolutionScreen(this.parent, this.hero, this.allContracts, this.playerInfo));
                }
            }
            x += 42;
        }
        // Middle row starts at guiLeft + 140 and steps left, so i = 3, 4, 5 sit at 140, 98 and 56,
        // with i = 3 above the bottom row's last node.
        x = guiLeft + 56 + 84; y = guiTop + 100;
        for(int i = 3; i < 6; i++){
            if(this.isInRhombus((int) mouseX, (int) mouseY, x, y)){
                if(i == this.level){
                    this.field_22787.method_1507(new EvolutionScreen(this.parent, this.hero, this.allContracts, this.playerInfo));
                }
            }
            x -= 42;
        }
        // Top row runs left to right again and holds four nodes, i = 6 to 9, so the three rows
        // cover indices 0 to 9.
        x = guiLeft + 35; y = guiTop + 65;
        for(int i = 6; i < 10; i++){
            if(this.isInRhombus((int) mouseX, (int) mouseY, x, y)){
                if(i == this.level){
                    this.field_22787.method_1507(new EvolutionScreen(this.parent, this.hero, this.allContracts, this.playerInfo));
                }
            }
            x += 42;
        }
        // Always handed to the superclass so registered widgets still get the press, whether or
        // not a node matched.
        return super.method_25402(mouseX, mouseY, button);
    }

    @Override
    public void method_25420(class_332 guiGraphics, int mouseX, int mouseY, float partialTick) {
        guiGraphics.method_27535(this.field_22793, TITLE, this.guiLeft + 105, this.guiTop + 10, 0xFFFFFF);
        // The frame image changes with level, so each progress step can show its own artwork.
        guiGraphics.method_25302(BACKGROUND.method_48331((level+1) + ".png"),this.guiLeft,this.guiTop,0,0,imageWidth,imageHeight);
        // Grey strip 227 by 13 at (3, 25) sits behind the progress text drawn at y 28.
        guiGraphics.method_25290(BAR, guiLeft + 3, guiTop + 25, 0.0F, 0.0F, 227, 13, 227, 13);
        guiGraphics.method_51448().method_22903();
        // The pose is scaled to 0.9, so the positions below are divided by 0.9 to land on unscaled
        // coordinates. For example, guiTop + 28 = 50 becomes 55 after the int cast and is drawn at
        // 49.5. The push and pop keep the scale from reaching the widgets.
        guiGraphics.method_51448().method_22905(0.9F, 0.9F, 1.0F);
        class_2561 text = class_2561.method_43470("EVOLUTION PROGRESS " + level + "/10");
        // Centring uses the unscaled text width; the colour is opaque black and the final false
        // turns the shadow off.
        guiGraphics.method_51439(this.field_22793, text, (int)((guiLeft - 2 + this.imageWidth / 2.0F - this.field_22793.method_27525(text) / 2.0F) / 0.9F), (int)((guiTop + 28) / 0.9F), 0xFF000000, false);
        guiGraphics.method_51448().method_22909();

        // Widgets and the tab icon come after the frame so they are drawn over it.
        super.renderWidgets(guiGraphics, mouseX, mouseY, partialTick);
        ScreenHelper.renderTabIcon(guiGraphics, this, 4, this.guiLeft, this.guiTop, mouseX, mouseY);
        int x, y;
        x = guiLeft + 35; y = guiTop + 135;
        for(int i = 0; i < 3; i++){
            // The 14-pixel icon at (x + 13, y − 7) has its centre at (x + 20, y), the same point
            // isInRhombus measures from.
            guiGraphics.method_25290(this.getSkillResLoc(i + 1).getSkillIcon(), x + 13, y-7, 0.0F, 0.0F, 14, 14, 14, 14);
            if(this.isInRhombus(mouseX, mouseY, x, y)){
                GuiTooltipUtils.renderTooltip(guiGraphics, field_22793, getEvoDesc(i + 1), Optional.empty(), mouseX, mouseY);
            }
            x += 42;
        }
        x = guiLeft + 56 + 84; y = guiTop + 100;
        for(int i = 3; i < 6; i++){
            // The icon index still rises with i while x falls, matching the right-to-left order
            // used for clicks.
            guiGraphics.method_25290(this.getSkillResLoc(i + 1).getSkillIcon(), x + 13, y-7, 0.0F, 0.0F, 14, 14, 14, 14);
            if(this.isInRhombus(mouseX, mouseY, x, y)){
                GuiTooltipUtils.renderTooltip(guiGraphics, field_22793, getEvoDesc(i + 1), Optional.empty(), mouseX, mouseY);
            }
            x -= 42;
        }
        x = guiLeft + 35; y = guiTop + 65;
        for(int i = 6; i < 10; i++){
            guiGraphics.method_25290(this.getSkillResLoc(i + 1).getSkillIcon(), x + 13, y-7, 0.0F, 0.0F, 14, 14, 14, 14);
            if(this.isInRhombus(mouseX, mouseY, x, y)){
                GuiTooltipUtils.renderTooltip(guiGraphics, field_22793, getEvoDesc(i + 1), Optional.empty(), mouseX, mouseY);
            }
            x += 42;
        }
    }

    /**
     * Takes a 1-based index. The id path is compared as is, without the lower-casing getEvoDesc
     * applies. For the five listed heroes, indices 2 to 10 have their own skill, while index 1 and
     * any other value fall to AURA_SWORD.
     */
    public TensuraSkill getSkillResLoc(int level){
        if(this.hero.id().method_12832().equals("benimaru")){
            return switch (level) {
                case 2 -> ExtraSkills.FLAME_MANIPULATION.get();
                case 3 -> ProjectileArts.OGRE_FLAME.get();
                case 4 -> ExtraSkills.SPATIAL_MOTION.get();
                case 5 -> ExtraSkills.SPATIAL_MANIPULATION.get();
                case 6 -> UtilityArts.HAZE.get();
                case 7 -> ExtraSkills.SAGE.get();
                case 8 -> ExtraSkills.MANA_MANIPULATION.get();
                case 9 -> ExtraSkills.FLAME_DOMINATION.get();
                case 10 -> UniqueSkills.COMMANDER.get();
                default -> MeleeArts.AURA_SWORD.get();
            };
        }
        if(this.hero.id().method_12832().equals("shion")){
            return switch (level) {
                case 2 -> UtilityArts.BATTLEWILL.get();
                case 3 -> IntrinsicSkills.OGRE_BERSERKER.get();
                case 4 -> ExtraSkills.ALL_SEEING_EYE.get();
                case 5 -> UniqueSkills.DIVINE_BERSERKER.get();
                case 6 -> ExtraSkills.MORTAL_FEAR.get();
                case 7 -> MeleeArts.HEAVY_SLASH.get();
                case 8 -> UtilityArts.VIOLENT_BREAK.get();
                case 9 -> ExtraSkills.LAW_MANIPULATION.get();
                case 10 -> UniqueSkills.COOK.get();
                default -> MeleeArts.AURA_SWORD.get();
            };
        }
        if(this.hero.id().method_12832().equals("gabiru")){
            return switch (level) {
                case 2 -> ExtraSkills.ULTRA_INSTINCT.get();
                case 3 -> ExtraSkills.MANA_MANIPULATION.get();
                case 4 -> ExtraSkills.WATER_MANIPULATION.get();
                case 5 -> IntrinsicSkills.FLAME_BREATH.get();
                case 6 -> CommonSkills.HYDRAULIC_PROPULSION.get();
                case 7 -> IntrinsicSkills.WATER_TRANSFORM.get();
                case 8 -> ExtraSkills.MAGIC_WATER_TRANSFORM.get();
                case 9 -> ExtraSkills.LAW_MANIPULATION.get();
                case 10 -> UniqueSkills.TUNER.get();
                default -> MeleeArts.AURA_SWORD.get();
            };
        }
        if(this.hero.id().method_12832().equals("gobta")){
            return switch (level) {
                case 2 -> ExtraSkills.SAGE.get();
                case 3 -> SummoningMagics.SUMMON_MEDIUM_ELEMENTAL.get();
                case 4 -> ExtraSkills.LIGHTNING_MANIPULATION.get();
                case 5 -> UtilityArts.INSTANT_MOVE.get();
                case 6 -> AspectualMagics.ICE_BREAKER.get();
                case 7 -> ExtraSkills.LIGHTNING_DOMINATION.get();
                case 8 -> AspectualMagics.ICICLE_RAIN.get();
                case 9 -> UtilityArts.FORMHIDE.get();
                case 10 -> CommonSkills.COERCION.get();
                default -> MeleeArts.AURA_SWORD.get();
            };
        }
        if(this.hero.id().method_12832().equals("geld_jr")){
            return switch (level) {
                case 2 -> ExtraSkills.ULTRA_INSTINCT.get();
                case 3 -> ExtraSkills.EARTH_MANIPULATION.get();
                case 4 -> UtilityArts.DIAMOND_PATH.get();
                case 5 -> UniqueSkills.GOURMET.get();
                case 6 -> AspectualMagics.FULL_RECOVERY.get();
                case 7 -> IntrinsicSkills.EARTH_TRANSFORM.get();
                case 8 -> ExtraSkills.MAGIC_EARTH_TRANSFORM.get();
                case 9 -> ExtraSkills.MULTILAYER_BARRIER.get();
                case 10 -> UniqueSkills.GUARDIAN.get();
                default -> MeleeArts.AURA_SWORD.get();
            };
        }

        // Any hero not matched above shows AURA_SWORD on every node.
        return MeleeArts.AURA_SWORD.get();
    }

    @Override
    public void method_25419() {
        // Hands the stored parent to field_22787.method_1507; the bottom-left back button reaches
        // this same path.
        this.field_22787.method_1507(this.parent);
    }

    @Override
    public void updatePlayerInfo(PlayerGachaInfo newInfo) {
        // The new info is kept here first, so a later node click passes it to EvolutionScreen.
        this.playerInfo = newInfo;
        // Aktualisiere auch den Parent, falls er IPlayerInfoGUI implementiert
        if (this.parent instanceof IPlayerInfoGUI parentGui) {
            parentGui.updatePlayerInfo(newInfo);
        }
    }
}
