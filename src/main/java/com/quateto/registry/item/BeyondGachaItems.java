/*
 * Declares the items of the "beyond_gacha_c" namespace as deferred registrations: each
 * RegistrySupplier constant queues a factory on ITEMS, and the objects are built only once init
 * hands ITEMS to Architectury. Armor comes either from a short GachaArmorItem constructor with
 * three fixed numbers or from an ArmorStatsBulder that lists values per evolution tier. Weapons
 * are GachaItem instances built from a StatsBulder, a description string and a callback. The
 * callbacks on the whip, dagger and Gorikimaru read the REFINEMENT_LEVEL component from the stack
 * they are given, so their effect grows with that stored level.
 */
package com.quateto.registry.item;

import com.quateto.item.GachaArmorItem;
import com.quateto.item.GachaArmorSlot;
import com.quateto.item.GachaItem;
import com.quateto.registry.components.BeyondGachaComponents;

import dev.architectury.registry.registries.DeferredRegister;
import dev.architectury.registry.registries.RegistrySupplier;

import io.github.manasmods.tensura.data.existence.gear.GearExistenceData;
import io.github.manasmods.tensura.registry.data.TensuraCustomData;
import io.github.manasmods.tensura.registry.effect.TensuraMobEffects;

import net.minecraft.class_9334;
import net.minecraft.class_7924;
import net.minecraft.class_2960;
import net.minecraft.class_1293;
import net.minecraft.class_9274;
import net.minecraft.class_1322;
import net.minecraft.class_5134;
import net.minecraft.class_1792;
import net.minecraft.class_9285;

/**
 * Holds only static state; loading the class queues every registration below, but no item object
 * exists until init runs.
 */
public class BeyondGachaItems {
    /**
     * Register bound to class_7924.field_41197 under the mod id "beyond_gacha_c"; every
     * RegistrySupplier in this class is queued here, and each path string below is distinct.
     */
    public static final DeferredRegister<class_1792> ITEMS = DeferredRegister.create("beyond_gacha_c", class_7924.field_41197);
    /**
     * A second deferred register in the same namespace, keyed on Tensura's GEAR_EXISTENCE registry
     * and typed on GearExistenceData rather than class_1792.
     */
    public static final DeferredRegister<GearExistenceData> GACHA_ITEMS = DeferredRegister.create("beyond_gacha_c", TensuraCustomData.GEAR_EXISTENCE);

