/*
 * Holds the FORMHIDE utility art and drinks a suitable potion from the entity's inventory partway
 * through. It starts when magicule is below 30% of its maximum or method_6032() is under half of
 * method_6063(), and only if getApplicablePotion finds a potion. The start check and the tick step
 * use the same potion scan, so the task begins only when a potion would be found, and it consumes
 * that potion at tick 100 of the hold. It runs up to 200 ticks, ends early once isUsingSkill is
 * false, releases the skill on stop, and then waits a 400-tick cooldown.
 */
package com.quateto.entity.ai;

import com.mojang.datafixers.util.Pair;
import com.quateto.entity.GachaCharacterEntity;

import io.github.manasmods.tensura.data.TensuraItemTags;
import io.github.manasmods.tensura.item.consumable.ManaPotionItem;
import io.github.manasmods.tensura.registry.battlewill.UtilityArts;
import io.github.manasmods.tensura.registry.item.TensuraConsumableItems;
import io.github.manasmods.tensura.storage.TensuraStorages;
import io.github.manasmods.tensura.storage.ep.IExistence;
import io.github.manasmods.tensura.util.EnergyHelper;

import java.util.List;

import net.minecraft.class_1542;
import net.minecraft.class_1799;
import net.minecraft.class_3218;
import net.minecraft.class_4140;
import net.minecraft.class_4141;

public class FormhideRecoveryTask <E extends GachaCharacterEntity> extends SkillUseTask<E> {
    @Override
    protected List<Pair<class_4140<?>, class_4141>> getMemoryRequirements() {
        return List.of();
    }

    public FormhideRecoveryTask() {
        super(false);
        this.skillToBeUsed = UtilityArts.FORMHIDE.get();
        this.mode=0;
        runFor(entity -> 200);
        cooldownFor(entity -> 400);
    }

    @Override
    protected boolean method_18919(class_3218 level, E owner) {
        IExistence existence = TensuraStorages.getExistenceFrom(owner);
        // The resource test is an OR. For example, with a maximum magicule of 1000 and a current
        // value of 250, it passes (250 < 300) even when method_6032() is at its highest. The
        // potion scan runs last, so the inventory is not searched when the cheaper checks fail.
        return (existence.getMagicule() < EnergyHelper.getMaxMagicule(owner)*0.3 || owner.method_6032() < 0.5*owner.method_6063())
                && super.method_18919(level, owner) && !this.getApplicablePotion(owner).method_7960();
    }

    @Override
    protected boolean shouldKeepRunning(E entity) {
        return this.isUsingSkill(entity);
    }

    @Override
    protected void start(E entity) {
        this.skillActivate(entity);
        // The counter is reset on every start so the potion step at tick 100 fires again on each
        // new run.
        this.activeTicks=0;
    }

    @Override
    protected void stop(E entity) {
        this.skillRelease(entity);
    }

    /**
     * Returns the first matching stack in inventory order. A HIPOKUTE potion matches at any
     * magicule level, while an ARCANE potion matches only while magicule is under 30% of the
     * maximum. If nothing matches, it returns class_1799.field_8037, which callers test with
     * method_7960().
     */
    public class_1799 getApplicablePotion(E entity){
        for (var item : entity.inventory.method_54454()) {
            IExistence existence = TensuraStorages.getExistenceFrom(entity);
            if (item.method_31573(TensuraItemTags.HIPOKUTE_POTIONS) || (item.method_31573(TensuraItemTags.ARCANE_POTIONS) && existence.getMagicule() < EnergyHelper.getMaxMagicule(entity)*0.3))
                return item;
        }
        return class_1799.field_8037;
    }

    private int activeTicks = 0;
    @Override
    protected void tick(E entity) {
        super.tick(entity);
        this.activeTicks+=1;
        // This fires exactly once per run, halfway through the 200-tick hold. The potion is looked
        // up again here because the inventory may have changed since start. Only a ManaPotionItem
        // is applied at strength 1.0, and one item is taken from its stack.
        if (this.activeTicks==100){
            class_1799 potion = this.getApplicablePotion(entity);
            if (!potion.method_7960() && potion.method_7909() instanceof ManaPotionItem magicPotion){
                magicPotion.applyEffect(entity,1.0F);
                potion.method_7934(1);
                // A MAGIC_BOTTLE is offered to the inventory. Whatever non-empty stack method_5491
                // hands back is spawned as a class_1542 at the entity's method_23317, method_23320
                // and method_23321 coordinates.
                var bottle = entity.inventory.method_5491(new class_1799(TensuraConsumableItems.MAGIC_BOTTLE.get()));
                if (!bottle.method_7960()){
                    entity.method_37908().method_8649(new class_1542(entity.method_37908(), entity.method_23317(), entity.method_23320(), entity.method_23321(), bottle));
                }
            }
        }
    }
}
