// Stand-in for Tensura's ManaPotionItem: restores a share of the drinker's max magicule.
package io.github.manasmods.tensura.item.consumable;

import io.github.manasmods.tensura.storage.TensuraStorages;
import io.github.manasmods.tensura.storage.ep.IExistence;
import io.github.manasmods.tensura.util.EnergyHelper;
import net.minecraft.class_1309;
import net.minecraft.class_1792;

public class ManaPotionItem extends class_1792 {
    private final double restoreShare;

    public ManaPotionItem(class_1792.class_1793 properties, double restoreShare) {
        super(properties);
        this.restoreShare = restoreShare;
    }

    /** Restores restoreShare * multiplier of the max magicule. */
    public void applyEffect(class_1309 entity, float multiplier) {
        IExistence existence = TensuraStorages.getExistenceFrom(entity);
        existence.setMagicule(existence.getMagicule() + EnergyHelper.getMaxMagicule(entity) * this.restoreShare * multiplier);
    }
}
