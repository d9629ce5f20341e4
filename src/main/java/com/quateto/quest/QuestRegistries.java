/*
 * Turns the "type" string in quest JSON into the MapCodec that decodes that variant, using three
 * immutable tables built once when the class loads. The getters are plain map lookups, so an
 * unlisted type comes back as null instead of throwing, and the caller decides what to do with it.
 * Adding a variant means adding an entry whose key matches the string that variant's getType
 * returns.
 */
package com.quateto.quest;

import com.mojang.serialization.MapCodec;
import com.quateto.quest.availability.*;
import com.quateto.quest.reward.*;
import com.quateto.quest.task.base.QuestTask;
import com.quateto.quest.task.player.*;
import com.quateto.quest.task.subordinate.*;
import com.quateto.quest.task.subordinate.binary.*;

import java.util.Map;

/**
 * Codecs of every task, reward and availability by the "type" key each class reports from getType.
 */
public final class QuestRegistries {
    /**
     * The Map.of overloads stop at ten pairs, so the fourteen task entries go through
     * Map.ofEntries; both forms throw at class load if a key is duplicated.
     */
    private static final Map<String, MapCodec<? extends QuestTask>> TASKS = Map.ofEntries(
            Map.entry("player_join", PlayerJoinTask.CODEC),
            Map.entry("player_kill", PlayerKillTask.CODEC),
            Map.entry("player_hit", PlayerHitTask.CODEC),
            Map.entry("player_get_item", PlayerGetItemTask.CODEC),
            Map.entry("player_ep", PlayerEpTask.CODEC),
            Map.entry("player_mxp", PlayerMXPTask.CODEC),
            Map.entry("subordinate_kill", SubordinateKillTask.CODEC),
            Map.entry("subordinate_hit", SubordinateHitTask.CODEC),
            Map.entry("subordinate_ep", SubordinateEpTask.CODEC),
            Map.entry("subordinate_skill", SubordinateSkillTask.CODEC),
            Map.entry("subordinate_recall", SubordinateRecallTask.CODEC),
            Map.entry("subordinate_reconstruct", SubordinateReconstructTask.CODEC),
            Map.entry("subordinate_evolve", SubordinateEvolveTask.CODEC),
            Map.entry("subordinate_tdl", SubordinateTdlTask.CODEC));
    private static final Map<String, MapCodec<? extends QuestReward>> REWARDS = Map.of(
            "coins", CoinsReward.CODEC,
            "souls", SoulsReward.CODEC,
            "mxp", MxpReward.CODEC,
            "item", ItemReward.CODEC,
            "skill", SkillReward.CODEC,
            "message", MessageReward.CODEC,
            "character", CharacterReward.CODEC);
    private static final Map<String, MapCodec<? extends QuestAvailability>> AVAILABILITIES = Map.of(
            "always", AlwaysAvailability.CODEC,
            "daily", DailyAvailability.CODEC,
            "weekly", WeeklyAvailability.CODEC,
            "repeatable", RepeatableAvailability.CODEC);

    private QuestRegistries() {}

    /**
     * An unlisted type gives null, while a null type throws NullPointerException, since these
     * immutable maps reject null lookups; the same holds for the two getters below.
     */
    public static MapCodec<? extends QuestTask> getTask(String type) { return TASKS.get(type); }

    public static MapCodec<? extends QuestReward> getReward(String type) { return REWARDS.get(type); }

    public static MapCodec<? extends QuestAvailability> getAvailability(String type) { return AVAILABILITIES.get(type); }
}