    /**
     * The only entry built from a bare class_1792 with default class_1793 settings, so it carries
     * none of the gacha class, stats or callbacks of the entries below.
     */
    public static final RegistrySupplier<class_1792> GELD_ULTIMATE_PROJECTILE = ITEMS.register("geld_ultimate_projectile", () -> new class_1792(new class_1792.class_1793()));
    /**
     * Short constructor taking slot, set name and three doubles, with no GachaItem.Class or
     * evolution tiers. Across the Akina, Haruna, Vesta and Garm sets the numbers depend only on
     * the slot: chest 5.0, 1.0, 1.5; legs 4.0, 1.0, 1.5; feet 2.0, 1.0, 1.0.
     */
    public static final RegistrySupplier<class_1792> AKINA_CHESTPLATE = ITEMS.register("akina_chestplate", () -> new GachaArmorItem(new class_1792.class_1793(), GachaArmorSlot.CHESTPLATE, "Akina", 5.0, 1.0, 1.5));
    public static final RegistrySupplier<class_1792> AKINA_PANTS = ITEMS.register("akina_pants", () -> new GachaArmorItem(new class_1792.class_1793(), GachaArmorSlot.LEGGINGS, "Akina", 4.0, 1.0, 1.5));
    public static final RegistrySupplier<class_1792> AKINA_SHOES = ITEMS.register("akina_shoes", () -> new GachaArmorItem(new class_1792.class_1793(), GachaArmorSlot.BOOTS, "Akina", 2.0, 1.0, 1.0));
    public static final RegistrySupplier<class_1792> HARUNA_CHESTPLATE = ITEMS.register("haruna_chestplate", () -> new GachaArmorItem(new class_1792.class_1793(), GachaArmorSlot.CHESTPLATE, "Haruna", 5.0, 1.0, 1.5));
    public static final RegistrySupplier<class_1792> HARUNA_PANTS = ITEMS.register("haruna_pants", () -> new GachaArmorItem(new class_1792.class_1793(), GachaArmorSlot.LEGGINGS, "Haruna", 4.0, 1.0, 1.5));
    public static final RegistrySupplier<class_1792> HARUNA_SHOES = ITEMS.register("haruna_shoes", () -> new GachaArmorItem(new class_1792.class_1793(), GachaArmorSlot.BOOTS, "Haruna", 2.0, 1.0, 1.0));
    public static final RegistrySupplier<class_1792> VESTA_CHESTPLATE = ITEMS.register("vesta_chestplate", () -> new GachaArmorItem(new class_1792.class_1793(), GachaArmorSlot.CHESTPLATE, "Vesta", 5.0, 1.0, 1.5));
    public static final RegistrySupplier<class_1792> VESTA_PANTS = ITEMS.register("vesta_pants", () -> new GachaArmorItem(new class_1792.class_1793(), GachaArmorSlot.LEGGINGS, "Vesta", 4.0, 1.0, 1.5));
    public static final RegistrySupplier<class_1792> VESTA_SHOES = ITEMS.register("vesta_shoes", () -> new GachaArmorItem(new class_1792.class_1793(), GachaArmorSlot.BOOTS, "Vesta", 2.0, 1.0, 1.0));
    public static final RegistrySupplier<class_1792> GARM_CHESTPLATE = ITEMS.register("garm_chestplate", () -> new GachaArmorItem(new class_1792.class_1793(), GachaArmorSlot.CHESTPLATE, "Garm", 5.0, 1.0, 1.5));
    public static final RegistrySupplier<class_1792> GARM_PANTS = ITEMS.register("garm_pants", () -> new GachaArmorItem(new class_1792.class_1793(), GachaArmorSlot.LEGGINGS, "Garm", 4.0, 1.0, 1.5));
    /**
     * Garm registers its feet piece under "garm_boots", while Akina, Haruna and Vesta use the
     * "_shoes" suffix; the constant names follow the same split.
     */
    public static final RegistrySupplier<class_1792> GARM_BOOTS = ITEMS.register("garm_boots", () -> new GachaArmorItem(new class_1792.class_1793(), GachaArmorSlot.BOOTS, "Garm", 2.0, 1.0, 1.0));

    // S-Class Armor - Gobzo
    public static final RegistrySupplier<class_1792> GOBZO_CHESTPLATE = ITEMS.register("gobzo_chestplate",
        () -> new GachaArmorItem(new class_1792.class_1793(), GachaArmorSlot.CHESTPLATE, "Gobzo", GachaItem.Class.S,
            new GachaArmorItem.ArmorStatsBulder()
                .start(6.0f, 1.0f, 2.0f)
                .evolution1(8.0f, 2.0f, 3.0f)
                .evolution2(9.0f, 4.0f, 4.0f)
                .evolution3(11.0f, 5.5f, 6.0f)
                .finalEvolution(14.0f, 7.5f, 8.0f)))
    ;
    /**
     * Matches the chestplate's tier values except the first number of each tier, which is 1.0
     * lower at start and 2.0 lower at every later tier (6 against 5, 14 against 12).
     */
    public static final RegistrySupplier<class_1792> GOBZO_LEGGINGS = ITEMS.register("gobzo_leggings",
        () -> new GachaArmorItem(new class_1792.class_1793(), GachaArmorSlot.LEGGINGS, "Gobzo", GachaItem.Class.S,
            new GachaArmorItem.ArmorStatsBulder()
                .start(5.0f, 1.0f, 2.0f)
                .evolution1(6.0f, 2.0f, 3.0f)
                .evolution2(7.0f, 4.0f, 4.0f)
                .evolution3(9.0f, 5.5f, 6.0f)
                .finalEvolution(12.0f, 7.5f, 8.0f)))
    ;
    /**
     * The boots climb from 2.0 to 9.0 in their first value, and at finalEvolution all three Gobzo
     * pieces end with 7.5 and 8.0 as their second and third values.
     */
    public static final RegistrySupplier<class_1792> GOBZO_BOOTS = ITEMS.register("gobzo_boots",
        () -> new GachaArmorItem(new class_1792.class_1793(), GachaArmorSlot.BOOTS, "Gobzo", GachaItem.Class.S,
            new GachaArmorItem.ArmorStatsBulder()
                .start(2.0f, 0.5f, 1.0f)
                .evolution1(3.0f, 1.0f, 2.0f)
                .evolution2(4.0f, 2.0f, 3.0f)
                .evolution3(6.0f, 4.0f, 5.0f)
                .finalEvolution(9.0f, 7.5f, 8.0f)))
    ;

