// Stand-in for Tensura's EnergyHelper: max magicule/aura from the tensura attributes (or the existence storage without them).
package io.github.manasmods.tensura.util;

import io.github.manasmods.tensura.registry.attribute.TensuraAttributes;
import io.github.manasmods.tensura.storage.TensuraStorages;
import net.minecraft.class_1309;
import net.minecraft.class_1324;

public final class EnergyHelper {
    private EnergyHelper() { }

    public static double getMaxMagicule(class_1309 entity) {
        class_1324 instance = entity.method_5996(TensuraAttributes.MAX_MAGICULE);
        return instance != null ? instance.method_6194() : TensuraStorages.getExistenceFrom(entity).getBaseMaxMagicule();
    }

    public static double getMaxAura(class_1309 entity) {
        class_1324 instance = entity.method_5996(TensuraAttributes.MAX_AURA);
        return instance != null ? instance.method_6194() : TensuraStorages.getExistenceFrom(entity).getBaseMaxAura();
    }

    public static double getMaxEP(class_1309 entity) {
        return getMaxMagicule(entity) + getMaxAura(entity);
    }
}
