// Stand-in for Tensura's WindSphereProjectile.
package io.github.manasmods.tensura.entity.projectile.magic;

public class WindSphereProjectile {
}
