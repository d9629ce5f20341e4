/*
 * After the anvil computes its result, replaces it when both inputs are non-empty stacks of the
 * same GachaItem or GachaArmorItem. The output copies the input with the larger MAX_EP and sets
 * REFINEMENT_LEVEL to the sum of both inputs' levels plus one. The result slot is emptied instead
 * when that sum reaches 10. In either case field_7770 is set to 1 and method_7623 is called on the
 * menu.
 */
package com.quateto.mixin.tensura.handler;

import com.quateto.item.GachaArmorItem;
import com.quateto.item.GachaItem;
import com.quateto.registry.components.BeyondGachaComponents;

import io.github.manasmods.tensura.registry.item.misc.TensuraDataComponents;

import net.minecraft.class_1706;
import net.minecraft.class_1799;
import net.minecraft.class_3915;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1706.class)
public class MixinAnvilMenu {
	@Shadow private class_3915 field_7770;

	@Inject(method = "createResult", at = @At("RETURN"))
	private void gachaItemRefinement(CallbackInfo ci) {
		class_1706 am = (class_1706)(Object)this;
		class_1799 leftInput = am.method_7611(0).method_7677();
		class_1799 rightInput = am.method_7611(1).method_7677();
		if (!leftInput.method_7960() && !rightInput.method_7960() && leftInput.method_7909() == rightInput.method_7909()) {
			if (leftInput.method_7909() instanceof GachaItem || leftInput.method_7909() instanceof GachaArmorItem) {
				// Keep the stack with the higher max EP and merge refinement levels
				class_1799 input = leftInput.method_57824(TensuraDataComponents.MAX_EP.get()) >= rightInput.method_57824(TensuraDataComponents.MAX_EP.get()) ? leftInput : rightInput;
				class_1799 output = input.method_7972();
				int refinementA = leftInput.method_57824(BeyondGachaComponents.REFINEMENT_LEVEL.get());
				int refinementB = rightInput.method_57824(BeyondGachaComponents.REFINEMENT_LEVEL.get());
				// Example: levels 4 and 5 sum to 9, giving an output at level 10, while levels 5
				// and 5 sum to 10 and leave slot 2 empty.
				if (refinementA+refinementB < 10) {
					output.method_57379(BeyondGachaComponents.REFINEMENT_LEVEL.get(), refinementA+refinementB+1);
					am.method_7611(2).method_7673(output);
				} else {
					am.method_7611(2).method_7673(class_1799.field_8037);
				}
				this.field_7770.method_17404(1);
				am.method_7623();
			}
		}
	}
}
