// Stand-in for Tensura's WindBladeProjectile.
package io.github.manasmods.tensura.entity.projectile.magic;

public class WindBladeProjectile {
}
