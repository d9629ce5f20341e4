package com.quateto.quest;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.quateto.quest.reward.QuestReward;

/**
 * The reward given on one day of the daily login track, e.g. {"day": 1, "reward": {"type": "coins", "amount": 100}}.
 */
public record DailyReward(int day, QuestReward reward) {
    /**
     * Both keys are required: fieldOf has no default, so an entry without day or reward fails to
     * decode.
     */
    public static final Codec<DailyReward> CODEC = RecordCodecBuilder.create(inst -> inst.group(
            Codec.INT.fieldOf("day").forGetter(DailyReward::day),
            QuestReward.CODEC.fieldOf("reward").forGetter(DailyReward::reward)
    ).apply(inst, DailyReward::new));
}
