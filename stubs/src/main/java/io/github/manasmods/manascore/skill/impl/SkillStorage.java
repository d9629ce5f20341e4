// Stand-in for ManasCore's SkillStorage.
package io.github.manasmods.manascore.skill.impl;

public class SkillStorage {
}
