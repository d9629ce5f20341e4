// Stand-in for Tensura's SummoningMagics: the summoning magics, registered into ManasCore's skill registry.
package io.github.manasmods.tensura.registry.magic;

import dev.architectury.registry.registries.DeferredRegister;
import dev.architectury.registry.registries.RegistrySupplier;
import io.github.manasmods.manascore.skill.api.ManasSkill;
import io.github.manasmods.manascore.skill.api.SkillAPI;
import io.github.manasmods.tensura.ability.magic.Element;
import io.github.manasmods.tensura.ability.magic.spiritual.SpiritualMagic;

public final class SummoningMagics {
    private static final DeferredRegister<ManasSkill> REGISTRY = DeferredRegister.create("tensura", SkillAPI.getSkillRegistryKey());

    public static final RegistrySupplier<SpiritualMagic> SUMMON_MEDIUM_ELEMENTAL = REGISTRY.register("summon_medium_elemental", () -> new SpiritualMagic(Element.EARTH, SpiritualMagic.SpiritLevel.MEDIUM, 100, 5000));

    static {
        REGISTRY.register();
    }

    /** Loads the class, which registers every entry. */
    public static void init() { }
}
