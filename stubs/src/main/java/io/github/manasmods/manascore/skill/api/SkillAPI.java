// Stand-in for ManasCore's SkillAPI: skill registry access and an entity's skill storage.
package io.github.manasmods.manascore.skill.api;

import dev.architectury.registry.registries.Registrar;
import io.github.manasmods.manascore.skill.impl.SkillRegistry;
import io.github.manasmods.manascore.skill.impl.SkillStorage;
import io.github.manasmods.manascore.storage.impl.StorageManager;
import net.minecraft.class_1309;
import net.minecraft.class_2378;
import net.minecraft.class_5321;

public final class SkillAPI {
    private SkillAPI() { }

    public static class_5321<class_2378<ManasSkill>> getSkillRegistryKey() { return SkillRegistry.SKILL_REGISTRY_KEY; }
    public static Registrar<ManasSkill> getSkillRegistry() { return SkillRegistry.SKILLS; }

    /** The entity's skill storage (every living entity has one). */
    public static SkillStorage getSkillsFrom(class_1309 entity) { return StorageManager.getStorage(entity, SkillStorage.getKey()); }
}
