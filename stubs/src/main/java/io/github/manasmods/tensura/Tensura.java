// Stand-in for the Tensura mod's own start-up: what loading Tensura before this mod sets up.
package io.github.manasmods.tensura;

import io.github.manasmods.tensura.registry.attribute.TensuraAttributes;
import io.github.manasmods.tensura.registry.battlewill.MeleeArts;
import io.github.manasmods.tensura.registry.battlewill.ProjectileArts;
import io.github.manasmods.tensura.registry.battlewill.UtilityArts;
import io.github.manasmods.tensura.registry.magic.AspectualMagics;
import io.github.manasmods.tensura.registry.magic.SummoningMagics;
import io.github.manasmods.tensura.registry.skill.*;
import io.github.manasmods.tensura.storage.TensuraStorages;
import net.minecraft.class_1309;

public final class Tensura {
    private static boolean started;

    private Tensura() { }

    /** Storages, registries, and Tensura's attributes on every living entity; runs once. */
    public static synchronized void init() {
        if (started) return;
        started = true;
        TensuraStorages.init();
        CommonSkills.init(); ExtraSkills.init(); IntrinsicSkills.init(); ResistanceSkills.init(); UniqueSkills.init();
        MeleeArts.init(); ProjectileArts.init(); UtilityArts.init(); AspectualMagics.init(); SummoningMagics.init();
        class_1309.LIVING_ATTRIBUTE_HOOKS.add(TensuraAttributes::addDefaults);
    }
}
