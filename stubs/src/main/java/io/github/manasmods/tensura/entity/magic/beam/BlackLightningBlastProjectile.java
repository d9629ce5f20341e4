// Stand-in for Tensura's BlackLightningBlastProjectile.
package io.github.manasmods.tensura.entity.magic.beam;

public class BlackLightningBlastProjectile {
}
