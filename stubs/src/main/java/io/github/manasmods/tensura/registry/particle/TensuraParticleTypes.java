// Stand-in for Tensura's TensuraParticleTypes.
package io.github.manasmods.tensura.registry.particle;

import dev.architectury.registry.registries.DeferredRegister;
import dev.architectury.registry.registries.RegistrySupplier;
import net.minecraft.class_2378;
import net.minecraft.class_2400;
import net.minecraft.class_2960;
import net.minecraft.class_5321;

public final class TensuraParticleTypes {
    private static final DeferredRegister<class_2400> REGISTRY = DeferredRegister.create("tensura",
            class_5321.<class_2400>method_29180(class_2960.method_60655("minecraft", "particle_type")));

    public static final RegistrySupplier<class_2400> HEAT_EFFECT = REGISTRY.register("heat_effect", () -> new class_2400("tensura:heat_effect"));

    static {
        REGISTRY.register();
    }

    private TensuraParticleTypes() { }
}
