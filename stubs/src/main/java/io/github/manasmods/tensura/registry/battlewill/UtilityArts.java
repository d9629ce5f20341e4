// Stand-in for Tensura's UtilityArts.
package io.github.manasmods.tensura.registry.battlewill;

public class UtilityArts {
}
