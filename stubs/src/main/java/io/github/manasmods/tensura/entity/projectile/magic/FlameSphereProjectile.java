// Stand-in for Tensura's FlameSphereProjectile.
package io.github.manasmods.tensura.entity.projectile.magic;

public class FlameSphereProjectile {
}
