/*
 * Bootstraps the mod: init logs a start message, then sets up config, hero storage, the companion
 * quest storage hook, quest storage, registry entries and listeners in that fixed order, while rl
 * builds class_2960 values under MOD_ID for the rest of the mod.
 */
package com.quateto;

import com.google.common.base.Preconditions;
import com.quateto.capability.CompanionQuestCapability;
import com.quateto.config.BeyondGachaConfig;
import com.quateto.database.contracts.HeroStorage;
import com.quateto.handler.BeyondGachaListeners;
import com.quateto.quest.runtime.QuestStorage;
import com.quateto.registry.BeyondGachaRegistry;

import net.minecraft.class_2960;
import net.minecraft.server.MinecraftServer;

import org.jetbrains.annotations.NotNull;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class BeyondGachaC {

    public static final String MOD_ID = "beyond_gacha_c";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);
    public static MinecraftServer serverInstance = null;

    public static void init() {
        LOGGER.info("Initializing BeyondGachaC");

        BeyondGachaConfig.init();
        HeroStorage.init();
        CompanionQuestCapability.subscribe();
        QuestStorage.init();
        BeyondGachaRegistry.register();
        BeyondGachaListeners.init();
    }

    /**
     * A null name throws NullPointerException through Preconditions, and a blank one such as "  "
     * falls back to the path "blank". For example, rl("shion") pairs MOD_ID with "shion".
     */
    public static @NotNull class_2960 rl(String name) {
        Preconditions.checkNotNull(name);
        if (!name.isBlank()) return class_2960.method_60655(MOD_ID, name);
        return class_2960.method_60655(MOD_ID, "blank");
    }
}
