/*
 * Keeps each player's PlayerGachaInfo in an in-memory cache backed by one pretty-printed JSON file
 * per player UUID under the world folder. init() must run before the server starts.
 * SERVER_STARTING sets infoFolder, which getOrLoad and save resolve paths against; SERVER_STOPPING
 * saves every cached entry, SERVER_STOPPED empties the cache, and a post-tick hook saves and
 * evicts entries idle longer than UNLOAD_AFTER. getOrLoad is the entry point: it creates a default
 * record when a file is missing or unreadable, and backs up an unreadable file first.
 */
package com.quateto.database.playerInfo;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.mojang.serialization.JsonOps;
import com.quateto.BeyondGachaC;

import dev.architectury.event.events.common.LifecycleEvent;
import dev.architectury.event.events.common.TickEvent;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.HashSet;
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
     * Keyed by player UUID; an entry stays until flushInactive evicts it or the server stops.
     */
    private static final Map<UUID, PlayerGachaInfo> CACHE = new HashMap<>();
    private static Path infoFolder;

    // 10 минут
    private static final Long UNLOAD_AFTER = 10 * 60 * 1000L;

    public static void init() {
        LifecycleEvent.SERVER_STARTING.register(PlayerInfoStorage::createInfoFolder);
        LifecycleEvent.SERVER_STOPPING.register(PlayerInfoStorage::saveOnServerStop);
        // Players leaving and companions unloading load entries again while the server stops.
        LifecycleEvent.SERVER_STOPPED.register(server -> CACHE.clear());
        // Once a minute, players idle for UNLOAD_AFTER are saved and dropped from the cache.
        TickEvent.SERVER_POST.register(server -> {
            if (server.method_3780() % 1200 == 0) flushInactive();
        });
    }

    /**
     * A player without a saved file gets a new PlayerGachaInfo.
     */
    public static PlayerGachaInfo getOrLoad(UUID playerUUID) {
        PlayerGachaInfo info = CACHE.get(playerUUID);
        if (info == null) {
            Path file = infoFolder.resolve(playerUUID + ".json");
            if (Files.exists(file)) {
                try (Reader reader = Files.newBufferedReader(file)) {
                    JsonElement json = JsonParser.parseReader(reader);
                    // resultOrPartial logs the codec error and may still return a partially
                    // decoded record; info stays null only when nothing comes back.
                    info = PlayerGachaInfo.CODEC.parse(JsonOps.INSTANCE, json)
                            .resultOrPartial(err -> BeyondGachaC.LOGGER.error("Can't read gacha data of {}: {}", playerUUID, err))
                            .orElse(null);
                } catch (Exception e) {
                    BeyondGachaC.LOGGER.error("Can't read gacha data of {}", playerUUID, e);
                }
                // The unreadable file is copied, not moved, to a name like
                // <uuid>.json.<millis>.bak, because the next save of the default record overwrites
                // the original.
                if (info == null) backupUnreadable(file);
            }
            if (info == null) info = new PlayerGachaInfo();
            info.setPlayerUUID(playerUUID);
            CACHE.put(playerUUID, info);
        }
        // Touching on every lookup, cached or not, keeps an active player from being evicted.
        info.touch();
        return info;
    }

    public static void save(UUID playerUUID, PlayerGachaInfo info) {
        if (info == null) return;
        try (Writer writer = Files.newBufferedWriter(infoFolder.resolve(playerUUID + ".json"))) {
            // getOrThrow turns an encode error, such as a negative balance rejected by CODEC's
            // intRange, into an IOException that is logged like a write failure.
            GSON.toJson(PlayerGachaInfo.CODEC.encodeStart(JsonOps.INSTANCE, info).getOrThrow(IOException::new), writer);
        } catch (IOException e) {
            BeyondGachaC.LOGGER.error("Can't save gacha data of {}", playerUUID, e);
        }
    }

    public static void flushInactive() {
        long now = System.currentTimeMillis();
        // Removals are gathered first and applied after forEach, because removing from the HashMap
        // during its own forEach would throw ConcurrentModificationException.
        Set<UUID> toRemove = new HashSet<>();
        CACHE.forEach((uuid, info) -> unloadIfInactive(now, toRemove, uuid, info));
        toRemove.forEach(PlayerInfoStorage::clearCachedInfo);
    }

    public static void saveAll() {
        CACHE.forEach(PlayerInfoStorage::save);
    }

    private static void clearCachedInfo(UUID uuid) {
        // Returning null from computeIfPresent removes the entry.
        CACHE.computeIfPresent(uuid, (id, info) -> null);
    }


    private static void unloadIfInactive(long now, Set toRemove, UUID uuid, PlayerGachaInfo playerGachaInfo) {
        if (now - playerGachaInfo.getLastAccess() > UNLOAD_AFTER) {
            save(uuid, playerGachaInfo);
            toRemove.add(uuid);
        }
    }

    private static void saveOnServerStop(MinecraftServer instance) {
        saveAll();
    }

    private static void backupUnreadable(Path file) {
        try {
            // The millisecond suffix gives each backup its own name, so repeated failures do not
            // overwrite earlier copies.
            Files.copy(file, file.resolveSibling(file.getFileName() + "." + System.currentTimeMillis() + ".bak"));
        } catch (IOException e) {
            BeyondGachaC.LOGGER.error("Can't back up unreadable gacha data {}", file, e);
        }
    }

    private static void createInfoFolder(MinecraftServer server) {
        infoFolder = server.method_27050(class_5218.field_24188).resolve("beyond_gacha_c").resolve("players_gacha_info");

        try {
            if (!Files.exists(infoFolder))
                Files.createDirectories(infoFolder);
        } catch (IOException e) {
            BeyondGachaC.LOGGER.error("Can't create players data directory in world folder", e);
        }
    }
}
