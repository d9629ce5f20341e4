// Stand-in for Tensura's RetaliateOrTarget: targets whoever hurt the mob, else (a subordinate) whom its owner fought in the last 100 ticks, if attackable; may alert nearby allies.
package io.github.manasmods.tensura.entity.ai.behaviour.attack;

import com.mojang.datafixers.util.Pair;
import io.github.manasmods.tensura.util.SubordinateHelper;
import java.util.List;
import java.util.function.BiPredicate;
import java.util.function.Predicate;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_3218;
import net.minecraft.class_4140;
import net.minecraft.class_4141;
import net.tslat.smartbrainlib.api.core.behaviour.ExtendedBehaviour;
import net.tslat.smartbrainlib.object.MemoryTest;
import net.tslat.smartbrainlib.util.BrainUtils;

public class RetaliateOrTarget<E extends class_1308> extends ExtendedBehaviour<E> {
    private static final MemoryTest MEMORY_REQUIREMENTS = MemoryTest.builder(1).usesMemory(class_4140.field_22355);
    protected BiPredicate<E, class_1309> alertAlliesPredicate = (mob, target) -> false;
    protected Predicate<class_1309> canAttackPredicate = target -> target != null && target.method_5805();
    protected class_1309 toTarget;

    public RetaliateOrTarget<E> alertAlliesWhen(BiPredicate<E, class_1309> predicate) {
        this.alertAlliesPredicate = predicate;
        return this;
    }

    public RetaliateOrTarget<E> attackablePredicate(Predicate<class_1309> predicate) {
        this.canAttackPredicate = predicate;
        return this;
    }

    @Override
    protected List<Pair<class_4140<?>, class_4141>> getMemoryRequirements() {
        return MEMORY_REQUIREMENTS;
    }

    @Override
    protected boolean checkExtraStartConditions(class_3218 level, E owner) {
        class_1309 attacker = BrainUtils.getMemory(owner, class_4140.field_18452);
        class_1309 master = SubordinateHelper.getSubordinateOwner(owner);
        if (attacker == null && master != null)
            attacker = master.method_6083() > master.field_6012 - 100 ? master.method_6052() : master.method_6117() > master.field_6012 - 100 ? master.method_6065() : null;
        this.toTarget = attacker != null && attacker.method_5805() && attacker != BrainUtils.getTargetOfEntity(owner) && this.canAttackPredicate.test(attacker) ? attacker : null;
        return this.toTarget != null;
    }

    @Override
    protected void start(E entity) {
        if (this.toTarget == null) return;
        BrainUtils.setTargetOfEntity(entity, this.toTarget);
        BrainUtils.clearMemory(entity, class_4140.field_19293);
        if (this.alertAlliesPredicate.test(entity, this.toTarget)) {
            class_1309 target = this.toTarget;
            for (class_1308 ally : entity.method_37908().method_8390(class_1308.class, entity.method_5829().method_1014(16), e -> e != entity && e.getClass() == entity.getClass() && e.method_5968() == null))
                BrainUtils.setTargetOfEntity(ally, target);
        }
    }
}