    // S-Class Armor - Gobwe
    public static final RegistrySupplier<class_1792> GOBWE_CHESTPLATE = ITEMS.register("gobwe_chestplate",
        () -> new GachaArmorItem(new class_1792.class_1793(), GachaArmorSlot.CHESTPLATE, "Gobwe", GachaItem.Class.S,
            new GachaArmorItem.ArmorStatsBulder()
                .start(6.0f, 1.0f, 2.0f)
                .evolution1(8.0f, 2.0f, 3.0f)
                .evolution2(9.0f, 4.0f, 4.0f)
                .evolution3(11.0f, 5.5f, 6.0f)
                .finalEvolution(14.0f, 7.5f, 8.0f)))
    ;
    /**
     * Every Gobwe piece repeats the Gobzo piece of the same slot value for value; the sets differ
     * only in path and in the set name passed to GachaArmorItem.
     */
    public static final RegistrySupplier<class_1792> GOBWE_LEGGINGS = ITEMS.register("gobwe_leggings",
        () -> new GachaArmorItem(new class_1792.class_1793(), GachaArmorSlot.LEGGINGS, "Gobwe", GachaItem.Class.S,
            new GachaArmorItem.ArmorStatsBulder()
                .start(5.0f, 1.0f, 2.0f)
                .evolution1(6.0f, 2.0f, 3.0f)
                .evolution2(7.0f, 4.0f, 4.0f)
                .evolution3(9.0f, 5.5f, 6.0f)
                .finalEvolution(12.0f, 7.5f, 8.0f)))
    ;
    public static final RegistrySupplier<class_1792> GOBWE_BOOTS = ITEMS.register("gobwe_boots",
        () -> new GachaArmorItem(new class_1792.class_1793(), GachaArmorSlot.BOOTS, "Gobwe", GachaItem.Class.S,
            new GachaArmorItem.ArmorStatsBulder()
                .start(2.0f, 0.5f, 1.0f)
                .evolution1(3.0f, 1.0f, 2.0f)
                .evolution2(4.0f, 2.0f, 3.0f)
                .evolution3(6.0f, 4.0f, 5.0f)
                .finalEvolution(9.0f, 7.5f, 8.0f)))
    ;

