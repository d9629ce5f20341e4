// Stand-in for Tensura's TensuraMaterialItems: the monster materials the gacha armour drops.
package io.github.manasmods.tensura.registry.item;

import dev.architectury.registry.registries.DeferredRegister;
import dev.architectury.registry.registries.RegistrySupplier;
import net.minecraft.class_1792;
import net.minecraft.class_7924;

public final class TensuraMaterialItems {
    private static final DeferredRegister<class_1792> REGISTRY = DeferredRegister.create("tensura", class_7924.field_41197);

    public static final RegistrySupplier<class_1792> MONSTER_LEATHER_D = REGISTRY.register("monster_leather_d", () -> new class_1792(new class_1792.class_1793()));
    public static final RegistrySupplier<class_1792> HELL_MOTH_SILK = REGISTRY.register("hell_moth_silk", () -> new class_1792(new class_1792.class_1793()));

    static {
        REGISTRY.register();
    }

    private TensuraMaterialItems() { }
}
