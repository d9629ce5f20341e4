/*
 * Fills GachaCharacterOutfitRegistry with one default outfit per entity entry in
 * BeyondGachaEntityTypes.ENTITIES. It then adds extra named outfits for a few characters, each
 * keyed by that character's entity id. Outfits are built by chaining setters on
 * GachaCharacterOutfit, and fields left unset keep that class's defaults.
 */
package com.quateto.registry.entity;

import com.quateto.entity.outfit.GachaCharacterOutfit;
import com.quateto.entity.outfit.GachaCharacterOutfitRegistry;

import net.minecraft.class_2960;

public class BeyondGachaEntityOutfits {

    public static void init() {
        // Walks every entry in ENTITIES, including projectiles and misc types, and registers a
        // bare outfit carrying only the entry's id.
        BeyondGachaEntityTypes.ENTITIES.iterator().forEachRemaining((supplier) -> {
            GachaCharacterOutfitRegistry.register(
                    new GachaCharacterOutfit(supplier.getId())
            );
        });

        // Extra outfits are registered after the defaults, and the same entity id is reused with a
        // distinct name and texture path under the beyond_gacha_c namespace.
        GachaCharacterOutfitRegistry.register(
                new GachaCharacterOutfit(BeyondGachaEntityTypes.GABIRU.getId())
                        .setName("uniform")
                        .setTexture(class_2960.method_60655("beyond_gacha_c", "textures/entity/gabiru/gabiruuniform.png"))

        );

        GachaCharacterOutfitRegistry.register(
                new GachaCharacterOutfit(BeyondGachaEntityTypes.GELD_JR.getId())
                        .setName("uniform")
                        .setTexture(class_2960.method_60655("beyond_gacha_c", "textures/entity/geld_jr/geldjruniform.png"))

        );


        GachaCharacterOutfitRegistry.register(
                new GachaCharacterOutfit(BeyondGachaEntityTypes.SHION.getId())
                        .setName("uniform")
                        .setTexture(class_2960.method_60655("beyond_gacha_c", "textures/entity/shion/shionuniform.png"))

        );

        // SHION's violin outfit is the only one here that sets a rarity, a cost of 6800, and its
        // own geo model and animation file, so it swaps more than the texture.
        GachaCharacterOutfitRegistry.register(
                new GachaCharacterOutfit(BeyondGachaEntityTypes.SHION.getId())
                        .setName("violin")
                        .setRarity(GachaCharacterOutfit.OutfitRarity.LEGENDARY)
                        .setCost(6800)
                        .setTexture(class_2960.method_60655("beyond_gacha_c", "textures/entity/shion/shionviolin.png"))
                        .setModel(class_2960.method_60655("beyond_gacha_c", "geo/entity/shionviolin.geo.json"))
                        .setAnimationFile(class_2960.method_60655("beyond_gacha_c", "animations/entity/shionviolin.animation.json"))

        );

        // BENIMARU's uniform, like the others, replaces only the texture.
        GachaCharacterOutfitRegistry.register(
                new GachaCharacterOutfit(BeyondGachaEntityTypes.BENIMARU.getId())
                .setName("uniform")
                .setTexture(class_2960.method_60655("beyond_gacha_c", "textures/entity/benimaru/benimaruuniform.png"))
        );
    }
}
