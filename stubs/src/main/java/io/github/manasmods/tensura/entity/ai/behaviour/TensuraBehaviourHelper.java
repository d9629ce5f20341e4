// Stand-in for Tensura's TensuraBehaviourHelper: the humanoid REST activity (sleep at night, wake when sleep cannot go on).
package io.github.manasmods.tensura.entity.ai.behaviour;

import com.mojang.datafixers.util.Pair;
import io.github.manasmods.tensura.entity.template.TensuraTamableEntity;
import java.util.List;
import net.minecraft.class_1309;
import net.minecraft.class_1314;
import net.minecraft.class_3218;
import net.minecraft.class_4140;
import net.minecraft.class_4141;
import net.minecraft.class_4168;
import net.tslat.smartbrainlib.api.core.BrainActivityGroup;
import net.tslat.smartbrainlib.api.core.behaviour.ExtendedBehaviour;
import net.tslat.smartbrainlib.util.BrainUtils;

public final class TensuraBehaviourHelper {
    private TensuraBehaviourHelper() { }

    /** Night, no attack target, nobody hurt it, not in water, and (if tamed) not following its owner. */
    public static boolean canContinueToSleep(class_1309 entity) {
        if (!entity.method_37908().method_23886() || entity.method_5799() || entity.method_6065() != null) return false;
        if (BrainUtils.hasMemory(entity, class_4140.field_22355)) return false;
        return !(entity instanceof TensuraTamableEntity tamable && tamable.isFollowing() && !tamable.method_24345());
    }

    public static <E extends class_1314> BrainActivityGroup<E> getHumanoidSleepActivityGroup(E entity) {
        return new BrainActivityGroup<E>(class_4168.field_18597).priority(10).behaviours(new Sleep<E>(), new WakeUp<E>());
    }

    private static final class Sleep<E extends class_1314> extends ExtendedBehaviour<E> {
        @Override protected List<Pair<class_4140<?>, class_4141>> getMemoryRequirements() { return List.of(); }

        @Override
        protected boolean checkExtraStartConditions(class_3218 level, E entity) {
            return !entity.method_6113() && canContinueToSleep(entity);
        }

        @Override
        protected void start(E entity) {
            entity.method_5942().method_6340();
            BrainUtils.clearMemory(entity, class_4140.field_18445);
            entity.method_18403(entity.method_24515());
            BrainUtils.setMemory(entity, class_4140.field_19385, entity.method_37908().method_8510());
        }
    }

    private static final class WakeUp<E extends class_1314> extends ExtendedBehaviour<E> {
        @Override protected List<Pair<class_4140<?>, class_4141>> getMemoryRequirements() { return List.of(); }

        @Override
        protected boolean checkExtraStartConditions(class_3218 level, E entity) {
            return entity.method_6113() && !canContinueToSleep(entity);
        }

        @Override
        protected void start(E entity) {
            entity.method_18400();
            BrainUtils.setMemory(entity, class_4140.field_20616, entity.method_37908().method_8510());
        }
    }
}
