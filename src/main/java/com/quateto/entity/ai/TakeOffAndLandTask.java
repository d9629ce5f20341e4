/*
 * Lets a mob that can fly take off or land to match the entity it is walking toward. It runs only
 * while a walk target memory exists, and at most once every 10 ticks. Each run checks whether the
 * target, and the mob itself, have solid collision within maxGroundDistance below them. Taking off
 * needs the target airborne on two checks in a row; landing needs both the target and the mob near
 * the ground.
 */
package com.quateto.entity.ai;

import com.mojang.datafixers.util.Pair;

import io.github.manasmods.tensura.entity.template.subclass.IFlying;

import java.util.List;

import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1314;
import net.minecraft.class_4102;
import net.minecraft.class_4140;
import net.minecraft.class_4141;
import net.minecraft.class_4142;
import net.tslat.smartbrainlib.api.core.behaviour.ExtendedBehaviour;
import net.tslat.smartbrainlib.object.MemoryTest;
import net.tslat.smartbrainlib.util.BrainUtils;

public class TakeOffAndLandTask<E extends class_1314 & IFlying> extends ExtendedBehaviour<E>
{
    private static final MemoryTest MEMORY_REQUIREMENTS = MemoryTest.builder(1).hasMemory(class_4140.field_18445);

    /**
     * Result of the previous check, so a single airborne check never triggers take-off.
     */
    protected boolean targetInAirAtLastCheck = false;
    protected float maxGroundDistance;

    public TakeOffAndLandTask(float maxGroundDistance)
    {
        this.maxGroundDistance = maxGroundDistance;
        // Waits 10 ticks between runs.
        cooldownFor(entity -> 10);
    }

    @Override
    protected List<Pair<class_4140<?>, class_4141>> getMemoryRequirements()
    {
        return MEMORY_REQUIREMENTS;
    }

    @Override
    protected void start(E entity)
    {
        class_4142 walkTarget = BrainUtils.getMemory(entity, class_4140.field_18445);

        // Only walk targets that track an entity are handled, and only if that entity is living;
        // other targets end the run with no change and leave the flag as it was.
        if (walkTarget == null || !(walkTarget.method_19094() instanceof class_4102 entityTracker)) return;
        class_1297 targetEntity = entityTracker.method_35066();
        if (!(targetEntity instanceof class_1309 livingEntity))
        {
            return;
        }
        boolean targetGrounded = nearGround(livingEntity);

        // Example: the target jumps, so this check sees it airborne with the flag still false, and
        // the flag is set to true; if the next check again sees it airborne, the mob takes off,
        // provided it is not already flying and can fly. The return leaves the flag true.
        if (!targetGrounded && targetInAirAtLastCheck && !entity.method_6581() && entity.canFly())
        {
            entity.setFlying(true);
			return;
        }
		else if (targetGrounded && entity.method_6581() && nearGround(entity))
		{
			// Landing also requires the mob itself to be near the ground, so it is never switched
			// out of flight high in the air.
			entity.setFlying(false);
		}
		targetInAirAtLastCheck = !targetGrounded;
    }

    /**
     * True when any collision exists in the entity's box once that box is extended downward; with
     * maxGroundDistance 3 and the box bottom at 64, the test covers everything from 61 to the box
     * top.
     */
    protected boolean nearGround(class_1309 entity)
    {
        // box stretched downwards by maxGroundDistance
        return !entity.method_37908().method_52569(entity, entity.method_5829()
            .method_35575(entity.method_5829().field_1322 - maxGroundDistance));
    }
}
