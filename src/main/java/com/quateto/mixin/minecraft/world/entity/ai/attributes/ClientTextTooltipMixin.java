package com.quateto.mixin.minecraft.world.entity.ai.attributes;

import net.minecraft.class_5481;
import net.minecraft.class_5683;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

/**
 * Mixin accessor for ClientTextTooltip to expose its text content.
 */
@Mixin(class_5683.class)
public interface ClientTextTooltipMixin {
	/**
	 * With no explicit target, the accessed field is inferred from the name getText, so that
	 * method name must stay.
	 */
	@Accessor
	class_5481 getText();
}
