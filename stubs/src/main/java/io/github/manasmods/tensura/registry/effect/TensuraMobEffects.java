// Stand-in for Tensura's TensuraMobEffects: effect entries (RegistrySuppliers are Holders) in the mob effect registry.
package io.github.manasmods.tensura.registry.effect;

import dev.architectury.registry.registries.DeferredRegister;
import dev.architectury.registry.registries.RegistrySupplier;
import io.github.manasmods.tensura.data.TensuraTags;
import net.minecraft.class_1291;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_4081;
import net.minecraft.class_5321;
import net.minecraft.class_6880;

public final class TensuraMobEffects {
    public static final class_5321<class_2378<class_1291>> MOB_EFFECT_KEY = class_5321.method_29180(class_2960.method_60655("minecraft", "mob_effect"));
    private static final DeferredRegister<class_1291> REGISTRY = DeferredRegister.create("tensura", MOB_EFFECT_KEY);

    public static final RegistrySupplier<class_1291> AURA_SWORD = register("aura_sword", class_4081.field_18271, 0xFFD37F);
    public static final RegistrySupplier<class_1291> BEAST_TRANSFORMATION = register("beast_transformation", class_4081.field_18271, 0x8B4513);
    public static final RegistrySupplier<class_1291> DRAGON_MODE = register("dragon_mode", class_4081.field_18271, 0x2E8B57);
    public static final RegistrySupplier<class_1291> FATAL_POISON = register("fatal_poison", class_4081.field_18272, 0x4B0082);
    public static final RegistrySupplier<class_1291> INSPIRATION = register("inspiration", class_4081.field_18271, 0xFFA500);
    public static final RegistrySupplier<class_1291> MAGICULE_REGENERATION = register("magicule_regeneration", class_4081.field_18271, 0x6495ED);
    public static final RegistrySupplier<class_1291> PARALYSIS = register("paralysis", class_4081.field_18272, 0xFFFF00);
    public static final RegistrySupplier<class_1291> PRESENCE_CONCEALMENT = register("presence_concealment", class_4081.field_18271, 0x708090);

    static {
        REGISTRY.register();
        for (RegistrySupplier<class_1291> harmful : java.util.List.of(PARALYSIS, FATAL_POISON))
            if (getReference(harmful) instanceof class_6880.class_6883<class_1291> ref) ref.bindTag(TensuraTags.MobEffects.AFFECTED_BY_LAW_MANIPULATION);
    }

    private TensuraMobEffects() { }

    private static RegistrySupplier<class_1291> register(String name, class_4081 category, int color) {
        return REGISTRY.register(name, () -> new class_1291(category, color));
    }

    /** The registry holder of an effect entry (the same holder every time). */
    public static class_6880<class_1291> getReference(RegistrySupplier<class_1291> effect) {
        return net.minecraft.class_7923.<class_1291>getOrCreate(MOB_EFFECT_KEY).getHolder(effect.getId()).<class_6880<class_1291>>map(h -> h).orElse(effect);
    }
}
