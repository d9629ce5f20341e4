/*
 * Defines a quest as an id, an optional display name, an availability rule, its rewards and its
 * tasks, together with a Codec that reads and writes that shape.
 */
package com.quateto.quest;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.quateto.quest.availability.QuestAvailability;
import com.quateto.quest.reward.QuestReward;
import com.quateto.quest.task.base.QuestTask;

import java.util.List;
import java.util.Optional;

import net.minecraft.class_2960;

public record Quest(
        class_2960 id,
        Optional<String> name,
        QuestAvailability availability,
        List<QuestReward> rewards,
        List<QuestTask> tasks
) {

    /**
     * "name" may be absent, in which case it decodes to an empty Optional. The other four keys are
     * required, so a JSON object missing any of them fails to decode.
     */
    public static final Codec<Quest> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            class_2960.field_25139.fieldOf("id").forGetter(Quest::id),
            Codec.STRING.optionalFieldOf("name").forGetter(Quest::name),
            QuestAvailability.CODEC.fieldOf("availability").forGetter(Quest::availability),
            QuestReward.CODEC.listOf().fieldOf("rewards").forGetter(Quest::rewards),
            QuestTask.CODEC.listOf().fieldOf("tasks").forGetter(Quest::tasks)
    ).apply(instance, Quest::new));
}
