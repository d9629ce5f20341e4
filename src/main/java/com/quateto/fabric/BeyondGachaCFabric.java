package com.quateto.fabric;

import com.quateto.BeyondGachaC;

import net.fabricmc.api.ModInitializer;

/**
 * Fabric's common entrypoint: wires the mod's subsystems.
 */
public final class BeyondGachaCFabric implements ModInitializer {
    @Override
    public void onInitialize() {
        // Runs once when Fabric loads the mod; all common setup happens inside BeyondGachaC.init.
        BeyondGachaC.init();
    }
}
