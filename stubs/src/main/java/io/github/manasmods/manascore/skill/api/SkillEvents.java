// Stand-in for ManasCore's SkillEvents.
package io.github.manasmods.manascore.skill.api;

public class SkillEvents {
    public static class SkillToggleEvent { }
    public static class UnlockSkillEvent { }
}
