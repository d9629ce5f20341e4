// Stand-in for Tensura's SpiritualMagic.
package io.github.manasmods.tensura.ability.magic.spiritual;

public class SpiritualMagic {
    public static class SpiritLevel { }
}
