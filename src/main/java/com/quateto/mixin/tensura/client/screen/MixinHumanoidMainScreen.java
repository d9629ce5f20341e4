/*
 * Adds a targeting toggle button to the humanoid main screen for GachaCharacterEntity humanoids,
 * but only while the shared BASE_CONFIG targeting mode is 3. Three injections share one 24 by 21
 * rectangle placed relative to the screen centre. renderBg draws it, renderTooltip shows a hint
 * while the pointer is inside it, and mouseClicked sends a CharacterUpdateSettingsC2SPacket with
 * the entity id when a click lands in it. The drawn state follows isLimitedTargeting on the
 * client's entity. A click only sends the packet and changes no local state.
 */
package com.quateto.mixin.tensura.client.screen;

import com.quateto.entity.GachaCharacterEntity;
import com.quateto.network.packets.c2s.CharacterUpdateSettingsC2SPacket;

import dev.architectury.networking.NetworkManager;

import io.github.manasmods.tensura.client.screen.HumanoidMainScreen;
import io.github.manasmods.tensura.entity.template.TensuraHumanoidEntity;
import io.github.manasmods.tensura.menu.HumanoidMainMenu;

import net.minecraft.class_1661;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(HumanoidMainScreen.class)
public class MixinHumanoidMainScreen {
	@Shadow(remap = false) @Final private TensuraHumanoidEntity humanoid;

	/**
	 * Set from the client's field_1772 when the screen is constructed, then used to draw the
	 * tooltip.
	 */
	protected class_327 font;

	@Unique private static final class_2960 Skill_Tab = class_2960.method_60655("beyond_gacha_c", "textures/gui/tr_integration/toggle_targeting.png");

	/**
	 * Offsets from half of field_22789 and field_22790, shared by the draw, hover and click tests
	 * so all three cover the same area; on a 400 by 300 screen the button spans x 260 to 283 and y
	 * 44 to 64.
	 */
	private static final int baseX = 60;
	private static final int baseY = -106;
	private static final int assetWidth = 24;
	private static final int assetHeight = 21;

	@Inject(method = "<init>", at = @At("RETURN"))
	void initStorage(HumanoidMainMenu menu, class_1661 inventory, TensuraHumanoidEntity entity, CallbackInfo ci) {
		this.font = class_310.method_1551().field_1772;
	}

	@Inject(method = "renderBg(Lnet/minecraft/client/gui/GuiGraphics;FII)V", at = @At("RETURN"), remap = true)
	private void renderSkillButton(class_332 pGuiGraphics, float pPartialTick, int pMouseX, int pMouseY, CallbackInfo ci) {
		if ((Object)this instanceof HumanoidMainScreen hms &&
				this.humanoid instanceof GachaCharacterEntity gacha &&
				GachaCharacterEntity.BASE_CONFIG.targeting.targetMode == 3) {
			int w = hms.field_22789 / 2;
			int h = hms.field_22790 / 2;

			// The texture holds both states stacked vertically
			boolean isEnabled = gacha.isLimitedTargeting();
			// A v offset of 21 on the 42-pixel-high sheet selects the lower half when limited
			// targeting is on, otherwise the upper half at 0.
			int textureY = isEnabled ? assetHeight : 0;

			pGuiGraphics.method_25290(Skill_Tab, w + baseX, h + baseY, 0.0F, (float)textureY, assetWidth, assetHeight, assetWidth, 42);	}
	}

	@Inject(method = "renderTooltip(Lnet/minecraft/client/gui/GuiGraphics;II)V", at = @At("RETURN"), remap = true)
	private void renderSkillTooltip(class_332 pGuiGraphics, int pX, int pY, CallbackInfo ci) {
		if ((Object)this instanceof HumanoidMainScreen hms) {
			if (this.humanoid instanceof GachaCharacterEntity gacha &&
					GachaCharacterEntity.BASE_CONFIG.targeting.targetMode == 3) {
				int w = hms.field_22789 / 2;
				int h = hms.field_22790 / 2;
				// The left and top edges are inclusive and the right and bottom edges exclusive,
				// matching the drawn 24 by 21 area exactly.
				boolean hovering = pX >= w + baseX && pX < w + baseX + assetWidth &&
						pY >= h + baseY && pY < h + baseY + assetHeight;

				if (hovering) {
					// The hint is placed at the pointer position shifted by field_2776 and
					// field_2800.
					pGuiGraphics.method_51438(this.font, class_2561.method_43471("tooltip.beyond_gacha_c.humanoid_menu.toggle_targeting"), pX - hms.field_2776, pY - hms.field_2800);
				}
			}
		}
	}

	/**
	 * Runs after the original handler returns and leaves its return value untouched, so the click
	 * still goes through the screen's own handling as well.
	 */
	@Inject(method = "mouseClicked(DDI)Z", at = @At("RETURN"), remap = true)
	private void handleSkillButtonClick(double pMouseX, double pMouseY, int pButton, CallbackInfoReturnable<Boolean> cir) {
		if ((Object)this instanceof HumanoidMainScreen hms) {
			if (this.humanoid instanceof GachaCharacterEntity gacha &&
					GachaCharacterEntity.BASE_CONFIG.targeting.targetMode == 3) {
				int w = hms.field_22789 / 2;
				int h = hms.field_22790 / 2;

				boolean clickedButton = pMouseX >= w + baseX && pMouseX < w + baseX + assetWidth &&
						pMouseY >= h + baseY && pMouseY < h + baseY + assetHeight;

				if (clickedButton) {
					// Only the entity id is sent, and every click inside the rectangle sends one
					// packet.
					NetworkManager.sendToServer(new CharacterUpdateSettingsC2SPacket(this.humanoid.method_5628()));
				}
			}
		}
	}

}
