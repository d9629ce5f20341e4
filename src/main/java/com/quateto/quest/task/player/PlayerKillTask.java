/*
 * Counted task of type "player_kill" whose target is an entity type id, and each counted kill adds
 * 1.
 */
package com.quateto.quest.task.player;

import com.mojang.serialization.MapCodec;
import com.quateto.quest.task.base.IntegerQuestTask;

import net.minecraft.class_1309;
import net.minecraft.class_1321;
import net.minecraft.class_2960;
import net.minecraft.class_3222;

public class PlayerKillTask extends IntegerQuestTask {
    public static MapCodec<PlayerKillTask> CODEC = createCodec(PlayerKillTask::new);

    public PlayerKillTask(String id, int amount, class_2960 target) {
        super(id, amount, target);
    }

    @Override
    public String getType() { return "player_kill"; }

    public static void trigger(class_3222 player, class_1309 victim) {
        // A class_1321 victim with a non-null method_35057 result is not counted at all.
        if (victim instanceof class_1321 tame && tame.method_35057() != null) {
            return;
        }
        // Tasks are matched on the victim's entity type registry name.
        processTask(player, "player_kill", 1, victim.method_5864().arch$registryName());
    }

}
