// Stand-in for Tensura's TensuraDataComponents.
package io.github.manasmods.tensura.registry.item.misc;

import com.mojang.serialization.Codec;
import dev.architectury.registry.registries.DeferredRegister;
import dev.architectury.registry.registries.RegistrySupplier;
import net.minecraft.class_7924;
import net.minecraft.class_9331;

public final class TensuraDataComponents {
    private static final DeferredRegister<class_9331<?>> REGISTRY = DeferredRegister.create("tensura", class_7924.field_49659);

    /** The max EP stored on a gear item. */
    public static final RegistrySupplier<class_9331<Double>> MAX_EP = REGISTRY.register("max_ep", () -> class_9331.<Double>method_57873().method_57881(Codec.DOUBLE).method_57880());

    static {
        REGISTRY.register();
    }

    private TensuraDataComponents() { }
}
