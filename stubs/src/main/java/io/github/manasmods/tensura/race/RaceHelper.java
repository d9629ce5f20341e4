// Stand-in for Tensura's RaceHelper: awakening (demon lord / hero) doubles the max magicule and aura and refills them.
package io.github.manasmods.tensura.race;

import io.github.manasmods.tensura.event.TensuraEntityEvents;
import io.github.manasmods.tensura.registry.attribute.TensuraAttributes;
import io.github.manasmods.tensura.storage.TensuraStorages;
import io.github.manasmods.tensura.storage.ep.IExistence;
import io.github.manasmods.tensura.util.EnergyHelper;
import net.minecraft.class_1309;
import net.minecraft.class_1324;

public final class RaceHelper {
    private RaceHelper() { }

    public static void awakening(class_1309 entity, boolean hero) {
        IExistence existence = TensuraStorages.getExistenceFrom(entity);
        class_1324 magicule = entity.method_5996(TensuraAttributes.MAX_MAGICULE);
        class_1324 aura = entity.method_5996(TensuraAttributes.MAX_AURA);
        if (magicule != null) TensuraEntityEvents.setBaseValue(entity, magicule, magicule.method_6201() * 2);
        else existence.setBaseMaxMagicule(existence.getBaseMaxMagicule() * 2);
        if (aura != null) TensuraEntityEvents.setBaseValue(entity, aura, aura.method_6201() * 2);
        else existence.setBaseMaxAura(existence.getBaseMaxAura() * 2);
        if (!hero) existence.setTrueDemonLord(true);
        existence.setMagicule(EnergyHelper.getMaxMagicule(entity));
        existence.setAura(EnergyHelper.getMaxAura(entity));
        entity.method_6033(entity.method_6063());
    }
}
