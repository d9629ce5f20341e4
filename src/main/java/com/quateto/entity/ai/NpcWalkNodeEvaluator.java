/*
 * Walk node evaluator that offers a block-type lookup for any mob and keeps field_49416 across
 * method_19 resets.
 */
package com.quateto.entity.ai;

import net.minecraft.class_1308;
import net.minecraft.class_14;
import net.minecraft.class_7;

public class NpcWalkNodeEvaluator extends class_14 {
    public class_7 getCachedBlockType(class_1308 mob, int x, int y, int z) {
        // field_33 is overwritten with the given mob and is left that way after the lookup
        // returns.
        this.field_33 = mob;
        return super.method_31932(x, y, z);
    }

    // Keeps the pathfinding context alive after the evaluator is reset
    @Override
    public void method_19() {
        var context = this.field_49416;
        super.method_19();
        this.field_49416 = context;
    }
}
