/*
 * Loads daily reward definitions from JSON resources under the daily_rewards directory and keeps
 * them in a static map keyed by reward day. On each reload the map is emptied and every file is
 * decoded with DailyReward.CODEC. The static accessors then serve that map to the rest of the mod,
 * and setRewards lets a caller replace its contents wholesale.
 */
package com.quateto.quest;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.mojang.serialization.JsonOps;
import com.quateto.BeyondGachaC;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_2960;
import net.minecraft.class_3300;
import net.minecraft.class_3695;
import net.minecraft.class_4309;

public class DailyRewardsRepository extends class_4309 {

    private static final Gson GSON = new GsonBuilder()
            .setPrettyPrinting()
            .disableHtmlEscaping()
            .create();

    /**
     * Static, so every instance and every caller share one table. Entries are keyed by the
     * reward's day, not by the resource id.
     */
    private static final HashMap<Integer, DailyReward> REWARDS = new HashMap<>();

    public DailyRewardsRepository() {
        super(GSON, "daily_rewards");
    }

    protected void apply(Map<class_2960, JsonElement> object,
                         class_3300 resourceManager,
                         class_3695 profilerFiller) {

        // Cleared first so that rewards from files removed since the last reload do not linger.
        REWARDS.clear();

        // Decode errors are logged under the file's resource location, though a partial result is
        // still stored if the codec yields one. An exception in one file is logged and does not
        // stop the others. Files with the same day overwrite each other, so five files with two
        // sharing day 3 leave four entries and log "Loaded 4".
        object.forEach((id, json) -> {
            try {
                DailyReward.CODEC
                        .parse(JsonOps.INSTANCE, json)
                        .resultOrPartial(err ->
                                BeyondGachaC.LOGGER.error(
                                        "Failed to load daily reward {}: {}",
                                        id,
                                        err
                                )
                        )
                        .ifPresent(q -> REWARDS.put(q.day(), q));

            } catch (Exception e) {
                BeyondGachaC.LOGGER.error(
                        "CRITICAL ERROR loading reward {}: ",
                        id,
                        e
                );
            }
        });

        BeyondGachaC.LOGGER.info("Loaded {} daily rewards", REWARDS.size());
    }

    @Override
    protected void method_18788(Map<class_2960, JsonElement> object, class_3300 resourceManager, class_3695 profilerFiller) {
        apply(object, resourceManager, profilerFiller);
    }

    public static HashMap<Integer, DailyReward> getRewards() {
        // Returns the live map itself, not a copy, so changes a caller makes are seen by get and
        // by every other caller.
        return REWARDS;
    }

    public static void setRewards(Map<Integer, DailyReward> r) {
        REWARDS.clear();
        REWARDS.putAll(r);
    }

    /**
     * Returns null for a day that has no reward.
     */
    public static DailyReward get(int day) {
        return REWARDS.get(day);
    }
}
