// Stand-in for Tensura's SubordinateFollowOwner: walks to the owner when too far, teleports when very far, stops when close.
package io.github.manasmods.tensura.entity.ai.behaviour.path;

import com.mojang.datafixers.util.Pair;
import io.github.manasmods.tensura.entity.template.TensuraTamableEntity;
import io.github.manasmods.tensura.util.SubordinateHelper;
import java.util.List;
import java.util.function.BiFunction;
import java.util.function.Function;
import net.minecraft.class_1309;
import net.minecraft.class_1314;
import net.minecraft.class_1321;
import net.minecraft.class_3218;
import net.minecraft.class_4102;
import net.minecraft.class_4140;
import net.minecraft.class_4141;
import net.minecraft.class_4142;
import net.tslat.smartbrainlib.api.core.behaviour.ExtendedBehaviour;
import net.tslat.smartbrainlib.util.BrainUtils;

public class SubordinateFollowOwner<E extends class_1314> extends ExtendedBehaviour<E> {
    protected Function<E, class_1309> followingEntityProvider = SubordinateHelper::getSubordinateOwner;
    protected BiFunction<E, class_1309, Double> followDistMin = (entity, target) -> 4.0;
    protected BiFunction<E, class_1309, Double> teleportDist = (entity, target) -> 12.0;
    protected BiFunction<E, class_1309, Float> speedMod = (entity, target) -> 1.0F;
    protected class_1309 target;

    public SubordinateFollowOwner() {
        runFor(entity -> Integer.MAX_VALUE / 2);
    }

    public SubordinateFollowOwner<E> stopFollowingWithin(BiFunction<E, class_1309, Double> distance) {
        this.followDistMin = distance;
        return this;
    }

    public SubordinateFollowOwner<E> speedMod(BiFunction<E, class_1309, Float> speedModifier) {
        this.speedMod = speedModifier;
        return this;
    }

    @Override
    protected List<Pair<class_4140<?>, class_4141>> getMemoryRequirements() {
        return List.of();
    }

    private boolean shouldFollow(E entity, class_1309 owner) {
        if (owner == null || !owner.method_5805() || owner.method_37908() != entity.method_37908()) return false;
        if (entity instanceof class_1321 tamable && tamable.method_24345()) return false;
        if (entity instanceof TensuraTamableEntity tamable && !tamable.isFollowing()) return false;
        double min = this.followDistMin.apply(entity, owner);
        return entity.method_5858(owner) > min * min;
    }

    @Override
    protected boolean checkExtraStartConditions(class_3218 level, E entity) {
        this.target = this.followingEntityProvider.apply(entity);
        return shouldFollow(entity, this.target);
    }

    @Override
    protected boolean shouldKeepRunning(E entity) {
        return shouldFollow(entity, this.target);
    }

    @Override
    protected void start(E entity) {
        setTargets(entity);
    }

    @Override
    protected void tick(E entity) {
        double tp = this.teleportDist.apply(entity, this.target);
        if (entity.method_5858(this.target) > tp * tp) {
            entity.method_5808(this.target.method_23317(), this.target.method_23318(), this.target.method_23321(), entity.method_36454(), entity.method_36455());
            entity.method_5942().method_6340();
        }
        if (!BrainUtils.hasMemory(entity, class_4140.field_18445)) setTargets(entity);
    }

    @Override
    protected void stop(E entity) {
        BrainUtils.clearMemory(entity, class_4140.field_18445);
        this.target = null;
    }

    private void setTargets(E entity) {
        double min = this.followDistMin.apply(entity, this.target);
        BrainUtils.setMemory(entity, class_4140.field_18445, new class_4142(this.target, this.speedMod.apply(entity, this.target), (int) min));
        BrainUtils.setMemory(entity, class_4140.field_18446, new class_4102(this.target, true));
    }
}
