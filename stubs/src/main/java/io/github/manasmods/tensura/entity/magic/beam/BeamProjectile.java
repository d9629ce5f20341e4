// Stand-in for Tensura's BeamProjectile.
package io.github.manasmods.tensura.entity.magic.beam;

public class BeamProjectile {
}
