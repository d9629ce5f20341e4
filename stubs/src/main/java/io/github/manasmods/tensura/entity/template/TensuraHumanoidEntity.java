// Stand-in for Tensura's TensuraHumanoidEntity: a tamable humanoid with an inventory, eating and hipokute healing.
package io.github.manasmods.tensura.entity.template;

import io.github.manasmods.tensura.registry.item.TensuraConsumableItems;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1277;
import net.minecraft.class_1299;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1937;

public abstract class TensuraHumanoidEntity extends TensuraTamableEntity {
    public final class_1277 inventory = new class_1277(27);

    protected TensuraHumanoidEntity(class_1299<? extends TensuraHumanoidEntity> type, class_1937 level) {
        super(type, level);
    }

    /** Eating is not modelled: never consumes the item. */
    public class_1269 handleEating(class_1657 player, class_1268 hand, class_1799 stack) {
        return class_1269.field_5811;
    }

    /** Opening the humanoid inventory is done by the screen; nothing happens here. */
    public class_1269 getInventoryInteraction(class_1657 player, class_1268 hand) {
        return class_1269.field_5811;
    }

    /** A hipokute potion heals its share of max health and is used up. */
    public class_1269 onHipokuteHeal(class_1657 player, class_1268 hand, class_1799 stack) {
        float share = TensuraConsumableItems.healShare(stack.method_7909());
        if (share <= 0 || this.method_6032() >= this.method_6063()) return class_1269.field_5811;
        if (!this.method_37908().method_8608()) {
            this.method_6025(this.method_6063() * share);
            stack.method_7934(1);
        }
        return class_1269.method_29236(this.method_37908().method_8608());
    }
}
