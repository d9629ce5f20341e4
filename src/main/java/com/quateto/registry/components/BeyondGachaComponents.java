/*
 * Declares two data component entries in the beyond_gacha_c namespace: an integer refinement level
 * and a boolean activation flag. Each is built with a mojang Codec for saving, plus a second codec
 * field taken from class_9135. The field initialisers only queue the entries on DATA_COMPONENTS,
 * and init hands them to the registry.
 */
package com.quateto.registry.components;

import com.mojang.serialization.Codec;

import dev.architectury.registry.registries.DeferredRegister;
import dev.architectury.registry.registries.RegistrySupplier;

import net.minecraft.class_7924;
import net.minecraft.class_9135;
import net.minecraft.class_9331;

public class BeyondGachaComponents {
    public static final DeferredRegister<class_9331<?>> DATA_COMPONENTS = DeferredRegister.create("beyond_gacha_c", class_7924.field_49659);

    /**
     * The supplier lambda runs only once the deferred register is processed, so the component is
     * not built when the class loads.
     */
    public static final RegistrySupplier<class_9331<Integer>> REFINEMENT_LEVEL = DATA_COMPONENTS.register(
            "refinement_level",
            () -> class_9331.<Integer>method_57873()
                    .method_57881(Codec.INT)
                    .method_57882(class_9135.field_49675)
                    .method_57880()
    );

    public static final RegistrySupplier<class_9331<Boolean>> ACTIVATION = DATA_COMPONENTS.register(
            "activation",
            () -> class_9331.<Boolean>method_57873()
                    .method_57881(Codec.BOOL)
                    .method_57882(class_9135.field_48547)
                    .method_57880()
    );

    /**
     * Must run before REFINEMENT_LEVEL or ACTIVATION is read through get(), because until then the
     * entries are only queued.
     */
    public static void init() {
        DATA_COMPONENTS.register();
    }
}