    // S-Class Weapons
    public static final RegistrySupplier<class_1792> GOBZO_WHIP = ITEMS.register("gobzo_whip",
        () -> new GachaItem(new class_1792.class_1793(), GachaItem.Class.S,
            new GachaItem.StatsBulder()
                .start(14.0f, 1.8f, 0.2f, 0.5f, 1.0f)
                .evolution1(21.0f, 1.8f, 0.2f, 0.5f, 1.0f)
                .evolution2(29.0f, 1.8f, 0.2f, 0.5f, 1.0f)
                .evolution3(37.0f, 1.8f, 0.2f, 0.5f, 1.0f)
                .finalEvolution(44.0f, 1.8f, 0.2f, 0.5f, 1.0f),
            "Paralysis on Hit (scales with refinement)",
            (livingEntity, itemStack) -> {
                // Reads the stack's REFINEMENT_LEVEL with 0 as the fallback, so an unrefined stack
                // passes 0 as the third class_1293 argument below.
                int refinementLevel = itemStack.method_57825(BeyondGachaComponents.REFINEMENT_LEVEL.get(), 0);
                // The PARALYSIS holder is fetched through its registrar by its key; 200 is fixed
                // and only the third argument follows refinement, so level 2 builds
                // class_1293(PARALYSIS holder, 200, 2).
                livingEntity.method_6092(new class_1293(TensuraMobEffects.PARALYSIS.getRegistrar().getHolder(TensuraMobEffects.PARALYSIS.getKey()), 200, refinementLevel));
            }))
    ;
    /**
     * Same callback shape as GOBZO_WHIP with FATAL_POISON in place of PARALYSIS. Across the five
     * tiers only the first stat moves, 12, 19, 27, 35, 42, while 2.2, 0.2, 0.5 and 1.0 stay fixed;
     * the whip likewise runs 14, 21, 29, 37, 44 with 1.8 fixed.
     */
    public static final RegistrySupplier<class_1792> GOBWE_DAGGER = ITEMS.register("gobwe_dagger",
        () -> new GachaItem(new class_1792.class_1793(), GachaItem.Class.S,
            new GachaItem.StatsBulder()
                .start(12.0f, 2.2f, 0.2f, 0.5f, 1.0f)
                .evolution1(19.0f, 2.2f, 0.2f, 0.5f, 1.0f)
                .evolution2(27.0f, 2.2f, 0.2f, 0.5f, 1.0f)
                .evolution3(35.0f, 2.2f, 0.2f, 0.5f, 1.0f)
                .finalEvolution(42.0f, 2.2f, 0.2f, 0.5f, 1.0f),
            "Fatal Poison on Hit (scales with refinement)",
            (livingEntity, itemStack) -> {
                int refinementLevel = itemStack.method_57825(BeyondGachaComponents.REFINEMENT_LEVEL.get(), 0);
                // Level 1 yields class_1293(FATAL_POISON holder, 200, 1); as with the whip, the
                // 200 does not scale with refinement.
                livingEntity.method_6092(new class_1293(TensuraMobEffects.FATAL_POISON.getRegistrar().getHolder(TensuraMobEffects.FATAL_POISON.getKey()), 200, refinementLevel));
            }))
    ;

