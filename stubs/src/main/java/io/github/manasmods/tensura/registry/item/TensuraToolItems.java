// Stand-in for Tensura's TensuraToolItems.
package io.github.manasmods.tensura.registry.item;

import dev.architectury.registry.registries.DeferredRegister;
import dev.architectury.registry.registries.RegistrySupplier;
import io.github.manasmods.tensura.item.weapon.TensuraSwordItem;
import net.minecraft.class_1792;
import net.minecraft.class_7924;

public final class TensuraToolItems {
    private static final DeferredRegister<class_1792> REGISTRY = DeferredRegister.create("tensura", class_7924.field_41197);

    public static final RegistrySupplier<TensuraSwordItem> VORTEX_SPEAR = REGISTRY.register("vortex_spear", () -> new TensuraSwordItem(new class_1792.class_1793()));

    static {
        REGISTRY.register();
    }

    private TensuraToolItems() { }
}
