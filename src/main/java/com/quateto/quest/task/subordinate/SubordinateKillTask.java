/*
 * Kill-count task built through the base class codec factory; each reported kill counts as one.
 */
package com.quateto.quest.task.subordinate;

import com.mojang.serialization.MapCodec;
import com.quateto.entity.GachaCharacterEntity;
import com.quateto.quest.task.base.IntegerQuestTask;

import net.minecraft.class_1309;
import net.minecraft.class_2960;

/**
 * Counts kills made by a companion, matched on the victim's entity type id.
 */
public class SubordinateKillTask extends IntegerQuestTask {
    public static final MapCodec<SubordinateKillTask> CODEC = createCodec(SubordinateKillTask::new);

    public SubordinateKillTask(String id, int amount, class_2960 target) {
        super(id, amount, target);
    }

    @Override
    public String getType() { return "subordinate_kill"; }

    public static void trigger(GachaCharacterEntity subordinate, class_1309 victim) {
        // The victim's registry name, from Architectury's arch$registryName, is passed as the
        // target to be matched.
        processTask(subordinate, "subordinate_kill", 1, victim.method_5864().arch$registryName());
    }
}
