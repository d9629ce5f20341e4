package com.quateto.database.playerInfo;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.quateto.BeyondGachaC;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.minecraft.class_5218;
import net.minecraft.server.MinecraftServer;

public class PlayerInfoStorage {
    private static final Gson GSON = new GsonBuilder()
            .setPrettyPrinting()
            .disableHtmlEscaping()
            .create();

    /**
     * A plain HashMap, so concurrent access needs outside synchronization.
     */
    private static final Map<UUID, PlayerGachaInfo> CACHE = new HashMap<>();
    private static Path infoFolder;

    // 10 минут
    private static final Long UNLOAD_AFTER = 10 * 60 * 1000L;

    public static void init() {

    }

    public static PlayerGachaInfo getOrLoad(UUID playerUUID) {
        return null;
    }

    public static void save(UUID playerUUID, PlayerGachaInfo info) {
    }

    public static void flushInactive() {
    }

    public static void saveAll() {
    }

    private static void clearCachedInfo(UUID uuid) {
        // Returning null from computeIfPresent removes the entry without saving it.
        CACHE.computeIfPresent(uuid, (id, info) -> null);
    }


    /**
     * Saves first, then collects the uuid so the caller can remove it after iterating and avoid
     * concurrent modification.
     */
    private static void unloadIfInactive(long now, Set toRemove, UUID uuid, PlayerGachaInfo playerGachaInfo) {
        if (now - playerGachaInfo.getLastAccess() > UNLOAD_AFTER) {
            save(uuid, playerGachaInfo);
            toRemove.add(uuid);
        }
    }

    private static void saveOnServerStop(MinecraftServer instance) {
        saveAll();
    }

    private static void createInfoFolder(MinecraftServer server) {
        // The path sits under the world save root, so each world keeps its own player data.
        infoFolder = server.method_27050(class_5218.field_24188).resolve("beyond_gacha_c").resolve("players_gacha_info");

        try {
            if (!Files.exists(infoFolder))
                Files.createDirectories(infoFolder);
        } catch (IOException e) {
            // Failure is only logged; infoFolder stays set even if the directory is missing.
            BeyondGachaC.LOGGER.error("Can't create players data directory in world folder", e);
        }
    }
}
