// Stand-in for ManasCore's TickingSkill.
package io.github.manasmods.manascore.skill.impl;

public class TickingSkill {
}
