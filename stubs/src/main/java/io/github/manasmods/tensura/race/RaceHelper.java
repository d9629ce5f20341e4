// Stand-in for Tensura's RaceHelper.
package io.github.manasmods.tensura.race;

public class RaceHelper {
}
