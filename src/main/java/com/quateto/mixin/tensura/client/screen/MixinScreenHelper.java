/*
 * Adds a tab that opens MainScreen to the list returned by getMenuTabs, changing that list in
 * place. Right-hand tabs at x guiLeft + 233, from the second slot downward, are moved one step
 * lower so the new tab takes the second slot.
 */
package com.quateto.mixin.tensura.client.screen;

import com.quateto.gui.tensura.MainScreen;

import io.github.manasmods.tensura.client.screen.widgets.SimpleButton;
import io.github.manasmods.tensura.util.client.ScreenHelper;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_2561;
import net.minecraft.class_2960;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(ScreenHelper.class)
public abstract class MixinScreenHelper {
	@Unique private static final class_2960 QUATETO_TAB = class_2960.method_60655("beyond_gacha_c", "textures/gui/tr_integration/button_filled.png");

	@Inject(method = "getMenuTabs(III)Ljava/util/List;", at = @At("RETURN"), remap = false)
	private static void appendQuateToTab(
			int currentScreen, int guiLeft, int guiTop, CallbackInfoReturnable<List<SimpleButton>> cir
	) {
		List<SimpleButton> tabs = cir.getReturnValue();
		int rightX = guiLeft + 233;
		int firstY = guiTop + 30;
		int step = 26;
		// Example: with guiTop 100 the first slot is at y 130 and the new tab at y 156, and a tab
		// that was at 156 moves to 182.
		int insertedY = firstY + step;

		// Shift the right-hand tabs below the inserted slot down by one step
		for (SimpleButton tab : new ArrayList<>(tabs)) {
			if (tab.method_46426() == rightX && tab.method_46427() >= insertedY) {
				tab.method_48229(tab.method_46426(), tab.method_46427() + step);
			}
		}

		SimpleButton quateTo = new SimpleButton(
				rightX,
				insertedY,
				21, 24,
				QUATETO_TAB,
				null,
				class_2561.method_43470("TR Beyond"),
				button -> ScreenHelper.clicked(() -> ScreenHelper.openScreen(new MainScreen()))
		);
		// Index 0 puts the new tab first in the list, even though on screen it sits in the second
		// right-hand slot.
		tabs.add(0, quateTo);
	}
}
