/*
 * Declares the mod's entity types as entries of one Architectury DeferredRegister under the
 * "beyond_gacha_c" namespace. Each public static field holds a RegistrySupplier whose lambda
 * builds a class_1299 through the class_1299.class_1300 chain: method_5903 with a factory
 * reference and a class_1311 value, then method_17687 with two floats, optional extra builder
 * calls, and finally method_5905 with the entry's identifier string. Field initializers only queue
 * these lambdas, and none of them runs before init() calls ENTITIES.register(), so other code
 * should reach the built types through the suppliers after that call. In every entry the key
 * passed to register and the path passed to method_60655 are the same string.
 */
package com.quateto.registry.entity;

import com.quateto.entity.BenimaruEntity;
import com.quateto.entity.GabiruEntity;
import com.quateto.entity.GeldJrEntity;
import com.quateto.entity.GlendaEntity;
import com.quateto.entity.GobtaEntity;
import com.quateto.entity.GobwaEntity;
import com.quateto.entity.GobweEntity;
import com.quateto.entity.GobzoEntity;
import com.quateto.entity.HakuroEntity;
import com.quateto.entity.MomijiEntity;
import com.quateto.entity.NPCEntity;
import com.quateto.entity.RangaEntity;
import com.quateto.entity.RangaGobtaEntity;
import com.quateto.entity.RigurdEntity;
import com.quateto.entity.RimuruEntity;
import com.quateto.entity.RimuruSlimeEntity;
import com.quateto.entity.ShionEntity;
import com.quateto.entity.ShunaEntity;
import com.quateto.entity.SoueiEntity;
import com.quateto.entity.SoukaEntity;
import com.quateto.entity.misc.BlackFlamePillarEntity;
import com.quateto.entity.misc.FallingBlockEntity;
import com.quateto.entity.misc.FlameBladeProjectile;
import com.quateto.entity.misc.GabiruVortexSpear;
import com.quateto.entity.misc.GeldUltimateProjectile;

import dev.architectury.registry.registries.DeferredRegister;
import dev.architectury.registry.registries.RegistrySupplier;

import net.minecraft.class_1299;
import net.minecraft.class_1311;
import net.minecraft.class_2960;
import net.minecraft.class_7924;

/**
 * Holder of static registry state only; nothing here is instantiated, and all entries are
 * collected by ENTITIES in field declaration order.
 */
public class BeyondGachaEntityTypes {
    /**
     * Must stay declared above every other field, because their initializers call
     * ENTITIES.register by simple name, and moving it below them is an illegal forward reference
     * under Java's static initializer rules. The namespace literal here is repeated in every
     * method_60655 call below, so renaming it means changing all of them together.
     */
    public static final DeferredRegister<class_1299<?>> ENTITIES = DeferredRegister.create("beyond_gacha_c", class_7924.field_41266);

