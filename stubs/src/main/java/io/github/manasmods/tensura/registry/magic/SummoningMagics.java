// Stand-in for Tensura's SummoningMagics.
package io.github.manasmods.tensura.registry.magic;

public class SummoningMagics {
}
