// Stand-in for Tensura's ScreenHelper: the shared menu tabs and screen switching (Tensura's own screens are placeholders here).
package io.github.manasmods.tensura.util.client;

import io.github.manasmods.tensura.client.screen.templates.SimpleScreen;
import io.github.manasmods.tensura.client.screen.widgets.SimpleButton;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.class_1109;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.minecraft.class_437;
import net.minecraft.class_6880;

public class ScreenHelper {
    /** Tensura's menu tabs, in order: index = screen number for openScreen. */
    public static final String[] TABS = {"Skills", "Magic", "Battlewill", "Stats", "Menu"};
    private static final class_2960 TAB_TEXTURE = class_2960.method_60655("tensura", "textures/gui/menu_tab.png");

    public static List<SimpleButton> getMenuTabs(int currentScreen, int guiLeft, int guiTop) {
        List<SimpleButton> tabs = new ArrayList<>();
        for (int i = 0; i < TABS.length; i++) {
            int index = i;
            tabs.add(new SimpleButton(guiLeft + 233, guiTop + 30 + 26 * i, 21, 24, TAB_TEXTURE, null, class_2561.method_43470(TABS[i]),
                    b -> clicked(() -> openScreen(index))));
        }
        return tabs;
    }

    public static void clicked(Runnable action) { clicked(class_3417.field_15015, action); }

    public static void clicked(class_6880<class_3414> sound, Runnable action) {
        class_310.method_1551().method_1483().method_4873(class_1109.method_47978(sound, 1.0F));
        action.run();
    }

    public static void openScreen(class_437 screen) { class_310.method_1551().method_1507(screen); }

    /** Opens Tensura's screen number {@code index}: here a placeholder titled with the tab name, with the tabs. */
    public static void openScreen(int index) { openScreen(new TabScreen(index)); }

    public static class TabScreen extends SimpleScreen {
        private final int index;

        public TabScreen(int index) {
            super(class_2561.method_43470("Tensura " + TABS[index]), 256, 163);
            this.index = index;
        }

        @Override protected void method_25426() {
            super.method_25426();
            getMenuTabs(index, guiLeft, guiTop).forEach(this::method_37063);
        }

        @Override public void method_25420(class_332 g, int mouseX, int mouseY, float partialTick) {
            g.method_27535(this.field_22793, this.field_22785, guiLeft + 8, guiTop + 10, 0xFFFFFF);
            renderWidgets(g, mouseX, mouseY, partialTick);
        }
    }

    public static void renderTabIcon(class_332 g, class_437 screen, int index, int guiLeft, int guiTop, int mouseX, int mouseY) { }
}
