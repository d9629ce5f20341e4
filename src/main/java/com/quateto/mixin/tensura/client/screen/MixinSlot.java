/*
 * Limits GachaArmorItem and GachaItem stacks to one per slot in any slot whose container,
 * field_7871, is neither a class_1661 nor a class_1707. Slots backed by those two container types
 * keep the size the original method computed.
 */
package com.quateto.mixin.tensura.client.screen;

import com.quateto.item.GachaArmorItem;
import com.quateto.item.GachaItem;

import net.minecraft.class_1263;
import net.minecraft.class_1661;
import net.minecraft.class_1707;
import net.minecraft.class_1735;
import net.minecraft.class_1799;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1735.class)
public class MixinSlot {

	@Shadow
	@Final
	public class_1263 field_7871;

	/**
	 * Only overrides the result after the original has computed it, and the return value for all
	 * other items stays as computed.
	 */
	@Inject(method = "getMaxStackSize(Lnet/minecraft/world/item/ItemStack;)I", at = @At("RETURN"), cancellable = true)
	public void getMaxStackSize(class_1799 stack, CallbackInfoReturnable<Integer> cir) {
		if (stack.method_7909() instanceof GachaArmorItem || stack.method_7909() instanceof GachaItem) {
			if (!(this.field_7871 instanceof class_1661) && !(this.field_7871 instanceof class_1707)) {
				cir.setReturnValue(1);
			}
		}
	}
}
