// Stand-in for Tensura's UniqueSkills: the unique skills, registered into ManasCore's skill registry.
package io.github.manasmods.tensura.registry.skill;

import dev.architectury.registry.registries.DeferredRegister;
import dev.architectury.registry.registries.RegistrySupplier;
import io.github.manasmods.manascore.skill.api.ManasSkill;
import io.github.manasmods.manascore.skill.api.SkillAPI;
import io.github.manasmods.tensura.ability.skill.Skill;
import io.github.manasmods.tensura.ability.skill.unique.CommanderSkill;
import io.github.manasmods.tensura.ability.skill.unique.GuardianSkill;

public final class UniqueSkills {
    private static final DeferredRegister<ManasSkill> REGISTRY = DeferredRegister.create("tensura", SkillAPI.getSkillRegistryKey());

    public static final RegistrySupplier<CommanderSkill> COMMANDER = REGISTRY.register("commander", () -> new CommanderSkill());
    public static final RegistrySupplier<Skill> COOK = REGISTRY.register("cook", () -> new Skill(Skill.SkillType.UNIQUE));
    public static final RegistrySupplier<Skill> DIVINE_BERSERKER = REGISTRY.register("divine_berserker", () -> new Skill(Skill.SkillType.UNIQUE));
    public static final RegistrySupplier<Skill> GOURMET = REGISTRY.register("gourmet", () -> new Skill(Skill.SkillType.UNIQUE));
    public static final RegistrySupplier<GuardianSkill> GUARDIAN = REGISTRY.register("guardian", () -> new GuardianSkill());
    public static final RegistrySupplier<Skill> TUNER = REGISTRY.register("tuner", () -> new Skill(Skill.SkillType.UNIQUE));

    static {
        REGISTRY.register();
    }

    /** Loads the class, which registers every entry. */
    public static void init() { }
}
