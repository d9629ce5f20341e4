/*
 * Follows the owner like the parent follow behaviour, but also watches the entity's flying state
 * as reported by method_6581. Whenever that state differs from the previous tick, it rewrites the
 * walk target and the field_18446 memory so movement toward the owner restarts under the new mode.
 * start records the initial state, so the first tick does not count as a change.
 */
package com.quateto.entity.ai;

import io.github.manasmods.tensura.entity.ai.behaviour.path.SubordinateFollowOwner;
import io.github.manasmods.tensura.entity.template.subclass.IFlying;
import io.github.manasmods.tensura.entity.template.subclass.ISubordinate;

import net.minecraft.class_1309;
import net.minecraft.class_1314;
import net.minecraft.class_4102;
import net.minecraft.class_4140;
import net.minecraft.class_4142;
import net.tslat.smartbrainlib.util.BrainUtils;

public class SubordinateMaybeFlyFollowOwner<E extends class_1314 & IFlying & ISubordinate> extends SubordinateFollowOwner<E>
{
    /**
     * Flying state seen on the previous tick, or at start.
     */
    protected boolean wasFlying;

    @Override
    protected void start(E entity)
    {
        super.start(entity);
        wasFlying = entity.method_6581();
    }

    @Override
    protected void tick(E entity)
    {
        super.tick(entity);

        // Compared after the parent's tick, so a change made during that tick is caught in the
        // same tick.
        if (entity.method_6581() != wasFlying)
        {
            updateTargets(entity);
        }
        wasFlying = entity.method_6581();
    }

    protected void updateTargets(E entity)
    {
        // Target, minimum distance and speed come from the inherited providers; the distance is
        // truncated to an int, so 2.7 becomes 2.
        class_1309 target = followingEntityProvider.apply(entity);
        double minDist = this.followDistMin.apply(entity, target);
        float speedMod = this.speedMod.apply(entity, target);

        BrainUtils.setMemory(entity, class_4140.field_18445, new class_4142(target, speedMod, (int)minDist));
        BrainUtils.setMemory(entity, class_4140.field_18446, new class_4102(target, true));
    }
}
