// Stand-in for Tensura's ProjectileArts.
package io.github.manasmods.tensura.registry.battlewill;

public class ProjectileArts {
}
