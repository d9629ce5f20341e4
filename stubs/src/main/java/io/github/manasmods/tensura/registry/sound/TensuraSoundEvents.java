// Stand-in for Tensura's TensuraSoundEvents.
package io.github.manasmods.tensura.registry.sound;

import dev.architectury.registry.registries.DeferredRegister;
import dev.architectury.registry.registries.RegistrySupplier;
import net.minecraft.class_2960;
import net.minecraft.class_3414;
import net.minecraft.class_7924;

public final class TensuraSoundEvents {
    private static final DeferredRegister<class_3414> REGISTRY = DeferredRegister.create("tensura", class_7924.field_41225);

    public static final RegistrySupplier<class_3414> CAST_FIRE = register("cast_fire");
    public static final RegistrySupplier<class_3414> CAST_WIND = register("cast_wind");
    public static final RegistrySupplier<class_3414> SPIRIT_WIND_AMBIENT = register("spirit_wind_ambient");

    static {
        REGISTRY.register();
    }

    private TensuraSoundEvents() { }

    private static RegistrySupplier<class_3414> register(String name) {
        return REGISTRY.register(name, () -> class_3414.method_47908(class_2960.method_60655("tensura", name)));
    }
}
