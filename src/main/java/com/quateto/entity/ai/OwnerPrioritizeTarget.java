/*
 * Subordinate targeting that redirects the current target toward entities linked to the owner's
 * recent combat. Allies are alerted only by mobs that have no subordinate owner, and a candidate
 * is attackable only when ISubordinate.shouldTarget accepts it. start first runs the inherited
 * retaliate logic if the field_22355 memory is absent. Then, given an owner and an existing
 * target, it swaps in the owner's method_6052() or method_6065() entity if that came within the
 * last 100 ticks, passing the change through the LIVING_CHANGE_TARGET event.
 */
package com.quateto.entity.ai;

import io.github.manasmods.manascore.network.api.util.Changeable;
import io.github.manasmods.manascore.skill.api.EntityEvents;
import io.github.manasmods.tensura.entity.ai.behaviour.attack.RetaliateOrTarget;
import io.github.manasmods.tensura.entity.template.subclass.ISubordinate;
import io.github.manasmods.tensura.util.SubordinateHelper;

import java.util.Objects;

import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_3218;
import net.minecraft.class_4140;
import net.tslat.smartbrainlib.util.BrainUtils;

public class OwnerPrioritizeTarget<E extends class_1308> extends RetaliateOrTarget<E> {
    public OwnerPrioritizeTarget(E subordinate) {
        super();
        this.alertAlliesWhen((mob, livingEntity) -> SubordinateHelper.getSubordinateOwnerUUID(mob) == null && livingEntity != null && !livingEntity.method_5767());
        // The constructor argument is cast to ISubordinate on every check, so it must implement
        // that interface. The secondary predicate given to shouldTarget always returns false.
        this.attackablePredicate((livingEntity)-> livingEntity != null && ((ISubordinate) subordinate).shouldTarget(subordinate, livingEntity,(secondTarget) -> false));
    }

    @Override
    protected void start(E entity) {
        if (!BrainUtils.hasMemory(entity, class_4140.field_22355)) {
            super.start(entity);
        }

        class_1309 owner = SubordinateHelper.getSubordinateOwner(entity);
        if (owner!=null){
            class_1309 target = BrainUtils.getTargetOfEntity(entity);
            if (target == null) return;
            // For example, if field_6012 is 500 and method_6083() is 450, then 450 > 400 and the
            // method_6052() branch is used. The method_6117() window is checked only when the
            // first window has passed, so the first branch wins when both are recent.
            if (owner.method_6083() > owner.field_6012 - 100){
                class_1309 hurt = owner.method_6052();
                // Comparing UUIDs skips a switch to the target the entity already has. Listeners
                // may replace the candidate or veto the change through isFalse. event.get()
                // supplies the final target, and the field_19293 memory is cleared on every
                // switch.
                if (hurt!=null && !Objects.equals(target.method_5667(), hurt.method_5667())){
                    Changeable<class_1309> event = Changeable.of(hurt);
                    if (!EntityEvents.LIVING_CHANGE_TARGET.invoker().changeTarget(entity, event).isFalse()) {
                        BrainUtils.setTargetOfEntity(entity, event.get());
                        BrainUtils.clearMemory(entity, class_4140.field_19293);
                    }
                }
            }else if (owner.method_6117() > owner.field_6012 - 100){
                class_1309 attacker = owner.method_6065();
                if (attacker!=null && !Objects.equals(target.method_5667(), attacker.method_5667())){
                    Changeable<class_1309> event = Changeable.of(attacker);
                    if (!EntityEvents.LIVING_CHANGE_TARGET.invoker().changeTarget(entity, event).isFalse()) {
                        BrainUtils.setTargetOfEntity(entity, event.get());
                        BrainUtils.clearMemory(entity, class_4140.field_19293);
                    }
                }
            }
        }
    }

    @Override
    protected boolean checkExtraStartConditions(class_3218 level, E owner) {
        // This lets start run at least once every 100 ticks of field_6012, whatever the inherited
        // condition says, so the owner-priority check happens regularly.
        return owner.field_6012 % 100 == 0 || super.checkExtraStartConditions(level,owner);
    }
}
