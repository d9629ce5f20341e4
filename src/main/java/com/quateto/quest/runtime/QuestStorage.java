/*
 * Loads, caches and saves each player's PlayerQuestData as one pretty-printed JSON file per UUID,
 * and hooks server events to drive quest updates. init must register before the server starts,
 * because the SERVER_STARTING hook sets questFolder, which both getOrLoad and save resolve
 * against. A player is loaded into CACHE on first access. Their data is refreshed and synced on
 * join and every 1200 ticks, then written and evicted on quit; all cached data is written on
 * server stop.
 */
package com.quateto.quest.runtime;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.mojang.serialization.JsonOps;
import com.quateto.BeyondGachaC;
import com.quateto.database.playerInfo.PlayerGachaInfo;
import com.quateto.database.playerInfo.PlayerInfoStorage;
import com.quateto.network.packets.s2c.OpenDailyRewardsS2CPacket;
import com.quateto.network.packets.s2c.SyncQuestsS2CPacket;
import com.quateto.quest.task.player.PlayerJoinTask;

import dev.architectury.event.events.common.LifecycleEvent;
import dev.architectury.event.events.common.PlayerEvent;
import dev.architectury.event.events.common.TickEvent;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.class_2487;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_5218;
import net.minecraft.server.MinecraftServer;

import org.crypticdev.gatcha_api.model.PlayerState;
import org.jetbrains.annotations.NotNull;

public class QuestStorage {
    private static final Gson GSON = new GsonBuilder()
            .setPrettyPrinting()
            .disableHtmlEscaping()
            .create();

    /**
     * A plain HashMap shared by every handler; an entry lives from the first getOrLoad until the
     * player quits.
     */
    private static final Map<UUID, PlayerQuestData> CACHE = new HashMap<>();
    private static Path questFolder;

    public static void init() {
        // Setup folder on server start
        LifecycleEvent.SERVER_STARTING.register(server -> {
            questFolder = server.method_27050(class_5218.field_24188).resolve("beyond_gacha_c").resolve("player_quests");
            try {
                // A failure is only logged, and startup continues.
                if (!Files.exists(questFolder)) Files.createDirectories(questFolder);
            } catch (IOException e) {
                BeyondGachaC.LOGGER.error("Failed to create quest directory", e);
            }
        });

        // Save all data on server stop
        LifecycleEvent.SERVER_STOPPING.register(server -> {
            saveAll();
        });

        // Update quests every 1 minute
        TickEvent.SERVER_POST.register((MinecraftServer server) -> {
            // 1200 ticks is one minute at the standard 20 ticks per second. Each online player in
            // turn gets availability recomputed for the cycle day, the join task triggered, and
            // the new state sent to the client.
            if (server.method_3780() % 1200 == 0) {
                class_3218 overworld = server.method_30002();
                QuestTimeData timeData = QuestTimeData.get(overworld);
                boolean bannerChanged = timeData.syncMxpResetWithCurrentBanner(overworld);
                int day = timeData.getDay();

                for (class_3222 player : server.method_3760().method_14571()) {
                    PlayerQuestData data = getOrLoad(player.method_5667());
                    data.updateAvailability(player.method_37908(), day);
                    PlayerJoinTask.trigger(player);
                    SyncQuestsS2CPacket.send(player, data);
                }

                if (bannerChanged) {
                    saveAll();
                }
            }
        });

        // Join quest update
        PlayerEvent.PLAYER_JOIN.register(player -> {
            class_3218 overworld = player.field_13995.method_30002();
            QuestTimeData timeData = QuestTimeData.get(overworld);
            timeData.syncMxpResetWithCurrentBanner(overworld);
            int day = timeData.getDay();

            PlayerQuestData data = getOrLoad(player.method_5667());
            // Availability is updated before the sync packet so the client receives the refreshed
            // state; the daily popup check comes last.
            data.updateAvailability(player.method_37908(), day);
            SyncQuestsS2CPacket.send(player, data);
            sendDailyPopup(player, null);
        });

        // Save and drop from cache when the player leaves
        PlayerEvent.PLAYER_QUIT.register(player -> {
            // save ignores null, so a player with no cache entry quits without a write. Removing
            // the entry after saving makes the next join read the file back.
            save(player.method_5667(), CACHE.get(player.method_5667()));
            CACHE.remove(player.method_5667());
        });
    }

    @NotNull
    public static PlayerQuestData getOrLoad(UUID uuid) {
        // This returns the cached object itself, so whatever callers change is what save later
        // writes.
        if (CACHE.containsKey(uuid)) {
            return CACHE.get(uuid);
        }

        Path file = questFolder.resolve(uuid + ".json");
        PlayerQuestData data = null;

        if (Files.exists(file)) {
            try (Reader reader = Files.newBufferedReader(file)) {
                JsonElement json = JsonParser.parseReader(reader);
                // Use Codec to parse JSON directly
                data = PlayerQuestData.CODEC.parse(JsonOps.INSTANCE, json).result().orElse(null);
            } catch (IOException | JsonParseException e) {
                e.printStackTrace();
            }
            if (data == null) {
                // Keep the unreadable file aside so a later save does not overwrite it.
                BeyondGachaC.LOGGER.error("Failed to read quest data for " + uuid + ", keeping a copy");
                try {
                    // The move to "<uuid>.json.bak" replaces any older backup, so only the latest
                    // unreadable file is kept; the player then starts with empty data.
                    Files.move(file, file.resolveSibling(uuid + ".json.bak"), StandardCopyOption.REPLACE_EXISTING);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        if (data == null) {
            data = new PlayerQuestData();
        }

        // Even new empty data is cached, so later calls return the same object and the first save
        // creates the file.
        CACHE.put(uuid, data);
        return data;
    }

    public static void save(UUID uuid, PlayerQuestData data) {
        if (data == null) return;

        Path file = questFolder.resolve(uuid + ".json");
        // getOrThrow turns encode errors into an IOException, so the single catch below logs them
        // together with write errors.
        try (Writer writer = Files.newBufferedWriter(file)) {
            // Use Codec to serialize directly
            JsonElement json = PlayerQuestData.CODEC.encodeStart(JsonOps.INSTANCE, data).getOrThrow(IOException::new);
            GSON.toJson(json, writer);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static void saveAll() {
        // Every cached entry is written, and none is evicted.
        CACHE.forEach(QuestStorage::save);
    }

    private static void sendDailyPopup(class_3222 player, PlayerState state) {
        PlayerGachaInfo info = PlayerInfoStorage.getOrLoad(player.method_5667());
        // The popup goes out only when info exists, the daily reward can be claimed and the
        // player's popup setting is on.
        if (info != null && info.canClaimDaily() && info.getDailyPopup()) {
            // The same tag as the daily rewards screen opened from the menu: the codec leaves out a
            // day to claim of 1, which the screen would read as none.
            class_2487 dailyInfo = new class_2487();
            info.writeDailyRewardsApiTag(dailyInfo);
            OpenDailyRewardsS2CPacket.send(player, dailyInfo);
        }
    }

}
