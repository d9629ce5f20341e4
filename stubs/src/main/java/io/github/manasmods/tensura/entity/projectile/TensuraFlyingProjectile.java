// Stand-in for Tensura's TensuraFlyingProjectile.
package io.github.manasmods.tensura.entity.projectile;

public class TensuraFlyingProjectile {
}