    /**
     * CATASTROPHE entries declare four tiers with no evolution3 call, where the S-class entries
     * above declare five. This callback takes only the stack and rewrites its modifier component
     * instead of acting on an entity.
     */
    public static final RegistrySupplier<class_1792> GORIKIMARU = ITEMS.register("gorikimaru",
        () -> new GachaItem(new class_1792.class_1793(), GachaItem.Class.CATASTROPHE,
            new GachaItem.StatsBulder()
                .start(32.0f, 0.8f, 0.2f, 100.0f, 2.0f)
                .evolution1(45.0f, 0.8f, 0.2f, 100.0f, 2.0f)
                .evolution2(64.0f, 0.8f, 0.2f, 100.0f, 2.0f)
                .finalEvolution(100.0f, 0.8f, 0.2f, 100.0f, 2.0f), "Refinement Damage Boost (+30% per level)",
                itemStack -> {
                    // Main-hand attack damage: current stat damage plus 0.3 per refinement level
                    GachaItem item = (GachaItem) itemStack.method_7909();
                    // The tier is chosen with getMaxEP of the stack together with the item's
                    // class, and only element 0 of the returned array is used below.
                    float[] currentStats = item.statsSet.getStatsForEP(item.getMaxEP(itemStack), item.getItemClass());
                    // The stored REFINEMENT_LEVEL counts as 0 when the stack has no such
                    // component. The 0.3 is
                    // a flat addition to attack damage: level 3 with stat damage 32 gives 32 + 0.9
                    // = 32.9.
                    double refinement_boost=(itemStack.method_57825(BeyondGachaComponents.REFINEMENT_LEVEL.get(), 0))*0.3d;
                    // Builds a fresh class_9285 holding a single class_1322 on
                    // class_5134.field_23721, identified as beyond_gacha_c:attack_damage, with
                    // operation field_6328 and slot group field_49217. The float stat widens to
                    // double before the sum, so refinement 2 with a stat of 45 gives 0.6 + 45.0 =
                    // 45.6.
                    class_9285 modifiers = class_9285.method_57480().method_57487(class_5134.field_23721,
                            new class_1322(class_2960.method_60655("beyond_gacha_c", "attack_damage"),
                                    refinement_boost+currentStats[0], class_1322.class_1323.field_6328), class_9274.field_49217).method_57486();
                    // Stores the new set under class_9334.field_49636. The amount depends only on
                    // the stored refinement level and the tier picked by max EP, so running the
                    // callback again with both unchanged writes the same modifier.
                    itemStack.method_57379(class_9334.field_49636, modifiers);
                }))
    ;

    // Catastrophe-Class Armor - Shion Set
    public static final RegistrySupplier<class_1792> SHION_CHESTPLATE = ITEMS.register("shion_chestplate",
        () -> new GachaArmorItem(new class_1792.class_1793(), GachaArmorSlot.CHESTPLATE, "Shion", GachaItem.Class.CATASTROPHE,
            new GachaArmorItem.ArmorStatsBulder()
                .start(9.0f, 4.0f, 3.0f)
                .evolution1(12.0f, 7.0f, 6.0f)
                .evolution2(14.0f, 8.0f, 8.0f)
                .finalEvolution(16.0f, 10.0f, 10.0f)))
    ;
    /**
     * Shion pieces use four tiers like GORIKIMARU. The leggings' first value runs 8, 10, 12, 14,
     * each 1.0 or 2.0 under the chestplate's 9, 12, 14, 16, while their second and third values
     * match the chestplate tier for tier.
     */
    public static final RegistrySupplier<class_1792> SHION_LEGGINGS = ITEMS.register("shion_leggings",
        () -> new GachaArmorItem(new class_1792.class_1793(), GachaArmorSlot.LEGGINGS, "Shion", GachaItem.Class.CATASTROPHE,
            new GachaArmorItem.ArmorStatsBulder()
                .start(8.0f, 4.0f, 3.0f)
                .evolution1(10.0f, 7.0f, 6.0f)
                .evolution2(12.0f, 8.0f, 8.0f)
                .finalEvolution(14.0f, 10.0f, 10.0f)))
    ;
    /**
     * The boots start at 7.0, 3.0, 3.0, below both other Shion pieces in their first and second
     * values.
     */
    public static final RegistrySupplier<class_1792> SHION_BOOTS = ITEMS.register("shion_boots",
        () -> new GachaArmorItem(new class_1792.class_1793(), GachaArmorSlot.BOOTS, "Shion", GachaItem.Class.CATASTROPHE,
            new GachaArmorItem.ArmorStatsBulder()
                .start(7.0f, 3.0f, 3.0f)
                .evolution1(9.0f, 5.0f, 6.0f)
                .evolution2(11.0f, 7.0f, 8.0f)
                .finalEvolution(10.0f, 6.0f, 6.0f)))
    ;

    /**
     * Hands the queued ITEMS entries to Architectury, which then runs each factory above; call it
     * once from mod setup, since the suppliers resolve to items only after this registration.
     */
    public static void init(){ITEMS.register();}
}
