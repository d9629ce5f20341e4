/*
 * Gathers the common start-up registrations behind one static call, so their order is set in one
 * place.
 */
package com.quateto.registry;

import com.quateto.database.contracts.ContractStorage;
import com.quateto.database.playerInfo.PlayerInfoStorage;
import com.quateto.network.NetworkHandler;
import com.quateto.registry.components.BeyondGachaComponents;
import com.quateto.registry.entity.BeyondGachaEntityAttributes;
import com.quateto.registry.entity.BeyondGachaEntityOutfits;
import com.quateto.registry.entity.BeyondGachaEntityTypes;
import com.quateto.registry.item.BeyondGachaItems;
import com.quateto.sounds.BeyondGachaSounds;

/**
 * The common registrations, in order: components before the items that use them, entity types
 * before their attributes and outfits.
 */
public final class BeyondGachaRegistry {
    /**
     * Static-only holder, never instantiated.
     */
    private BeyondGachaRegistry() {}

    public static void register() {
        BeyondGachaComponents.init();
        BeyondGachaItems.init();
        BeyondGachaEntityTypes.init();
        BeyondGachaEntityAttributes.init();
        BeyondGachaEntityOutfits.init();
        BeyondGachaSounds.init();
        // Networking and the contract and player-info storages start last, after all the registry
        // content above exists.
        NetworkHandler.init();
        ContractStorage.init();
        PlayerInfoStorage.init();
    }
}
