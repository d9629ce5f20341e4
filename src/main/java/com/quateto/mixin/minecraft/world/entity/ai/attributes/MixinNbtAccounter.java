package com.quateto.mixin.minecraft.world.entity.ai.attributes;

import net.minecraft.class_2505;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_2505.class)
public class MixinNbtAccounter {

	/**
	 * Every quota keeps its size with a depth limit of 512, the default 2 MiB network quota too, so
	 * a peer cannot send a tag of unbounded size.
	 */
	@Inject(method = "create", at = @At("RETURN"), cancellable = true)
	private static void patchDataAccounter(long maxSize, CallbackInfoReturnable<class_2505> cir) {
		cir.setReturnValue(new class_2505(maxSize, 512));
	}
}
