package com.quateto.entity.ai;

import com.mojang.datafixers.util.Pair;
import com.quateto.entity.GachaCharacterEntity;
import com.quateto.entity.misc.AttackSelector;

import java.util.List;

import net.minecraft.class_1309;
import net.minecraft.class_3218;
import net.minecraft.class_4140;
import net.minecraft.class_4141;
import net.tslat.smartbrainlib.api.core.behaviour.ExtendedBehaviour;
import net.tslat.smartbrainlib.object.MemoryTest;
import net.tslat.smartbrainlib.util.BrainUtils;

import org.jetbrains.annotations.Nullable;

/**
 * Needs a target memory and no attack-cooldown memory; starts outside a misc animation when the
 * target is in sight and the attack option rolled by weight is valid.
 */
public class AnimatedAttackTask<E extends GachaCharacterEntity & AttackSelector<E>> extends ExtendedBehaviour<E> {
    private static final MemoryTest MEMORY_REQUIREMENTS = MemoryTest.builder(2)
            .hasMemory(class_4140.field_22355)
            .noMemory(class_4140.field_22475);

    @Override
    protected List<Pair<class_4140<?>, class_4141>> getMemoryRequirements() {
        return MEMORY_REQUIREMENTS;
    }

    @Nullable
    protected class_1309 target = null;
    @Nullable
    protected AttackSelector.AttackOption<E> attack = null;

    public AnimatedAttackTask() {
        // Fixed 5-tick cooldown after each run.
        this.cooldownFor((livingEntity) -> {
            return 5;
        });
    }

    protected boolean method_18919(class_3218 world, E owner) {
        this.target = BrainUtils.getTargetOfEntity(owner);
        // A weighted list that was never built, or was dropped on a change of state, is rebuilt first.
        if (owner.getAvailableAttackOptions() == null) owner.characterAbilityRefesh();
        // One option is rolled by weight on each check; an invalid roll waits for the next check.
        this.attack = owner.getAvailableAttackOptions().method_34973(owner.method_59922()).orElse(null);
        return !owner.isPlayingMiscAnimation() && owner.method_5985().method_6369(this.target) && this.attack != null && this.attack.isValid().test(owner);
    }

    protected boolean method_18927(class_3218 level, E entity, long gameTime) {
        // Will not run during a misc animation even if the base checks pass.
        return !entity.isPlayingMiscAnimation() && super.method_18927(level, entity, gameTime);
    }

    protected void start(E entity) {
        entity.setMiscAnimation(this.attack.optionName());
    }

    private boolean hasForcedAttack(E entity) {
        return false;
    }

    private void useForcedAttack(E entity) {

    }
}
