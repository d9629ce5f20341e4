// Stand-in for ManasCore's Skills.
package io.github.manasmods.manascore.skill.api;

public class Skills {
}
