/*
 * Wraps setBaseValue so that a new base value for the MAX_MAGICULE or MAX_AURA attribute of a
 * GachaCharacterEntity owner is held at half that entity's max EP. Any other attribute or owner,
 * and any value at or under the cap, passes through unchanged.
 */
package com.quateto.mixin.minecraft.world.entity.ai.attributes;

import com.llamalad7.mixinextras.injector.wrapmethod.WrapMethod;
import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.quateto.entity.GachaCharacterEntity;

import io.github.manasmods.tensura.registry.attribute.TensuraAttributes;

import net.minecraft.class_1324;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;

@Mixin(class_1324.class)
public class MixinAttributeInstance {
	@Shadow private double field_23704;

	@WrapMethod(method = "setBaseValue(D)V")
	void checkBeforeUpdate(double value, Operation<Void> original) {
		class_1324 that = (class_1324) (Object)this;
		if (that.tensura$getOwner() != null &&
				(that.method_6198().method_40225(TensuraAttributes.MAX_MAGICULE.method_40230().get()) || that.method_6198().method_40225(TensuraAttributes.MAX_AURA.method_40230().get()))) {
			if (that.tensura$getOwner() instanceof GachaCharacterEntity tensuraStatsEntity) {
				// Magicule and aura of gacha characters are capped at half their max EP
				double maxEp = tensuraStatsEntity.getMaxEP() / 2d;
				// Example: with max EP 1000 the cap is 500, so a request of 800 is set as 500,
				// while 300 is set as is.
				if (value > maxEp) {
					// When field_23704 already equals the cap, the original setter is skipped, so
					// repeated over-cap requests change nothing.
					if (this.field_23704 != maxEp) original.call(maxEp);
					return;
				}
			}
		}
		original.call(value);
	}
}
