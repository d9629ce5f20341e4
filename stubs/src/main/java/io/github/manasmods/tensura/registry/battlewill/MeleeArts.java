// Stand-in for Tensura's MeleeArts.
package io.github.manasmods.tensura.registry.battlewill;

public class MeleeArts {
}
