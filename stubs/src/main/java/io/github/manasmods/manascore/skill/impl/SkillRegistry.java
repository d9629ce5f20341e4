// Stand-in for ManasCore's SkillRegistry.
package io.github.manasmods.manascore.skill.impl;

public class SkillRegistry {
}
