/*
 * Registers a single GachaEntityConfig instance with ManasCore's ConfigRegistry.
 */
package com.quateto.config;

import io.github.manasmods.manascore.config.ConfigRegistry;

public class BeyondGachaConfig {

    public static void init() {
        ConfigRegistry.registerConfig(
                new GachaEntityConfig()
        );
    }
}
