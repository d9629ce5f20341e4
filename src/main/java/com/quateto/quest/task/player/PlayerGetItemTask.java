/*
 * Counted task of type "player_get_item" whose target is an item id and whose progress grows by
 * stack sizes.
 */
package com.quateto.quest.task.player;

import com.mojang.serialization.MapCodec;
import com.quateto.quest.task.base.IntegerQuestTask;

import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_3222;

public class PlayerGetItemTask extends IntegerQuestTask {
    public static final MapCodec<PlayerGetItemTask> CODEC =
            createCodec(PlayerGetItemTask::new);

    public PlayerGetItemTask(String id, int amount, class_2960 target) {
        super(id, amount, target);
    }

    @Override
    public String getType() { return "player_get_item"; }

    /**
     * Adds the stack's method_7947 count to tasks that target the item's registry name, or to all
     * of them when the target is null; a stack of 16 on an amount-10 task stores 10.
     */
    public static void trigger(class_3222 player, class_1799 stack) {
        processTask(
                player,
                "player_get_item",
                stack.method_7947(),
                stack.method_7909().arch$registryName()
        );
    }

}
