package com.quateto.mixin.minecraft.world.entity.ai.attributes;

import net.minecraft.class_2505;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_2505.class)
public class MixinNbtAccounter {

	/**
	 * Replaces the default 2 MiB quota with an unlimited accounter; any other quota keeps its size with a depth limit of 512.
	 */
	@Inject(method = "create", at = @At("RETURN"), cancellable = true)
	private static void patchDataAccounter(long maxSize, CallbackInfoReturnable<class_2505> cir) {
		// Only this exact value (2 × 1024 × 1024) is swapped; a quota even one byte larger keeps
		// its size.
		if (maxSize == 2097152L) {
			cir.setReturnValue(class_2505.method_53898());
			return;
		}

		cir.setReturnValue(new class_2505(maxSize, 512));
	}
}
