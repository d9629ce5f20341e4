// Stand-in for Tensura's TensuraAttributes: attribute holders with "tensura:" ids.
package io.github.manasmods.tensura.registry.attribute;

import java.util.List;
import net.minecraft.DirectHolder;
import net.minecraft.class_1320;
import net.minecraft.class_1329;
import net.minecraft.class_2960;
import net.minecraft.class_5132;
import net.minecraft.class_5321;
import net.minecraft.class_6880;

public final class TensuraAttributes {
    public static final class_5321<net.minecraft.class_2378<class_1320>> ATTRIBUTE_KEY = class_5321.method_29180(class_2960.method_60655("minecraft", "attribute"));

    public static final class_6880<class_1320> MAX_MAGICULE = register("max_magicule", 100.0, 0.0, 1.0E12);
    public static final class_6880<class_1320> MAX_AURA = register("max_aura", 100.0, 0.0, 1.0E12);
    public static final class_6880<class_1320> MAGICULE_REGENERATION_MULTIPLIER = register("magicule_regeneration_multiplier", 1.0, 0.0, 1024.0);
    public static final class_6880<class_1320> AURA_REGENERATION_MULTIPLIER = register("aura_regeneration_multiplier", 1.0, 0.0, 1024.0);
    public static final class_6880<class_1320> RESISTANCE_DEGRADATION = register("resistance_degradation", 0.0, 0.0, 1024.0);
    public static final class_6880<class_1320> MULTILAYER_BARRIER = register("multilayer_barrier", 0.0, 0.0, 1024.0);
    public static final class_6880<class_1320> LIGHTNING_BOOST = register("lightning_boost", 0.0, 0.0, 1024.0);

    public static final List<class_6880<class_1320>> ALL = List.of(MAX_MAGICULE, MAX_AURA, MAGICULE_REGENERATION_MULTIPLIER,
            AURA_REGENERATION_MULTIPLIER, RESISTANCE_DEGRADATION, MULTILAYER_BARRIER, LIGHTNING_BOOST);

    private TensuraAttributes() { }

    /**
     * Builds a holder for the attribute without adding it to the game's attribute registry, unlike
     * Tensura, which registers its attributes so that entities can carry them.
     */
    private static class_6880<class_1320> register(String name, double defaultValue, double min, double max) {
        class_2960 id = class_2960.method_60655("tensura", name);
        return new DirectHolder<>(id.toString(), new class_1329("attribute.name.tensura." + name, defaultValue, min, max).method_26829(true), class_5321.method_29179(ATTRIBUTE_KEY, id));
    }

    /** Adds every Tensura attribute with its default (Tensura adds them to all living entities). */
    public static class_5132.class_5133 addDefaults(class_5132.class_5133 builder) {
        for (class_6880<class_1320> a : ALL) builder.method_26867(a);
        return builder;
    }
}