    /**
     * Template for most character entries: the constructor reference is the factory given to
     * method_5903, class_1311.field_6294 is the category, and 0.6f, 1.95f go to method_17687. The
     * identifier is built from namespace plus key and converted with toString before being passed
     * to method_5905, which ends the chain and yields the class_1299 that the supplier returns.
     */
    public static final RegistrySupplier<class_1299<BenimaruEntity>> BENIMARU = ENTITIES.register("benimaru", () ->
            class_1299.class_1300.method_5903(BenimaruEntity::new, class_1311.field_6294)
                    .method_17687(0.6f, 1.95f)
                    .method_5905(class_2960.method_60655("beyond_gacha_c", "benimaru").toString()));
    /**
     * This entry and the ones through MOMIJI follow BENIMARU exactly, with only the key, path and
     * entity class changing, so a change to the shared values has to be applied to each of them
     * separately.
     */
    public static final RegistrySupplier<class_1299<GlendaEntity>> GLENDA = ENTITIES.register("glenda", () ->
            class_1299.class_1300.method_5903(GlendaEntity::new, class_1311.field_6294)
                    .method_17687(0.6f, 1.95f)
                    .method_5905(class_2960.method_60655("beyond_gacha_c", "glenda").toString()));
    public static final RegistrySupplier<class_1299<GobtaEntity>> GOBTA = ENTITIES.register("gobta", () ->
            class_1299.class_1300.method_5903(GobtaEntity::new, class_1311.field_6294)
                    .method_17687(0.6f, 1.95f)
                    .method_5905(class_2960.method_60655("beyond_gacha_c", "gobta").toString()));
    public static final RegistrySupplier<class_1299<GobwaEntity>> GOBWA = ENTITIES.register("gobwa", () ->
            class_1299.class_1300.method_5903(GobwaEntity::new, class_1311.field_6294)
                    .method_17687(0.6f, 1.95f)
                    .method_5905(class_2960.method_60655("beyond_gacha_c", "gobwa").toString()));
    public static final RegistrySupplier<class_1299<GobweEntity>> GOBWE = ENTITIES.register("gobwe", () ->
            class_1299.class_1300.method_5903(GobweEntity::new, class_1311.field_6294)
                    .method_17687(0.6f, 1.95f)
                    .method_5905(class_2960.method_60655("beyond_gacha_c", "gobwe").toString()));
    public static final RegistrySupplier<class_1299<GobzoEntity>> GOBZO = ENTITIES.register("gobzo", () ->
            class_1299.class_1300.method_5903(GobzoEntity::new, class_1311.field_6294)
                    .method_17687(0.6f, 1.95f)
                    .method_5905(class_2960.method_60655("beyond_gacha_c", "gobzo").toString()));
    public static final RegistrySupplier<class_1299<HakuroEntity>> HAKURO = ENTITIES.register("hakuro", () ->
            class_1299.class_1300.method_5903(HakuroEntity::new, class_1311.field_6294)
                    .method_17687(0.6f, 1.95f)
                    .method_5905(class_2960.method_60655("beyond_gacha_c", "hakuro").toString()));
    public static final RegistrySupplier<class_1299<MomijiEntity>> MOMIJI = ENTITIES.register("momiji", () ->
            class_1299.class_1300.method_5903(MomijiEntity::new, class_1311.field_6294)
                    .method_17687(0.6f, 1.95f)
                    .method_5905(class_2960.method_60655("beyond_gacha_c", "momiji").toString()));
    /**
     * Unlike RANGA below, this entry uses 2.2f as the second method_17687 value and adds a
     * method_55687(2.0f) call; entries without that call keep whatever the builder does by
     * default.
     */
    public static final RegistrySupplier<class_1299<RangaGobtaEntity>> RANGA_GOBTA = ENTITIES.register("ranga_gobta", () ->
            class_1299.class_1300.method_5903(RangaGobtaEntity::new, class_1311.field_6294)
                    .method_17687(1.8f, 2.2f)
                    .method_55687(2.0f)
                    .method_5905(class_2960.method_60655("beyond_gacha_c", "ranga_gobta").toString()));
    /**
     * Shares the first method_17687 value 1.8f with RANGA_GOBTA but keeps 1.95f as the second
     * value, and it has no method_55687 call.
     */
    public static final RegistrySupplier<class_1299<RangaEntity>> RANGA = ENTITIES.register("ranga", () ->
            class_1299.class_1300.method_5903(RangaEntity::new, class_1311.field_6294)
                    .method_17687(1.8f, 1.95f)
                    .method_5905(class_2960.method_60655("beyond_gacha_c", "ranga").toString()));
    /**
     * The only entry passing 1.0f and 2.8f to method_17687; everything else about it matches the
     * common template.
     */
    public static final RegistrySupplier<class_1299<RigurdEntity>> RIGURD = ENTITIES.register("rigurd", () ->
            class_1299.class_1300.method_5903(RigurdEntity::new, class_1311.field_6294)
                    .method_17687(1.0f, 2.8f)
                    .method_5905(class_2960.method_60655("beyond_gacha_c", "rigurd").toString()));
    /**
     * SHION through RIMURU repeat the template values 0.6f, 1.95f with their own entity classes
     * and keys.
     */
    public static final RegistrySupplier<class_1299<ShionEntity>> SHION = ENTITIES.register("shion", () ->
            class_1299.class_1300.method_5903(ShionEntity::new, class_1311.field_6294)
                    .method_17687(0.6f, 1.95f)
                    .method_5905(class_2960.method_60655("beyond_gacha_c", "shion").toString()));
    public static final RegistrySupplier<class_1299<ShunaEntity>> SHUNA = ENTITIES.register("shuna", () ->
            class_1299.class_1300.method_5903(ShunaEntity::new, class_1311.field_6294)
                    .method_17687(0.6f, 1.95f)
                    .method_5905(class_2960.method_60655("beyond_gacha_c", "shuna").toString()));
    public static final RegistrySupplier<class_1299<SoueiEntity>> SOUEI = ENTITIES.register("souei", () ->
            class_1299.class_1300.method_5903(SoueiEntity::new, class_1311.field_6294)
                    .method_17687(0.6f, 1.95f)
                    .method_5905(class_2960.method_60655("beyond_gacha_c", "souei").toString()));
    public static final RegistrySupplier<class_1299<SoukaEntity>> SOUKA = ENTITIES.register("souka", () ->
            class_1299.class_1300.method_5903(SoukaEntity::new, class_1311.field_6294)
                    .method_17687(0.6f, 1.95f)
                    .method_5905(class_2960.method_60655("beyond_gacha_c", "souka").toString()));
    public static final RegistrySupplier<class_1299<RimuruEntity>> RIMURU = ENTITIES.register("rimuru", () ->
            class_1299.class_1300.method_5903(RimuruEntity::new, class_1311.field_6294)
                    .method_17687(0.6f, 1.95f)
                    .method_5905(class_2960.method_60655("beyond_gacha_c", "rimuru").toString()));
    /**
     * From here through VESTA, several registry entries share the single Java class NPCEntity, so
     * the registered type rather than the class distinguishes them. Each picks one of the
     * NPCEntity::NPCNormalEntity, NPCSlimEntity or NPCSmallEntity references as its factory and
     * passes 0.6f, 1.8f to method_17687.
     */
    public static final RegistrySupplier<class_1299<NPCEntity>> GARM = ENTITIES.register("garm", () ->
            class_1299.class_1300.method_5903(NPCEntity::NPCNormalEntity, class_1311.field_6294)
                    .method_17687(0.6f, 1.8f)
                    .method_5905(class_2960.method_60655("beyond_gacha_c", "garm").toString()));
    /**
     * Uses the NPCSlimEntity factory, as do HARUNA, LILINA, SAIKA and TOUKA; the remaining
     * NPCEntity entries except KOKOBU use NPCNormalEntity.
     */
    public static final RegistrySupplier<class_1299<NPCEntity>> GAZAT = ENTITIES.register("gazat", () ->
            class_1299.class_1300.method_5903(NPCEntity::NPCSlimEntity, class_1311.field_6294)
                    .method_17687(0.6f, 1.8f)
                    .method_5905(class_2960.method_60655("beyond_gacha_c", "gazat").toString()));
    public static final RegistrySupplier<class_1299<NPCEntity>> HARUNA = ENTITIES.register("haruna", () ->
            class_1299.class_1300.method_5903(NPCEntity::NPCSlimEntity, class_1311.field_6294)
                    .method_17687(0.6f, 1.8f)
                    .method_5905(class_2960.method_60655("beyond_gacha_c", "haruna").toString()));
    public static final RegistrySupplier<class_1299<NPCEntity>> KAKUSHIN = ENTITIES.register("kakushin", () ->
            class_1299.class_1300.method_5903(NPCEntity::NPCNormalEntity, class_1311.field_6294)
                    .method_17687(0.6f, 1.8f)
                    .method_5905(class_2960.method_60655("beyond_gacha_c", "kakushin").toString()));
    /**
     * The only entry built with the NPCSmallEntity factory, although its method_17687 values are
     * the same 0.6f, 1.8f as the other NPCEntity entries.
     */
    public static final RegistrySupplier<class_1299<NPCEntity>> KOKOBU = ENTITIES.register("kokobu", () ->
            class_1299.class_1300.method_5903(NPCEntity::NPCSmallEntity, class_1311.field_6294)
                    .method_17687(0.6f, 1.8f)
                    .method_5905(class_2960.method_60655("beyond_gacha_c", "kokobu").toString()));
    public static final RegistrySupplier<class_1299<NPCEntity>> LILINA = ENTITIES.register("lilina", () ->
            class_1299.class_1300.method_5903(NPCEntity::NPCSlimEntity, class_1311.field_6294)
                    .method_17687(0.6f, 1.8f)
                    .method_5905(class_2960.method_60655("beyond_gacha_c", "lilina").toString()));
    public static final RegistrySupplier<class_1299<NPCEntity>> MYRD = ENTITIES.register("myrd", () ->
            class_1299.class_1300.method_5903(NPCEntity::NPCNormalEntity, class_1311.field_6294)
                    .method_17687(0.6f, 1.8f)
                    .method_5905(class_2960.method_60655("beyond_gacha_c", "myrd").toString()));
    public static final RegistrySupplier<class_1299<NPCEntity>> NANSOU = ENTITIES.register("nansou", () ->
            class_1299.class_1300.method_5903(NPCEntity::NPCNormalEntity, class_1311.field_6294)
                    .method_17687(0.6f, 1.8f)
                    .method_5905(class_2960.method_60655("beyond_gacha_c", "nansou").toString()));
    public static final RegistrySupplier<class_1299<NPCEntity>> RIGUR = ENTITIES.register("rigur", () ->
            class_1299.class_1300.method_5903(NPCEntity::NPCNormalEntity, class_1311.field_6294)
                    .method_17687(0.6f, 1.8f)
                    .method_5905(class_2960.method_60655("beyond_gacha_c", "rigur").toString()));
    public static final RegistrySupplier<class_1299<NPCEntity>> SAIKA = ENTITIES.register("saika", () ->
            class_1299.class_1300.method_5903(NPCEntity::NPCSlimEntity, class_1311.field_6294)
                    .method_17687(0.6f, 1.8f)
                    .method_5905(class_2960.method_60655("beyond_gacha_c", "saika").toString()));
    public static final RegistrySupplier<class_1299<NPCEntity>> TOUKA = ENTITIES.register("touka", () ->
            class_1299.class_1300.method_5903(NPCEntity::NPCSlimEntity, class_1311.field_6294)
                    .method_17687(0.6f, 1.8f)
                    .method_5905(class_2960.method_60655("beyond_gacha_c", "touka").toString()));
    public static final RegistrySupplier<class_1299<NPCEntity>> VESTA = ENTITIES.register("vesta", () ->
            class_1299.class_1300.method_5903(NPCEntity::NPCNormalEntity, class_1311.field_6294)
                    .method_17687(0.6f, 1.8f)
                    .method_5905(class_2960.method_60655("beyond_gacha_c", "vesta").toString()));
    /**
     * The only entry whose first method_17687 value (1.5f) is larger than its second (0.9f).
     */
    public static final RegistrySupplier<class_1299<RimuruSlimeEntity>> RIMURU_SLIME = ENTITIES.register("rimuru_slime", () ->
            class_1299.class_1300.method_5903(RimuruSlimeEntity::new, class_1311.field_6294)
                    .method_17687(1.5f, 0.9f)
                    .method_5905(class_2960.method_60655("beyond_gacha_c", "rimuru_slime").toString()));
    /**
     * Passes 1.975f as the second method_17687 value and adds method_55687(1.75f), which is one of
     * only three entries with that extra call.
     */
    public static final RegistrySupplier<class_1299<GabiruEntity>> GABIRU = ENTITIES.register("gabiru", () ->
            class_1299.class_1300.method_5903(GabiruEntity::new, class_1311.field_6294)
                    .method_17687(0.6f, 1.975f)
                    .method_55687(1.75f)
                    .method_5905(class_2960.method_60655("beyond_gacha_c", "gabiru").toString()));
    /**
     * The explicit type argument on method_5903 fixes the builder's generic type instead of
     * leaving it to inference from the constructor reference, so method_5905 returns
     * class_1299<GabiruVortexSpear> as the field declares. This entry lives in the misc package
     * but uses class_1311.field_6294 like the characters, while the other misc entries below use
     * field_17715.
     */
    public static final RegistrySupplier<class_1299<GabiruVortexSpear>> GABIRU_VORTEX_SPEAR = ENTITIES.register("gabiru_vortex_spear", () ->
            class_1299.class_1300.<GabiruVortexSpear>method_5903(GabiruVortexSpear::new, class_1311.field_6294)
                    .method_17687(0.5f, 0.5f)
                    .method_5905(class_2960.method_60655("beyond_gacha_c", "gabiru_vortex_spear").toString()));
    /**
     * Takes 0.8f, 2.5f and method_55687(2.3f); of the three entries calling method_55687, this one
     * passes the largest value.
     */
    public static final RegistrySupplier<class_1299<GeldJrEntity>> GELD_JR = ENTITIES.register("geld_jr", () ->
            class_1299.class_1300.method_5903(GeldJrEntity::new, class_1311.field_6294)
                    .method_17687(0.8f, 2.5f)
                    .method_55687(2.3f)
                    .method_5905(class_2960.method_60655("beyond_gacha_c", "geld_jr").toString()));
    /**
     * First of the entries using class_1311.field_17715 as the category instead of field_6294,
     * with 0.5f, 0.5f given to method_17687.
     */
    public static final RegistrySupplier<class_1299<GeldUltimateProjectile>> GELD_ULTIMATE_PROJECTILE = ENTITIES.register("geld_ultimate_projectile", () ->
            class_1299.class_1300.<GeldUltimateProjectile>method_5903(GeldUltimateProjectile::new, class_1311.field_17715)
                    .method_17687(0.5f, 0.5f)
                    .method_5905(class_2960.method_60655("beyond_gacha_c", "geld_ultimate_projectile").toString()));
    /**
     * Registered under the key "falling_block_entity", and the type is read back through this
     * supplier, so it is only usable once init() has run.
     */
    public static final RegistrySupplier<class_1299<FallingBlockEntity>> FALLING_BLOCK_ENTITY = ENTITIES.register("falling_block_entity", () ->
            class_1299.class_1300.<FallingBlockEntity>method_5903(FallingBlockEntity::new, class_1311.field_17715)
                    .method_17687(0.5f, 0.5f)
                    .method_5905(class_2960.method_60655("beyond_gacha_c", "falling_block_entity").toString()));
    /**
     * The only entry that calls method_27299, passing 64, and its method_17687 values of 0.1f,
     * 0.1f are the smallest in the class.
     */
    public static final RegistrySupplier<class_1299<BlackFlamePillarEntity>> BLACK_FLAME_PILLAR = ENTITIES.register("black_flame_pillar", () ->
            class_1299.class_1300.<BlackFlamePillarEntity>method_5903(BlackFlamePillarEntity::new, class_1311.field_17715)
                    .method_17687(0.1f, 0.1f)
                    .method_27299(64)
                    .method_5905(class_2960.method_60655("beyond_gacha_c", "black_flame_pillar").toString()));
    /**
     * Pairs 0.1f with 0.8f in method_17687 and uses the same field_17715 category as the other
     * projectile and misc entries.
     */
    public static final RegistrySupplier<class_1299<FlameBladeProjectile>> FLAME_BLADE = ENTITIES.register("flame_blade", () ->
            class_1299.class_1300.<FlameBladeProjectile>method_5903(FlameBladeProjectile::new, class_1311.field_17715)
                    .method_17687(0.1f, 0.8f)
                    .method_5905(class_2960.method_60655("beyond_gacha_c", "flame_blade").toString()));

    /**
     * Must be called during mod setup before any supplier here is read; it is the only place where
     * the queued entries are handed to the registry.
     */
    public static void init() {
        // Referencing ENTITIES loads and initializes this class first, so every field initializer
        // has queued its entry before this call runs.
        ENTITIES.register();
    }
}
