// Stand-in for Tensura's TensuraConsumableItems: hipokute healing potions and an arcane (mana) potion, with their item tags.
package io.github.manasmods.tensura.registry.item;

import dev.architectury.registry.registries.DeferredRegister;
import dev.architectury.registry.registries.RegistrySupplier;
import io.github.manasmods.tensura.data.TensuraItemTags;
import io.github.manasmods.tensura.item.consumable.ManaPotionItem;
import net.minecraft.class_1792;
import net.minecraft.class_6862;
import net.minecraft.class_7923;
import net.minecraft.class_7924;

public final class TensuraConsumableItems {
    private static final DeferredRegister<class_1792> REGISTRY = DeferredRegister.create("tensura", class_7924.field_41197);

    public static final RegistrySupplier<class_1792> MAGIC_BOTTLE = REGISTRY.register("magic_bottle", () -> new class_1792(new class_1792.class_1793()));
    public static final RegistrySupplier<class_1792> LOW_POTION = REGISTRY.register("low_potion", () -> new class_1792(new class_1792.class_1793()));
    public static final RegistrySupplier<class_1792> HIGH_POTION = REGISTRY.register("high_potion", () -> new class_1792(new class_1792.class_1793()));
    public static final RegistrySupplier<class_1792> FULL_POTION = REGISTRY.register("full_potion", () -> new class_1792(new class_1792.class_1793()));
    public static final RegistrySupplier<ManaPotionItem> ARCANE_POTION = REGISTRY.register("arcane_potion", () -> new ManaPotionItem(new class_1792.class_1793(), 0.5));

    static {
        REGISTRY.register();
        tag(LOW_POTION.get(), TensuraItemTags.HIPOKUTE_POTIONS);
        tag(HIGH_POTION.get(), TensuraItemTags.HIPOKUTE_POTIONS);
        tag(FULL_POTION.get(), TensuraItemTags.HIPOKUTE_POTIONS);
        tag(ARCANE_POTION.get(), TensuraItemTags.ARCANE_POTIONS);
    }

    private TensuraConsumableItems() { }

    private static void tag(class_1792 item, class_6862<class_1792> tag) {
        class_7923.field_41178.getHolderOf(item).ifPresent(h -> h.bindTag(tag));
    }

    /** Share of max health a hipokute potion heals (0 for other items). */
    public static float healShare(class_1792 item) {
        if (item == FULL_POTION.get()) return 1.0F;
        if (item == HIGH_POTION.get()) return 0.5F;
        return item == LOW_POTION.get() ? 0.25F : 0.0F;
    }
}
